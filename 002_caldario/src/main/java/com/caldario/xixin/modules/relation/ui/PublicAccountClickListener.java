/*
 * Dispatches guarded clicks on the public account screen by view id: the history row opens the
 * shared browser on a built list URL, the follow button calls setFollowState with notFollowed, the
 * message row jumps to chat, and the two cancel-dialog buttons cancel attention or dismiss the
 * dialog. Other ids are ignored.
 */
package com.caldario.xixin.modules.relation.ui;

import android.net.Uri;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.relation.api.PublicAccountUrls;

class PublicAccountClickListener extends RepeatSafeClickListener {
	
	final PublicAccountInfoActivity activity;
	
	PublicAccountClickListener(PublicAccountInfoActivity activity){
		this.activity=activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		switch (v.getId()) {
        case R.id.publicInfo_LookHistory_rl:
            // The base URL goes through PublicAccountUrls.getActionUrl, and the query below is
            // appended to its result.
            String historyUrl = new PublicAccountUrls().getActionUrl("http://mp.school.example/mobile/list");
            // Appends the query to the action URL: publicId 5 and userId 9 give
            // "?publicId=5&userId=9&userName=" followed by the URL-encoded name.
            String url = historyUrl + "?publicId=" + activity.publicId + "&userId=" + activity.getUserInfo().getUserId() 
            		+ "&userName=" + Uri.encode(activity.getUserInfo().getUserName());
            // An ArticlesInfo carries the URL and a title so the shared browser screen can show
            // them.
            ArticlesInfo articleInfo = new ArticlesInfo();
            articleInfo.setContentUrl(url);
            articleInfo.setTitle(activity.getString(R.string.public_info_look_history));
            XiXinJumpActivityManager.jumpShareBrowser(activity, R.string.public_account, articleInfo);
            break;
        case R.id.publicInfo_attention_btn:
            activity.setFollowState(activity.notFollowed);
            break;
        case R.id.publicInfo_LookMsg_rl:
            activity.jumpToChat();
            break;
        case R.id.cancel_attention_dialog_btn1:
            activity.cancelAttention();
            break;
        case R.id.cancel_attention_dialog_btn2:
            activity.cancelDialog.dismiss();
            break;
		}
	}
}
