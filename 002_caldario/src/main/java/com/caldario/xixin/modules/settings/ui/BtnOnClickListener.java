/*
 * Routes taps on the rows of MeActivity's settings screen to other screens. It overrides
 * avertRepeatOnClick from RepeatSafeClickListener, reads the tapped view's id, and calls the one
 * navigation helper that matches it. Each call passes the owning activity as context and a string
 * resource for the title.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.person.launcher.AlbumLauncher;
import com.caldario.xixin.modules.settings.jump.SettingsJump;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class BtnOnClickListener extends RepeatSafeClickListener {

    final MeActivity activity;

    BtnOnClickListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        // A view whose id matches no branch is ignored, so a new row in the layout needs its own
        // branch here.
        int id = v.getId();
        if (id == R.id.me_user_info_layout) {
            SettingsJump.jumpToPersonalInfo(activity, R.string.sys_set, 0);
        } else if (id == R.id.me_change_identity_layout) {
            SettingsJump.jumpToIdentityChange(activity, R.string.sys_set, false);
        } else if (id == R.id.me_change_school_layout) {
            // MeActivity.onActivityResult checks for this request code together with RESULT_OK to
            // refresh the study desk.
            SettingsJump.jumpToChangeSchool(activity, R.string.sys_set, MeActivity.REQUEST_CODE_CHANGE_SCHOOL);
        } else if (id == R.id.me_myphonto_layout) {
            AlbumLauncher.startPersonalAlbum(activity, R.string.sys_set, activity.getUserInfo().getUserId());
        } else if (id == R.id.me_mycollect_layout) {
            ChatNavigator.jumpToFavorites(activity, 0, R.string.sys_set, false);
        } else if (id == R.id.me_file_layout) {
            FileIntentLauncher.openMyFiles(activity, R.string.personal_info, 0, true);
        } else if (id == R.id.me_set_layout) {
            SettingsJump.jumpToSet(activity, R.string.sys_set);
        }
    }

}
