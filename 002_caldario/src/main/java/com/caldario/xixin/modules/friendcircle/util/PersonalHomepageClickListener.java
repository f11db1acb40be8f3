/*
 * Click listener that opens a user's personal homepage from friend-circle views whose tag holds a
 * FriendGroupMsg, passing R.string.friends_circle to the jump helper. Clicks on views with any
 * other tag, or on unlisted ids, do nothing.
 */
package com.caldario.xixin.modules.friendcircle.util;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.ui.BaseActivity;

public class PersonalHomepageClickListener extends RepeatSafeClickListener{
	private BaseActivity activity; 
	/**
	 * The value -2 is matched as a view id alongside the listed resource ids.
	 */
	private final int invalidId = -2;
	public PersonalHomepageClickListener(BaseActivity activity){
		this.activity = activity;
		initDuration();
	}
	
	private void initDuration() {
		// Sets the duration field inherited from RepeatSafeClickListener to 200.
		duration = 200;
	}
	
	@Override
	public void avertRepeatOnClick(View view) {
		int id = view.getId();
		Object tag = view.getTag();
		if(tag instanceof FriendGroupMsg){
			// The reply-name view opens the reply author's page; the other listed ids open the
			// message author's page.
			if(id == R.id.friendcircle_item_userName){
				jumpToPersonalHomepage(((FriendGroupMsg) tag).getUserID());
			}else if(id == R.id.friendcircle_item_face){
				jumpToPersonalHomepage(((FriendGroupMsg) tag).getUserID());
			}else if(id == R.id.tv_replay_name){
				jumpToPersonalHomepage(((FriendGroupMsg) tag).getReplyAuthorID());
			}else if(id == R.id.iv_face || id == R.id.tv_user_name || id == invalidId){
				jumpToPersonalHomepage(((FriendGroupMsg) tag).getUserID());
			}else
			if(id == invalidId) {
				jumpToPersonalHomepage(((FriendGroupMsg) tag).getUserID());
			}
		}
	}

	private void jumpToPersonalHomepage(long userId) {
		FriendCircleJumpManager.jumpToPersonalHomePager(
				activity,
				R.string.friends_circle,
				userId);
	}
}
