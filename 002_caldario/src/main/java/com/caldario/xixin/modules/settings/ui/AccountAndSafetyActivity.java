/*
 * Runs the account-and-safety screen, which has phone, email and password rows that all share one
 * AccountItemClickListener. The phone and email rows start disabled. A progress bar shows while
 * SettingApi looks up email status (once, from loadData) and phone status (on every onResume),
 * keyed by the user id. The show...Dialog methods build CwDialog prompts whose buttons go to small
 * listener classes, each built with this activity. verifyPassword, changePassword, bindEmail and
 * unbindEmail each show the middle progress bar before sending their SettingApi request, with a
 * callback that is also built with this activity.
 */
package com.caldario.xixin.modules.settings.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.setting.api.SettingApi;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.CwDialog;

import java.util.regex.Pattern;

public class AccountAndSafetyActivity extends BaseActivity {
    RelativeLayout emailLayout;
    ProgressBar emailProgress;
    TextView emailStatusText;
    boolean emailEnabled = true;
    boolean emailUnverified;
    /**
     * The dialogs prefill the email field only when this value is neither null nor empty.
     */
    String email = null;
    RelativeLayout phoneLayout;
    ProgressBar phoneProgress;
    boolean phoneBound = false;
    TextView phoneText;
    /**
     * Starts as an empty string, not null.
     */
    String phone = "";
    private RelativeLayout passwordLayout;
    String password = null;

    @Override
    protected int setView() {
        return R.layout.activity_account_and_safety;
    }

    @Override
    protected void findViews() {
        this.phoneLayout = (RelativeLayout) findViewById(R.id.account_and_safety_phone_layout);
        this.emailLayout = (RelativeLayout) findViewById(R.id.account_and_safety_email_layout);
        this.passwordLayout = (RelativeLayout) findViewById(R.id.account_and_safety_password_layout);
        this.phoneText = (TextView) findViewById(R.id.account_and_safety_phone);
        this.emailStatusText = (TextView) findViewById(R.id.account_and_safety_email_isbingding);
        this.phoneProgress = (ProgressBar) findViewById(R.id.account_and_safety_phone_pro);
        this.emailProgress = (ProgressBar) findViewById(R.id.account_and_safety_email_pro);
    }

    @Override
    protected void initEvent() {
        AccountItemClickListener clickListener = new AccountItemClickListener(this);
        this.phoneLayout.setOnClickListener(clickListener);
        this.emailLayout.setOnClickListener(clickListener);
        this.passwordLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void init() {
        setTitleText(R.string.set_security);
        // Both rows start disabled, so taps on them do nothing until they are enabled again. The
        // password row is never disabled here.
        this.phoneLayout.setEnabled(false);
        this.emailLayout.setEnabled(false);
    }

    @Override
    protected void loadData() {
        // The user id is turned into a string before the lookup, so id 42 is sent as "42".
        checkEmailStatus("" + getUserInfo().getUserId());
    }

    /**
     * With bind true, the field is editable and OK shows the confirm string. With bind false, the
     * field is disabled, a hint about unbinding appears, and OK uses the btn_dahua string. In both
     * cases the current email is prefilled when present. ConfirmEmailClickListener receives the
     * field and the flag.
     */
    final void showBindEmailDialog(boolean bind) {
        CwDialog editDialog = new CwDialog(this, false, false);
        View emailView = LayoutInflater.from(this).inflate(R.layout.dialog_change_email, null);
        editDialog.setContentView(emailView);
        EditText emailEdit = (EditText) emailView.findViewById(R.id.dialog_change_email_edit);
        TextView emailHit = (TextView) emailView.findViewById(R.id.dialog_change_email_show);
        editDialog.setTitleTextColor(-16777216);
        if (bind) {
            editDialog.setTitle(R.string.bind_email);
            if (!(this.email == null || "".equals(this.email))) {
                emailEdit.setText("" + this.email);
            }
        } else {
            editDialog.setTitle(getString(R.string.unbind_email));
            emailHit.setText(getString(R.string.unbind_email_hit));
            emailEdit.setEnabled(false);
            if (!(this.email == null || "".equals(this.email))) {
                emailEdit.setText("" + this.email);
            }
        }
        editDialog.setCancelButtonRes(R.string.cancel, new AccountDismissListener(this));
        editDialog.setOkButtonRes(bind ? R.string.confirm : R.string.btn_dahua, new ConfirmEmailClickListener(this, emailEdit, bind));
        editDialog.show();
    }

    /**
     * With bind true, the complete link is hidden, the field stays editable, and the buttons read
     * cancel and confirm. With bind false, the field is disabled, the link stays visible, the
     * cancel button reads confirm, and OK reads retry. The prefilled email is the same in both
     * cases.
     */
    final void showVerifyEmailDialog(boolean bind) {
        CwDialog verifyDialog = new CwDialog(this, false, false);
        verifyDialog.setTitle(R.string.bind_email_verify_title);
        View verifyView = LayoutInflater.from(this).inflate(R.layout.dialog_verify_change_email, null);
        verifyDialog.setContentView(verifyView);
        EditText inputEdit = (EditText) verifyView.findViewById(R.id.dialog_verify_change_email_edit);
        TextView completeText = (TextView) verifyView.findViewById(R.id.dialog_verify_change_email_complie);
        // The dismiss listener is attached even when the bind branch below hides this link.
        completeText.setOnClickListener(new DialogDismissClickListener(this, verifyDialog));
        TextView hintText = (TextView) verifyView.findViewById(R.id.dialog_verify_change_hint);
        verifyDialog.setTitleTextColor(-16777216);
        if (bind) {
            completeText.setVisibility(View.GONE);
            hintText.setText(R.string.bind_email_verify_change_hint);
        } else {
            inputEdit.setEnabled(false);
            hintText.setText(R.string.bind_email_verify_hint);
        }
        if (!(this.email == null || "".equals(this.email))) {
            inputEdit.setText("" + this.email);
        }
        verifyDialog.setCancelButtonRes(bind ? R.string.cancel : R.string.confirm, new CancelClickListener(this));
        verifyDialog.setOkButtonRes(bind ? R.string.confirm : R.string.bind_email_verfity_retry, new EmailChangeClickListener(this, bind, inputEdit));
        verifyDialog.show();
    }

    /**
     * A single-field password prompt. PasswordInputClickListener receives the field so it can read
     * the text when OK is pressed.
     */
    final void showPasswordDialog() {
        CwDialog setPasswordDialog = new CwDialog(this, false, false);
        setPasswordDialog.setTitle(R.string.xixin_password);
        setPasswordDialog.setTitleTextColor(-16777216);
        View setPasswordView = LayoutInflater.from(this).inflate(R.layout.dialog_change_password, null);
        EditText passwordLayout = (EditText) setPasswordView.findViewById(R.id.dialog_change_password_edit);
        setPasswordDialog.setContentView(setPasswordView);
        setPasswordDialog.setCancelButtonRes(R.string.cancel, new DismissClickListener(this));
        setPasswordDialog.setOkButtonRes(R.string.confirm, new PasswordInputClickListener(this,passwordLayout));
        setPasswordDialog.show();
    }

    /**
     * Takes the new password and its confirmation in two fields, and both go to
     * PasswordChangeClickListener. Unlike the other dialogs, it leaves the title colour unchanged.
     */
    final void showEditPasswordDialog() {
        CwDialog editPasswordDialog = new CwDialog(this, false, false);
        editPasswordDialog.setTitle(R.string.xixin_password);
        View editPasswordView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_password, null);
        EditText passwordEdit = (EditText) editPasswordView.findViewById(R.id.dialog_input_password_edit);
        EditText confirmPasswordEdit = (EditText) editPasswordView.findViewById(R.id.dialog_input_password_affirm_edit);
        editPasswordDialog.setContentView(editPasswordView);
        editPasswordDialog.setCancelButtonRes(R.string.cancel, new DismissAlertListener(this));
        editPasswordDialog.setOkButtonRes(R.string.confirm, new PasswordChangeClickListener(this, passwordEdit, confirmPasswordEdit));
        editPasswordDialog.show();
    }

    final void showPasswordEmptyDialog() {
        CwDialog passwordEmptyDialog = new CwDialog(this, false, false);
        passwordEmptyDialog.setTitle(R.string.tip);
        passwordEmptyDialog.setTitleTextColor(-16777216);
        passwordEmptyDialog.setMessageRes(R.string.password_null_hint);
        passwordEmptyDialog.setCancelButtonRes(R.string.cancel, new AccountCancelListener(this));
        passwordEmptyDialog.setOkButtonRes(R.string.confirm, new AccountConfirmListener(this), true);
        passwordEmptyDialog.show();
    }

    final void showEmailEmptyDialog(boolean bind) {
        CwDialog binding_dialog = new CwDialog(this, false, false);
        binding_dialog.setTitle(R.string.tip);
        binding_dialog.setTitleTextColor(-16777216);
        binding_dialog.setMessageText(getString(R.string.email_nul_hint), 18, -16777216);
        binding_dialog.setCancelButtonRes(R.string.cancel, new AccountCloseListener(this));
        binding_dialog.setOkButtonRes(R.string.confirm, new BindingSwitchListener(this, bind), true);
        binding_dialog.show();
    }

    /**
     * Has only an OK button, which closes the dialog through AccountDialogDismissListener.
     */
    final void showErrorDialog(String errorMsg) {
        CwDialog errorDialog = new CwDialog(this, false, false);
        errorDialog.setTitle(R.string.tip);
        errorDialog.setTitleTextColor(-16777216);
        errorDialog.setMessageText(errorMsg, 18, -16777216);
        errorDialog.setOkButtonWithBackground(getString(R.string.confirm), new AccountDialogDismissListener(this), false, getResources().getDrawable(R.drawable.dialog_floor_selector));
        errorDialog.show();
    }

    /**
     * Shown after a password update. Its only button goes to AccountLogoutListener.
     */
    final void showUpdatePasswordTipDialog() {
        CwDialog updatePasswordDialog = new CwDialog(this, false, false);
        updatePasswordDialog.setTitle(R.string.tips);
        updatePasswordDialog.setTitleTextColor(-16777216);
        updatePasswordDialog.setMessageText(getString(R.string.update_password_after_hint), 18, -16777216);
        updatePasswordDialog.setOkButtonWithBackground(getString(R.string.confirm), new AccountLogoutListener(this), false, getResources().getDrawable(R.drawable.dialog_floor_selector));
        updatePasswordDialog.show();
    }

    final void verifyPassword(String password) {
        showMiddleProgressBar(getString(R.string.set_security));
        // The password being checked is also handed to PasswordChangeCallback along with this
        // activity.
        SettingApi.getInstance().verifyPassword(password, new PasswordChangeCallback(this, password));
    }

    final void changePassword(String newPassword, String oldPassword) {
        showMiddleProgressBar(getString(R.string.set_security));
        // The new password goes first and the old one second, in the same order setPassword takes
        // them.
        SettingApi.getInstance().setPassword(newPassword, oldPassword, new AccountRequestCallback(this));
    }

    final void bindEmail(String email) {
        showMiddleProgressBar(getString(R.string.set_security));
        SettingApi.getInstance().bindEmail(email, new EmailStatusCallback(this));
    }

    final void unbindEmail(String email) {
        showMiddleProgressBar(getString(R.string.set_security));
        SettingApi.getInstance().unbindEmail(email, new UnbindEmailCallback(this));
    }

    /**
     * The argument is a lookup key; loadData passes the user id string here, not an email address.
     */
    final void checkEmailStatus(String aEmail) {
        this.emailProgress.setVisibility(View.VISIBLE);
        SettingApi.getInstance().searchEmail(aEmail, new BindEmailStatusCallback(this));
    }

    private void checkPhoneStatus(String aPhone) {
        this.phoneProgress.setVisibility(View.VISIBLE);
        SettingApi.getInstance().searchMobile(aPhone, new BindPhoneStatusCallback(this));
    }

    final boolean isValidEmail(String email) {
        if (email != null && !"".equals(email) && !TextUtils.isEmpty(email)) {
            return Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(email).matches();
        }
        return false;
    }

    /**
     * Fewer than six characters counts as short, so "12345" is short and "123456" is not. A null
     * password throws NullPointerException.
     */
    final boolean isShortPassword(String password) {
        if (password.length() < 6) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone status is looked up again each time the screen comes back to the front, for
        // example after an activity opened on top of it finishes.
        checkPhoneStatus("" + getUserInfo().getUserId());
    }
}
