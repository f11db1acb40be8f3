/*
 * Dispatches clicks on the my-files menu rows, but only when external storage reports
 * MEDIA_MOUNTED; otherwise it shows an error toast and opens nothing. The later and local rows
 * open their lists titled me_file. The storage row browses from "/". The SD card rows browse the
 * primary external directory or the derived extra card path. Every row passes jumpFromType, and
 * the storage rows also pass 0.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.os.Environment;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;

import java.io.File;

class MyFileClickListener implements View.OnClickListener {
	final MyFileActivity activity;
	MyFileClickListener(MyFileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {  
		String path = null;
		String sdStatus = Environment.getExternalStorageState();  
		if(!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  
			activity.showToastError("\u5b58\u50a8\u8bbe\u5907\u5904\u4e8e\u5378\u8f7d\u72b6\u6001\u6216\u5df2\u7ecf\u635f\u574f\uff01");
			return;
		}
		switch (v.getId()) {
		case R.id.rl_later_file:
			FileIntentLauncher.openLaterFiles(activity,
					R.string.me_file, activity.jumpFromType);
			break;
		case R.id.rl_local_file:
			FileIntentLauncher.openLocalFiles(activity,
					R.string.me_file, activity.jumpFromType);
			break;
		case R.id.rl_storage:
			FileIntentLauncher.openStorageForResult(activity,R.string.all_file, activity.jumpFromType,R.string.file_storage,"/",0);
			break;
		case R.id.rl_sd_card:
			// The primary card row opens the external storage directory as reported, with no
			// existence check.
			path=Environment.getExternalStorageDirectory().getPath();
			FileIntentLauncher.openStorageForResult(activity,R.string.all_file,activity.jumpFromType,R.string.file_sd_card,path,0);
			break;
		case R.id.rl_extar_sd_card:
			path=Environment.getExternalStorageDirectory().getPath();
			// The extra card path is the primary path plus "2" only when it ends in "sdcard", e.g.
			// /mnt/sdcard becomes /mnt/sdcard2. Otherwise no extra card is reported.
			if(path!=null&&path.endsWith("sdcard")){
				path+="2";
			} else {
				activity.showToastError("\u4e0d\u5b58\u5728\u6269\u5c55SD\u5361");
				return;
			}
			 // A derived path such as /mnt/sdcard2 is refused unless it exists on disk, with the
			 // same error toast as the suffix check.
			 File sdcard_path = new File(path);  
		     if (!sdcard_path.exists()) { 
		    	 activity.showToastError("\u4e0d\u5b58\u5728\u6269\u5c55SD\u5361");
		    	 return; 
		     }  
			FileIntentLauncher.openStorageForResult(activity,R.string.all_file,activity.jumpFromType, R.string.file_extra_sd_card,path,0);
			break;
		}
		
	}
}
