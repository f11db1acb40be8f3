/*
 * Opens a link tapped in a post in the in-app browser, with a title taken from the adapter's
 * activity; the jump itself starts from the activity given at construction.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.KeyClickListener;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityJumper;

 class BrowserClickListener implements KeyClickListener {
    final BaseActivity activity;
    final ShuoShuoAdapter owner;
    
    BrowserClickListener(ShuoShuoAdapter adapter, BaseActivity activity)
    {
        this.owner = adapter;
        this.activity = activity;
    }
    
    @Override
    public void onKeyClick(String urlString) {
      ActivityJumper.jumpToBrowser(activity, R.string.shuoshuo, urlString, owner.activity.getString(R.string.shuoshuo), null);
    }
 }
