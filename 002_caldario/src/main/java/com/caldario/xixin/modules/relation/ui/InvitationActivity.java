/*
 * Shows a class's parent and student invite codes and lets the user invite someone by id. init
 * reads the class id and name from the intent, then looks up both codes in preferences keyed by
 * user id, role digit and class id. If either code is missing, loadCodes asks RelationDao for
 * them, with InviteCodesCallback handling the reply; refreshCodes re-reads the same keys and fills
 * both views. The code views, the QR icons and the send button each get a listener from this
 * package. showInviteSuccessDialog lets the user pick a role for the invitee, and the pick is kept
 * in selectedRole.
 */
package com.caldario.xixin.modules.relation.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.CwDialog;

public class InvitationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener
{
    EditText inviteIdEdit;
    private Button sendButton;
    String roleText;
    /**
     * Role for the invite, 1 until a radio button changes it; onCheckedChanged maps teacher,
     * student and parent to 2, 1 and 4.
     */
    int selectedRole = 1;
    private TextView studentCodeView, parentCodeView;
    String parentCode, studentCode, inviteCode;
    /**
     * Read only for the success dialog's message; it is not assigned anywhere in this class.
     */
    int successCount;
    /**
     * Built once by initCopyPopup; the null check there keeps a later call from replacing it.
     */
    PopupWindow copyPopup;
    long classId;
    String className = "";

    @Override
    protected int setView()
    {
        return R.layout.activity_invitation;
    }

    @Override
    protected void findViews()
    {
       inviteIdEdit = (EditText) findViewById(R.id.invate_input_id_et);
       sendButton = (Button) findViewById(R.id.invate_send_btn);
       parentCodeView = (TextView) findViewById(R.id.invate_parent_code_value);
       studentCodeView = (TextView) findViewById(R.id.invate_student_code_value);
       initCopyPopup();
    }


    @Override
    protected void initEvent()
    {
        inviteIdEdit.setOnFocusChangeListener(new InvitationFocusListener(this));
        parentCodeView.setOnClickListener(new InviteCodeValueClickListener(this));
        studentCodeView.setOnClickListener(new InviteCodeValueClickListener(this));
        sendButton.setOnClickListener(new InviteSubmitClickListener(this));
        InviteQrClickListener qrListener = new InviteQrClickListener(this);
        findViewById(R.id.parent_invate_rqcode).setOnClickListener(qrListener);
        findViewById(R.id.student_invate_rqcode).setOnClickListener(qrListener);
    }
    
    private void initCopyPopup(){
        if(copyPopup == null) {
            final int size = LayoutParams.WRAP_CONTENT;
            View view = LayoutInflater.from(this).inflate(R.layout.pop_copy_bg, null);
            copyPopup = new PopupWindow(view, size, size, false);
            // Measuring here gives the content view measured sizes before the popup is first
            // shown.
            view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
                copyPopup.setOutsideTouchable(true);//可以点击
                // Outside-touchable works together with a background drawable, so a fully
                // transparent ColorDrawable(0) is set, which leaves the popup's look unchanged.
                copyPopup.setBackgroundDrawable(new ColorDrawable(0));
            
            // The popup's content area gets the copy listener; the popup does not take focus (last
            // constructor argument false).
            view.findViewById(R.id.pop_copy_contain).setOnClickListener(new InviteCodeCopyClickListener(this));
        }
    }

    @Override
    protected void init()
    {
        setTitleText(R.string.invitation_title);
        className = getIntent().getStringExtra("INTENT_FLAG_NAME");
        classId = getIntent().getLongExtra("INTENT_FLAG_ID", 0L);
        Logger.e("invitation", "classId = " + classId);
        // Keys join user id, role digit and class id with no separator. For example, user 12 and
        // class 345 give "124345" for the parent code (role 4) and "121345" for the student code
        // (role 1).
        parentCode = StorageUtils.getStringPref(getUserInfo().getUserId() + "4" + classId);
        studentCode = StorageUtils.getStringPref(getUserInfo().getUserId() + "1" + classId);
        Logger.e("invitation", "parentCode = " + parentCode);
        Logger.e("invitation", "studentCode = " + studentCode);
        // Cached codes are shown only when both exist; if one is missing, both are requested
        // again.
        if(parentCode != null && studentCode != null) {
            parentCodeView.setText(parentCode);
            studentCodeView.setText(studentCode);
        } else {
            loadCodes();
        }
    }



    /**
     * Uses the same keys as init but skips the null check and writes whatever it reads into both
     * views.
     */
    final void refreshCodes() {
        parentCode = StorageUtils.getStringPref(getUserInfo().getUserId() + "4" + classId);
        studentCode = StorageUtils.getStringPref(getUserInfo().getUserId() + "1" + classId);
        Logger.e("invitation", "parentCode = " + parentCode);
        Logger.e("invitation", "studentCode = " + studentCode);
        parentCodeView.setText(parentCode);
        studentCodeView.setText(studentCode);
    }
    
    private void loadCodes() {
        showMiddleProgressBar(getString(R.string.invitation_title));
        // Asks for codes of classId with type 7, after showing a progress bar that carries the
        // screen title.
        RelationDao.getInstance().requestApplyCodes(classId, 7, new InviteCodesCallback(this));
    }

    @Override
    protected void loadData()
    {
    }
    
    /**
     * OK goes to InviteConfirmDialogListener and cancel to DismissDialogListener; back or a touch
     * outside also cancels the dialog.
     */
    final void showInviteSuccessDialog(UserInfo info) {
        CwDialog dialog = new CwDialog(this, false, false);
        dialog.setContentView(createSuccessView(info));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOkButtonRes(R.string.confirm, new InviteConfirmDialogListener(this));
        dialog.setCancelButton(getString(R.string.cancel), new DismissDialogListener(this));
        dialog.show();
    }
    
    /**
     * Builds the dialog body. The invitee's avatar is loaded through ImageLoader with the app's
     * avatar options, and all three role buttons report to this activity's onCheckedChanged.
     */
    private View createSuccessView(UserInfo info) {
        View successView = getLayoutInflater().inflate(R.layout.dialog_invate_success, null);
        ImageView headView = (ImageView) successView.findViewById(R.id.invate_user_head);
        TextView msgView = (TextView) successView.findViewById(R.id.invate_msg);
        RadioButton teacherButton = (RadioButton) successView.findViewById(R.id.invate_role_teacher);
        RadioButton parentButton = (RadioButton) successView.findViewById(R.id.invate_role_parent);
        RadioButton studentButton = (RadioButton) successView.findViewById(R.id.invate_role_student);
        teacherButton.setOnCheckedChangeListener(this);
        parentButton.setOnCheckedChangeListener(this);
        studentButton.setOnCheckedChangeListener(this);
        // The message is formatted with the invitee's name and successCount as its two arguments.
        msgView.setText(getString(R.string.invitation_success_dialog_msg, info.getUserName(), successCount));
        ImageLoader.getInstance().displayImage(info.getAvatar(), new ImageViewAware(headView), AppConfig.avatarOptions, AppConfig.getImageLoadingListener());
        return successView;
    }


    /**
     * isChecked is not read, so any change on a button, whether it becomes checked or unchecked,
     * sets the role mapped to that button's id; unknown ids leave selectedRole as it was.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        int id = buttonView.getId();
        if(id == R.id.invate_role_teacher) {
            selectedRole = 2;
        } else if (id == R.id.invate_role_student) {
            selectedRole = 1;
        } else if(id == R.id.invate_role_parent) {
            selectedRole = 4;
        }
    }

}
