/*
 * Settings menu screen whose rows (security, notifications, about, update, feedback, clear chat)
 * and logout button all go to one SetClickListener. checkUpdate runs an ApkUpdateChecker against
 * ApiActions.APK_UPDATE_URL while the progress bar shows. The logout and clear-chat confirmation
 * dialogs route their buttons to LogoutConfirmListener or ClearChatConfirmListener, and to dismiss
 * or no-op listeners.
 */
package com.caldario.xixin.modules.settings.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.ApkUpdateChecker;
import com.caldario.xixinbase.widget.CwDialog;

public class SetActivity extends BaseActivity {

    private RelativeLayout securityLayout;
    private RelativeLayout notifierLayout;
    private RelativeLayout updateApkLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout clearChatLayout;

    private Button logoutButton;

    private String apkUrl = ApiActions.APK_UPDATE_URL;

    ProgressBar updateProgress;

    @Override
    protected int setView() {
        return R.layout.activity_set;
    }

    @Override
    protected void findViews() {
        securityLayout = (RelativeLayout) findViewById(R.id.set_security_layout);
        notifierLayout = (RelativeLayout) findViewById(R.id.set_notifierplus_layout);
        aboutLayout = (RelativeLayout) findViewById(R.id.set_aboutxixing_layout);
        updateApkLayout = (RelativeLayout) findViewById(R.id.set_update_apk_layout);
        logoutButton = (Button) findViewById(R.id.btn_login_out);
        feedbackLayout = (RelativeLayout) findViewById(R.id.set_feedback_layout);
        clearChatLayout = (RelativeLayout) findViewById(R.id.set_del_all_chat_recard_layout);

        updateProgress = (ProgressBar) findViewById(R.id.set_update_pro);
    }

    @Override
    protected void initEvent() {
        SetClickListener listener = new SetClickListener(this);

        securityLayout.setOnClickListener(listener);
        notifierLayout.setOnClickListener(listener);
        aboutLayout.setOnClickListener(listener);
        updateApkLayout.setOnClickListener(listener);
        logoutButton.setOnClickListener(listener);
        feedbackLayout.setOnClickListener(listener);
        clearChatLayout.setOnClickListener(listener);
    }

    @Override
    protected void init() {
        setTitleText(R.string.me_set);
    }

    @Override
    protected void loadData() {
    }

    final void checkUpdate() {
        // The visible progress bar acts as a busy flag, so a second tap during a check does
        // nothing. Nothing here hides the bar again, so further checks stay blocked until other
        // code hides it.
        if (updateProgress.getVisibility() != View.VISIBLE) {
            updateProgress.setVisibility(View.VISIBLE);
            new ApkUpdateChecker(this, apkUrl, new UpdateCheckCallback(this)).check(false);
        }
    }

    final void showLogoutDialog() {
        // Builds a new dialog on each call; the confirm listener receives the dialog itself, while
        // the cancel listener gets only the activity.
        CwDialog mCwDialog = new CwDialog(this, false, false);
        mCwDialog.setTitle(R.string.tips);
        mCwDialog.setTitleTextColor(Color.BLACK);
        mCwDialog.setMessageText(
                "" + getString(R.string.logout_sure), 18, Color.BLACK);
        mCwDialog.setOkButtonRes(R.string.confirm, new LogoutConfirmListener(this, mCwDialog));
        mCwDialog.setCancelButtonRes(R.string.cancel, new SetDismissListener(this));
        mCwDialog.show();
    }

    final void showClearChatDialog() {
        // Same dialog setup as logout; confirming runs ClearChatConfirmListener, and cancel uses
        // SetNoOpListener.
        CwDialog mCwDialog = new CwDialog(this, false, false);
        mCwDialog.setTitle(R.string.tips);
        mCwDialog.setTitleTextColor(Color.BLACK);
        mCwDialog.setMessageText(
                "" + getString(R.string.confirm_del_chat_his), 18, Color.BLACK);
        mCwDialog.setOkButtonRes(R.string.confirm, new ClearChatConfirmListener(this));
        mCwDialog.setCancelButtonRes(R.string.cancel, new SetNoOpListener(this));
        mCwDialog.show();
    }
}
