/*
 * On click, takes the message contents from LocalFileActivity.buildMsgContents and opens the
 * friend picker through XiXinJumpActivityManager. It passes the go_back label, 1008 and 0 along
 * with those contents.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

import java.util.List;

class LocalFileFriendSelectListener extends RepeatSafeClickListener {
	final LocalFileActivity activity;
	
	LocalFileFriendSelectListener(LocalFileActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void avertRepeatOnClick(View v) {
		List msgContents = activity.buildMsgContents();
		XiXinJumpActivityManager.jumpToSelectFriend(activity,
				R.string.go_back, 1008,
				msgContents,0);
	}

}
