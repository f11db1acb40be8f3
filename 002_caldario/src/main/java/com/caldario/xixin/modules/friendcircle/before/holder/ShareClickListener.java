/*
 * Opens a tapped link through jumpShareBrowser. The URL is wrapped in a new ArticlesInfo with only
 * its content URL set, and the jump starts from the activity given at construction, not the
 * adapter's.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.KeyClickListener;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.ui.BaseActivity;

 class ShareClickListener implements KeyClickListener {
    final ShuoShuoAdapter owner;
    final BaseActivity activity;
    
    ShareClickListener(ShuoShuoAdapter adapter, BaseActivity activity)
    {
        this.owner = adapter;
        this.activity = activity;
    }
    
    @Override
    public void onKeyClick(String urlString) {
      ArticlesInfo articlesInfo = new ArticlesInfo();
      articlesInfo.setContentUrl(urlString);
      XiXinJumpActivityManager.jumpShareBrowser(activity, R.string.shuoshuo, articlesInfo);
    }
 }
