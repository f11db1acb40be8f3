/*
 * Share handler whose detail step packs the shared url, title and image url into an ArticlesInfo.
 * It then opens the share browser with that model and the friend_circle string resource.
 */
package com.caldario.xixin.modules.friendcircle.share;

import android.app.Activity;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.friendcircle.photo.PhotoActionHandler;
import com.caldario.xixinbase.ui.BaseActivity;

public class ArticleShareHandler extends PhotoActionHandler{

	public ArticleShareHandler(BaseActivity activity) {
		super(activity);
	}
	
	@Override
	protected void openShareDetail(Activity activity, int position,
			String url, String title, String imgUrl) {
		ArticlesInfo model = new ArticlesInfo();
		model.setContentUrl(url);
		model.setTitle(title);
		model.setPicUrl(imgUrl);
		XiXinJumpActivityManager.jumpShareBrowser(
				activity,
				R.string.friend_circle, model);
	}
	
}
