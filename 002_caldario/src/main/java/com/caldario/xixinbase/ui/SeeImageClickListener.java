/*
 * Dispatches taps in the image viewer. Close cancels and finishes. Three action buttons return a
 * path with mode 1, 2 or 3 when a bitmap is loaded, and show a null-photo toast otherwise. Any
 * other view finishes the viewer.
 */
package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.view.View;

import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ViewIds;

 class  SeeImageClickListener implements View.OnClickListener{
	final CWSeeImageActivity activity;
	
	SeeImageClickListener(CWSeeImageActivity a){
		activity=a;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.close_see_photo) {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.recycleAndFinish();
		} else if (id == ViewIds.graff_iv) {
			if (activity.bitmap != null)
				activity.returnResult(activity.localPath, 2);
			else
				activity.showToastError(StringIds.null_photo);
		} else if (id == ViewIds.send_iv) {
			if (activity.bitmap != null)
				activity.returnResult(activity.imagePath, 1);
			else
				activity.showToastError(StringIds.null_photo);
		} else if (id == ViewIds.pat_pat_iv) {
			if (activity.bitmap != null) {
				// Mode 3 also needs storage permission; if the check fails nothing is returned
				// here.
				if (activity.checkStoragePermission())
					activity.returnResult(activity.localPath, 3);
			} else
				activity.showToastError(StringIds.null_photo);
		} else if (id == ViewIds.show_image_large) {
			activity.recycleAndFinish();
		} else {
			activity.recycleAndFinish();
		}
	}
	
}
