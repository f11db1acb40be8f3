/*
 * Lets a user create a class. The school and grade choices arrive through onActivityResult and are
 * turned into a school id, a grade id and a period id. createClass sends them with the typed class
 * name through RelationDao, and the reply goes to a CreateClassCallback. showInviteDialog then
 * stores the per-role invite codes returned for the new class and shows them in a dialog. The id
 * fields are shared between the picker results and createClass, so each keeps its int default of 0
 * until the matching picker returns with RESULT_OK.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.GradeEnum;
import com.caldario.xixinbase.bean.PeriodEnum;
import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.InvateCodeBean;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.CwDialog;

import java.util.List;

public class CreateClassActivity extends BaseActivity {
    private TextView schoolText;
    private TextView classText;
    private RelativeLayout schoolLayout, classLayout;
    String schoolName;
    String gradeName;
    /**
     * Set by onActivityResult from the picked grade and school; createClass sends them as they
     * are, so each is 0 until its picker returns.
     */
    private int gradeId;
    private int schoolPeriod;
    private int schoolId;
    EditText classNameEdit;
    School school;
    GroupInfo groupInfo;

    @Override
    protected int setView() {
        return R.layout.activity_create_class;
    }

    @Override
    protected void findViews() {
        schoolText = (TextView) findViewById(R.id.tv_choose_school);
        classText = (TextView) findViewById(R.id.tv_choose_class);
        schoolLayout = (RelativeLayout) findViewById(R.id.ll_choose_shcool);
        classLayout = (RelativeLayout) findViewById(R.id.ll_choose_class);
        classNameEdit = (EditText) findViewById(R.id.tv_class_name);
    }

    @Override
    protected void initEvent() {
        CreateClassClickListener createClassClickListener = new CreateClassClickListener(this);
        schoolLayout.setOnClickListener(createClassClickListener);
        classLayout.setOnClickListener(createClassClickListener);
        setRightBtnListener(createClassClickListener);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void init() {
        setTitleText(R.string.create_class);
        setRightBtnText(R.string.create);
    }

    /**
     * The ids are read at call time and not checked here; the class name is trimmed, so "  Class 3
     * " is sent as "Class 3".
     */
    void createClass() {
        int period = schoolPeriod;
        Logger.debug("debug", "schoolPeriod:" + period + "gradeId:"
                + gradeId + "schoolId:" + schoolId);
        String className = classNameEdit.getText().toString().trim();
        RelationDao.getInstance().requestClassCreate(className,
                period, gradeId, schoolId,
                new CreateClassCallback(CreateClassActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled picker or a result without data returns early, leaving earlier choices
        // untouched.
        if (intent == null || resultCode != RESULT_OK)
            return;
        if (requestCode == 2) {
            Logger.debug("debug", "-------------------->"
                    + intent.getStringExtra("INTENT_FLAG_CONTENT"));
            gradeName = intent.getStringExtra("INTENT_FLAG_CONTENT");
            // gradeId and schoolPeriod are both derived from the same returned grade name, one
            // through GradeEnum and one through PeriodEnum, so the two describe the same grade.
            gradeId = GradeEnum.getGradeByName(gradeName).getIndex();
            classText.setText(gradeName);
            schoolPeriod = PeriodEnum.getPeriodByGradeName(
                    GradeEnum.getGradeByName(gradeName).getName()).getIndex();
        }
        if (requestCode == 1) {
            // The whole School is kept because the grade picker is given it to list its grades.
            school = (School) intent.getSerializableExtra("INTENT_FLAG_CITY");
            Logger.debug("debug", "-------------------->" + school.getSchoolName());
            schoolName = school.getSchoolName();
            schoolId = school.getSchoolId();
            schoolText.setText(schoolName);
        }
    }

    /**
     * The progress indicator is hidden first even when the reply carries no codes; the dialog is
     * only filled and shown when the code list is non-null.
     */
    void showInviteDialog(GroupInfo groupInfo) {
        hideMiddleProgressBar();
        View dialogView = View.inflate(this, R.layout.dialog_create_item, null);
        final CwDialog cwDialog = new CwDialog(this, false, false);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.create_dialog_title);
        dialog_title.setText(groupInfo.getClassName());
        TextView dialog_student_number = (TextView) dialogView.findViewById(R.id.dialog_sutdent_number);
        TextView dialog_teacher_number = (TextView) dialogView.findViewById(R.id.dialog_teacher_number);
        List<InvateCodeBean> codeBean = groupInfo.getCode();
        if (codeBean != null) {
            for (int i = 0; i < codeBean.size(); i++) {
                InvateCodeBean invateCodeBean = codeBean.get(i);
                int role = invateCodeBean.getUserRole();

                // 角色：1 学生，4 家长，2 老师
                if (role == 1) {
                    String code = invateCodeBean.getApplyCode();
                    Logger.debug("debug", "学生的验证码 = " + code);
                    // Each code is saved under the user id, the role digit and the class id joined
                    // as text, e.g. user 7, role 1 and class 30 give the key "7130".
                    StorageUtils.setStringPref(getUserInfo().getUserId() + "1" + groupInfo.getClassId(), code);
                    dialog_student_number.setText(code);
                } else if (role == 4) {
                    String code = invateCodeBean.getApplyCode();
                    Logger.debug("debug", "家长的验证码 = " + code);
                    StorageUtils.setStringPref(getUserInfo().getUserId() + "4" + groupInfo.getClassId(), code);
                    dialog_teacher_number.setText(code);
                } else if (role == 2) {
                    String code = invateCodeBean.getApplyCode();
                    Logger.debug("debug", "老师的验证码 = " + code);
                    // The teacher code is stored but is not placed in any dialog field.
                    StorageUtils.setStringPref(getUserInfo().getUserId() + "2" + groupInfo.getClassId(), code);
                }
            }
            cwDialog.setContentView(dialogView);
            // Both dialog buttons get this activity: confirm goes to CreateClassFinishListener,
            // the second button to CreateClassConfirmListener.
            cwDialog.setOkButtonRes(R.string.confirm, new CreateClassFinishListener(this));
            // 去邀请
            cwDialog.setCancelButtonRes(R.string.invate_member, new CreateClassConfirmListener(this));
            cwDialog.show();
        }
    }
}
