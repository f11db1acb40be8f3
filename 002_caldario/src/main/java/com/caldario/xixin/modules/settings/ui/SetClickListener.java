/*
 * Routes taps on the settings screen by view id: security, message settings, about and feedback
 * rows jump to their screens, the update row runs checkUpdate, and the logout button and
 * clear-chat row open confirm dialogs. Ids not listed are ignored.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.settings.jump.SettingsJump;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SetClickListener extends RepeatSafeClickListener {

    final SetActivity activity;

    SetClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        int i = view.getId();
        // Every SettingsJump call here is passed the same R.string.me_set resource as its second
        // argument.
        if(i == com.caldario.tp.mobile.R.id.set_security_layout)
            SettingsJump.jumpToAccountAndSafety(activity, R.string.me_set);
        else
        if(i == com.caldario.tp.mobile.R.id.set_notifierplus_layout)
            SettingsJump.jumpToMsgSet(activity, R.string.me_set);
        else
        if(i == com.caldario.tp.mobile.R.id.set_update_apk_layout)
            activity.checkUpdate();
        else
        if(i == com.caldario.tp.mobile.R.id.set_aboutxixing_layout)
            SettingsJump.jumpToAbout(activity, R.string.me_set);
        else
        if(i == com.caldario.tp.mobile.R.id.btn_login_out)
            activity.showLogoutDialog();
        else
        if(i == com.caldario.tp.mobile.R.id.set_feedback_layout)
            SettingsJump.jumpToReportProblem(activity, R.string.me_set);
        else
        if(i == com.caldario.tp.mobile.R.id.set_del_all_chat_recard_layout)
            activity.showClearChatDialog();
    }
}
