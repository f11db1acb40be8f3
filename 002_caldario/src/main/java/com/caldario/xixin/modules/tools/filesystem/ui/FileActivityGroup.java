/*
 * Hosts file-picking screens as child activities inside one container and shows the total size of
 * the shared selection in MainActivity.fileTotalCheckList. onCreate clears that selection, binds
 * the views and opens LaterFileActivity. Taps on the tabs and the SD card icon all go to one
 * FileGroupClickListener, and a long press on the size label goes to FileGroupLongClickListener.
 * switchTab starts the chosen activity through the LocalActivityManager and puts its decor view
 * into mainContainer. checkUndownloadedAndFinish returns RESULT_OK only when no selected entry has
 * a save path that is set but missing on disk.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.content.FileUtils;
import com.caldario.xixinbase.widget.CwDialog;

import java.text.DecimalFormat;

public class FileActivityGroup extends ActivityGroup {
    private View selectedTab; // 当前选中tab
    private ImageView sdCardIcon; // tab上SD卡icon
    private TextView cancelTab; // 取消tab
    private TextView laterTab;
    private TextView localTab; // 本地文件tab
    // Set on resume; cleared only by the taps that open another screen from here. The tabs read it
    // in onSaveInstanceState, which runs after a pause, so a pause must not clear it.
    public static boolean isForeground;
	
	private LocalActivityManager localActivityManager;
	private int currentTabIndex;
	private Window currentWindow;
	private ViewGroup mainContainer;
	private TextView sendTab;
	static TextView totalSizeView;
	private View.OnClickListener tabClickListener=new FileGroupClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_group);
		findViews();
		setupTabs();
		bindTabListeners();
		setupContent();
	}
	
	private void findViews(){
		mainContainer = (ViewGroup)findViewById(R.id.main_container);
		laterTab = (TextView)findViewById(R.id.tv_later);
        localTab = (TextView)findViewById(R.id.tv_local);
        totalSizeView=(TextView) findViewById(R.id.tv_total_size);
        sendTab=(TextView) findViewById(R.id.tv_send);
        cancelTab=(TextView) findViewById(R.id.tv_cancel);
        sdCardIcon=(ImageView) findViewById(R.id.iv_sd_card);
	}
	
	private void bindTabListeners(){
		laterTab.setOnClickListener(tabClickListener);
        localTab.setOnClickListener(tabClickListener);
        sendTab.setOnClickListener(tabClickListener);
        cancelTab.setOnClickListener(tabClickListener);
        sdCardIcon.setOnClickListener(tabClickListener);
        totalSizeView.setOnLongClickListener(new FileGroupLongClickListener(this));
	}
	private void setupTabs() {
		// Each new group starts with an empty selection.
		MainActivity.fileTotalCheckList.clear();
		localActivityManager=getLocalActivityManager();
		// Starting from localTab makes the first switchTab treat localTab as the previous tab and
		// animate it from 1.2 back to normal size.
		selectedTab = localTab;
        switchTab(LaterFileActivity.class, R.string.later_file, laterTab);
	}
	/**
	 * tabIndex is a string resource id that serves both as the LocalActivityManager id and as the
	 * identity of the current tab, so tapping the tab already shown does nothing.
	 */
	final void switchTab(Class activityClass, int tabIndex,View tab) {
		Intent intent = new Intent(this, activityClass);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", 1);
		if (tabIndex != currentTabIndex && localActivityManager != null) {
			currentWindow = localActivityManager.startActivity(String.valueOf(tabIndex), intent);
			View decorView = currentWindow.getDecorView();
	        mainContainer.removeAllViews();
	        mainContainer.addView(decorView);
			currentTabIndex = tabIndex;
			tab.setClickable(false);
			tab.setSelected(false);
			if(selectedTab!=null){
				selectedTab.setClickable(true);
				selectedTab.setSelected(true);
				
				//改变选择的tabbutton
				animateSelectedTab(tab);
				selectedTab=tab;
			}
		}
	}
	
	private void setupContent(){
		
	}
	/**
	 * Grows the new tab to 1.2 and shrinks the previous one from 1.2 to 1, both about their
	 * centres over 200 ms and held afterwards; the previous tab is read from the field, so this
	 * must run before the field is reassigned.
	 */
	private void animateSelectedTab(View selectedTab) {
		ScaleAnimation topBarScaleAnimation1 = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		topBarScaleAnimation1.setDuration(200);
		topBarScaleAnimation1.setFillAfter(true);
		selectedTab.startAnimation(topBarScaleAnimation1);

		ScaleAnimation topBarScaleAnimation2 = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		topBarScaleAnimation2.setDuration(200);
		topBarScaleAnimation2.setFillAfter(true);
		this.selectedTab.startAnimation(topBarScaleAnimation2);
	}
	
	public static void updateSelectedSize(){
		long length=0;
		int count=MainActivity.fileTotalCheckList.size();
		// An empty selection clears the label. totalSizeView is static and set only in findViews,
		// so nothing is shown while no activity holds it.
		if(totalSizeView==null){
			return;
		}
		if(count==0){
			totalSizeView.setText("");		
		}else{
			// Example: entries of 1,048,576 and 524,288 bytes sum to 1,572,864, which is shown as
			// 已选1.50MB(长按清空).
			for(int i=0;i< count ;i++){
				length+=MainActivity.fileTotalCheckList.get(i).getLength();
			}
			totalSizeView.setText("已选"+formatFileSize(length)+"(长按清空)");
		}
	}
	 /**
	  * Picks the unit by powers of 1024 and formats it with two decimals: 500 gives 500B, 1536
	  * gives 1.50KB, and 3,145,728 gives 3.00MB, while 1024^5 or more gives an empty string.
	  */
	 private static String formatFileSize(long size){
     	DecimalFormat df=new DecimalFormat("#.00");
     	return size<1024f?(String.valueOf(size)+"B"):(size>=1024f && size< Math.pow(1024f, 2.0))?df.format(size/1024f)+"KB":(size>=Math.pow(1024f, 2.0) && size< Math.pow(1024f, 3.0))?df.format(size/Math.pow(1024f, 2.0))+"MB":(size>= Math.pow(1024f, 3.0)&& size<Math.pow(1024f, 4.0))?df.format(size/Math.pow(1024f, 3.0))+"GB":(size>=Math.pow(1024f, 4.0)&&size<Math.pow(1024f, 5.0))?df.format(size/Math.pow(1024f, 4.0))+"TB":"";
	}
	 @Override
	protected void onResume() {
		super.onResume();
		 isForeground=true;
	}
	 @Override
	protected void onDestroy() {
		 // A newer instance may already have stored its own label in the static field, so only
		 // this activity's view is dropped.
		 if(totalSizeView!=null && totalSizeView.getContext()==this){
			 totalSizeView=null;
		 }
		super.onDestroy();
	}
	 /**
	  * Stops at the first non-null entry whose save path is set but missing on disk, shows a
	  * dialog and returns without finishing; null entries and entries without a path are skipped,
	  * and if none is missing the activity finishes with RESULT_OK.
	  */
	 final void checkUndownloadedAndFinish(){
		 for (int i = 0; i < MainActivity.fileTotalCheckList.size(); i++) {
		    	final DownLoadDetailInfo detailInfo=MainActivity.fileTotalCheckList.get(i);
		    	if (detailInfo == null) {
		    		continue;
		    	}
		        String path = detailInfo.getSavePath();
		        if(null!=path && !FileUtils.fileExists(path)){
		        	CwDialog dialog=new CwDialog(this);
					dialog.setTitle("提示");
					dialog.setMessage("发送列表中存在未下载文件，点击'忽略'会跳过该文件，如需发送该文件请先下载");
					dialog.setOkButton("忽略", new FileDeleteConfirmListener(this));
					dialog.setCancelButton("取消",null);
					dialog.show();
					return;
		        }
		    }
		 setResult(RESULT_OK, new Intent()); 
		 finish();
	}
}
