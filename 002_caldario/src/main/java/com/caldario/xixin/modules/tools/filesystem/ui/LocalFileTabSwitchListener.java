/*
 * Maps a tab index to one of LocalFileActivity's fragments and shows it: 0 apps, 1 documents, 2
 * pictures, 3 video and audio, 4 other. Each fragment is created on first use with the activity's
 * jumpFromType, data source 1 and the matching file list. It is then cached in the activity's
 * field, so later switches reuse the same instance.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.widget.OnTabSwitchListener;

class LocalFileTabSwitchListener implements OnTabSwitchListener {
	final LocalFileActivity activity;
	LocalFileTabSwitchListener(LocalFileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabSwitch(View target, int which) {
		BaseFileFragment newFragment = null;
		switch (which) {
		case 0:
			if (null == activity.appFragment)
				activity.appFragment = new AppFragment(activity.jumpFromType,1, activity.appFiles);
			newFragment = activity.appFragment;
			break;
		case 1:
			if (null == activity.documentFragment)
				activity.documentFragment = new DocumentFragment(activity.jumpFromType,1,
						activity.documentFiles);
			newFragment = activity.documentFragment;
			break;
		case 2:
			if (null == activity.pictureFragment)
				activity.pictureFragment = new PictureFragment(activity.jumpFromType,1,
						activity.pictureFiles);
			newFragment = activity.pictureFragment;
			break;
		case 3:
			if (null == activity.videoFragment)
				activity.videoFragment = new VideoAudioFragment(activity.jumpFromType,1,
						activity.videoAudioFiles);
			newFragment = activity.videoFragment;
			break;
		case 4:
			if (null == activity.otherFragment)
				activity.otherFragment = new OtherFragment(activity.jumpFromType,1,
						activity.otherFiles);
			newFragment = activity.otherFragment;
			break;
		}
		// An index outside 0..4 leaves newFragment null, and showFragment is then called with
		// null.
		activity.showFragment(newFragment);
	}
}
