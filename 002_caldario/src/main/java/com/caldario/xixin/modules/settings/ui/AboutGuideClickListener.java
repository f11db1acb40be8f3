/*
 * Click handler that opens the guide screen from the given AboutActivity through
 * XiXinJumpActivityManager, one jump per avertRepeatOnClick call made by the
 * RepeatSafeClickListener base.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class AboutGuideClickListener extends RepeatSafeClickListener {

    final AboutActivity activity;

    AboutGuideClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        XiXinJumpActivityManager.jumpToGuide(activity);
    }
}
