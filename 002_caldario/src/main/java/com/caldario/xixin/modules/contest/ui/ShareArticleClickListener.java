/*
 * On a tap, puts the url and title this listener was built with into an ArticlesInfo and opens the
 * share browser under the contest-details title. Taps go through RepeatSafeClickListener's
 * avertRepeatOnClick.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

class ShareArticleClickListener extends RepeatSafeClickListener {
	final ContestInfoActivity activity;
	private String url;
	private String title;
	
	
	public ShareArticleClickListener(ContestInfoActivity activity, String url, String title) {
		this.activity = activity;
		this.url = url;
		this.title = title;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		ArticlesInfo articleInfo = new ArticlesInfo();
		articleInfo.setContentUrl(this.url);
		articleInfo.setTitle(this.title);
		XiXinJumpActivityManager.jumpShareBrowser(activity, R.string.contest_details, articleInfo);
	}
}
