/*
 * Serves both creating and editing a group. preCreate decides the mode: a GroupInfo in the intent
 * switches to edit mode and asks RelationDao for the group's server data. init then either fills
 * the form from that GroupInfo or, for creation, reads the GroupMenu, the default period and a
 * starting address. Clicks go to one CreateGroupTableClickListener built with this activity, and
 * the pickers are built around the shared fields city, scopeIndex and periodIndex. createGroup
 * builds a new GroupInfo from the form and those fields, updateGroup sends only the editable
 * fields, and server replies go to the matching callback classes.
 */
package com.caldario.xixin.modules.relation.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.bean.PeriodEnum;
import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.GroupMenu;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.widget.CityPickerDialog;
import com.caldario.xixinbase.widget.CwDialog;

import java.io.File;
import java.util.List;

public class CreateGroupTableActivity extends BaseActivity {
    private RelativeLayout periodContainer;
    EditText groupNameEdit;
    EditText groupDescEdit;
    TextView periodText;
    TextView areaText;
    TextView scopeText;
    CityPickerDialog addressPicker;
    CwDialog scopeDialog;
    CwDialog periodDialog;
    Button completeButton;
    private TextView tipText;
    private GroupMenu groupMenu;
    ProgressBar progressBar;
    GroupInfo groupInfo;
    CwDialog completeDialog;
    /**
     * Positions into scopes and periodNames; both start at 0, so without a pick createGroup uses
     * the first scope size and the first period.
     */
    int scopeIndex;
    int periodIndex;
    private List<GroupInfo.GroupScope> scopes = GroupInfo.getScopes();
    private String[] periodNames = PeriodEnum.getNormalPeriodNames();

    @Override
    public int setView() {
        return R.layout.activity_create_group_table;
    }

    @Override
    public void findViews() {
        periodContainer = (RelativeLayout) findViewById(R.id.create_group_table_group_period_container);
        groupNameEdit = (EditText) findViewById(R.id.create_group_table_group_name);
        areaText = (TextView) findViewById(R.id.create_group_table_group_area);
        groupDescEdit = (EditText) findViewById(R.id.create_group_table_group_desc);
        periodText = (TextView) findViewById(R.id.create_group_table_group_period);
        scopeText = (TextView) findViewById(R.id.create_group_table_group_scop);
        addressPicker = new CityPickerDialog(this);
        completeButton = (Button) findViewById(R.id.create_group_table_complete);
        tipText = ((TextView) findViewById(R.id.create_group_txt_tip));
        progressBar = (ProgressBar) findViewById(R.id.pro_bar_center);
    }

    @Override
    public void initEvent() {
        periodContainer.setOnClickListener(clickListener);
        findViewById(R.id.create_group_table_group_area_container).setOnClickListener(clickListener);

        // In edit mode the scope row is hidden and going back is routed to
        // CreateGroupTableBackListener instead of the default handling.
        if (isEditMode) {
            findViewById(R.id.create_group_table_scop_container).setVisibility(View.GONE);
            setGoBackListener(new CreateGroupTableBackListener(this));
        }
        findViewById(R.id.create_group_table_scop_container).setOnClickListener(clickListener);
        findViewById(R.id.create_group_table_container).setOnClickListener(clickListener);
        findViewById(R.id.create_group_table_complete).setOnClickListener(clickListener);
        addressPicker.setListener(new CreateGroupTableCityListener(this));
    }

    /**
     * Asks whether to drop the edits: the OK button keeps editing through a dismiss listener and
     * the cancel button goes to CreateGroupTableFinishListener.
     */
    void showAbandonDialog() {
        CwDialog abandonpost = new CwDialog(this, false, false);
        abandonpost.setMessageText("放弃对群资料的修改！",  16,  Color.BLACK);
        abandonpost.setTitle( R.string.tips);
        abandonpost.setTitleTextColor(Color.BLACK);
        abandonpost.setOkButton("继续编辑", new CreateGroupTableDismissListener(this));
        abandonpost.setCancelButton("放弃",  new CreateGroupTableFinishListener(this));
        abandonpost.show();
    }

    @Override
    public void init() {
        // groupInfo is only set in preCreate from the intent, so a non-null value here means edit
        // mode and the form is filled from that intent copy.
        if (groupInfo != null) {
            setTitleText(R.string.edit_group_data);
            setRightBtnText(R.string.app_down_complete);
            setRightBtnListener(clickListener);
            completeButton.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            groupNameEdit.setText(groupInfo.getGroupName());
            groupDescEdit.setText(groupInfo.getGroupDesc());
            periodContainer.setVisibility(View.GONE);

            String groupAreaStr = groupInfo.getGroupArea();
            File path = new File(getFilesDir(),
                    "address.db");
            // The stored area code is turned into a name only when the local address.db exists and
            // is non-empty; otherwise the area text is left as it is.
            if (path.exists() && path.length() > 0) {
                String areaSr = AddressDatabase.getAreaName("" + path,
                        groupAreaStr);
                areaText.setText(areaSr);
            }

            // Verify value 2 checks the need-verification radio; any other value checks the
            // no-verification one.
            if (groupInfo.getGroupVerify() == 2) {
                ((RadioButton) findViewById(R.id.create_group_table_need_vertify)).setChecked(true);
            } else {
                ((RadioButton) findViewById(R.id.create_group_table_not_vertify)).setChecked(true);
            }
        } else {
            setTitleText(R.string.create_group);
            groupMenu = (GroupMenu) getIntent()
                    .getSerializableExtra("INTENT_STRING_GROUPMENU");
            if (groupMenu != null) {
                tipText.setText(getString(
                        R.string.create_table_tip, groupMenu.getName()));
            }
            // periodIndex is still 0 here, so the first normal period name is shown as the
            // default.
            periodText.setText(periodNames[periodIndex]);
            // TextUtils.isEmpty covers both null and empty, so the picker falls back to a fixed
            // default city in either case.
            if (!TextUtils.isEmpty(getUserInfo().getNowAddress())) {
                addressPicker.setAddress(getUserInfo().getNowAddress());
            } else {
                addressPicker.setAddress("北京");
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void preCreate() {
        // A GroupInfo under INTENT_FLAG_OBJ marks an existing group; its id is used to request the
        // current group data from the server.
        groupInfo = (GroupInfo) getIntent()
                .getSerializableExtra("INTENT_FLAG_OBJ");
        if (groupInfo != null) {
            isEditMode = true;
            RelationDao.getInstance().requestGroupInfoFromServer(
                    groupInfo.getGroupId().longValue(),
                    new CreateGroupTableLoadCallback(CreateGroupTableActivity.this));
        }
    }

    private boolean isEditMode = false;

    final void createGroup() {
        groupNameEdit.clearFocus();
        groupDescEdit.clearFocus();

        // The progress bar replaces the complete button while the request runs, so that button
        // can't be pressed a second time meanwhile.
        progressBar.setVisibility(View.VISIBLE);
        completeButton.setVisibility(View.GONE);

        // 2：需要验证，0：不需要验证
        int isNeedVerify = ((RadioButton) findViewById(R.id.create_group_table_need_vertify)).isChecked() ? 2
                : 0;
        GroupInfo groupTemp = new GroupInfo();

        groupTemp.setGroupName(groupNameEdit.getText().toString());
        groupTemp.setGroupDesc(groupDescEdit.getText().toString());
        groupTemp.setMaxMem(scopes.get(scopeIndex).getSize());
        // The period picked in the period dialog; its names are in the order of getAllPeriodIds().
        groupTemp.setPeriod((PeriodEnum.getAllPeriodIds())[periodIndex]);
        groupTemp.setGroupVerify(isNeedVerify);
        // The zone number of the chosen city, sent as text.
        groupTemp.setGroupArea(city.getZoneNum() + "");
        groupTemp.setGroupDues(0);
        // groupMenu comes from the intent in create mode and supplies the group type.
        groupTemp.setGroupType(groupMenu.getMenuId());

        // When the application holds a school detail, only its id and name are copied into a new
        // School attached to the group.
        SchoolDetail schoolInfo = ((XiXinApplication) getApplication()).getSchoolDetail();
        if (schoolInfo != null) {
            School sch = new School();
            sch.setSchoolId(schoolInfo.getSchoolId());
            sch.setSchoolName(schoolInfo.getSchoolName());
            groupTemp.setSchool(sch);
        }
        // 调用请求
        RelationDao.getInstance().requestCreateGroup(groupTemp,
                new CreateGroupTableSaveCallback(CreateGroupTableActivity.this));
    }

    final void updateGroup() {
        String groupName = groupNameEdit.getText().toString().trim();

        // 群描述
        String groupDescription = groupDescEdit.getText().toString().trim();

        // 验证方式
        int verifyType = ((RadioButton) findViewById(R.id.create_group_table_need_vertify)).isChecked() ? 2
                : 0;

        // 群区域
        String groupArea = city.getZoneNum() + "";
        // A zone of "0" is taken as no new area chosen, so the group's existing area is sent
        // instead.
        if (groupArea.equals("0")) {
            groupArea = groupInfo.getGroupArea();
        }

        RelationDao.getInstance().requestUpdateGroupInfo(
                this,
                groupInfo.getGroupId().longValue(),
                groupName,
                groupDescription,
                null,
                0,
                verifyType,
                groupArea,
                0,
                new CreateGroupTableUpdateCallback(CreateGroupTableActivity.this));
    }

    /**
     * Starts as a new City so createGroup and updateGroup can read a zone number before any pick;
     * the city picker listener is built with this activity.
     */
    City city = new City();
    private RepeatSafeClickListener clickListener = new CreateGroupTableClickListener(this);

    /**
     * The name is checked before the description; the first blank one gets the error and focus and
     * false is returned, so at most one error shows per call. Whitespace-only text counts as
     * blank.
     */
    final boolean validateInput() {
        boolean result = false;
        String nameStr = groupNameEdit.getText().toString();
        if (nameStr == null || nameStr.trim().length() == 0) {
            showFieldError(groupNameEdit, R.string.group_name_cant_null);
            return result;
        }
        String descStr = groupDescEdit.getText().toString();
        if (descStr == null || descStr.trim().length() == 0) {
            showFieldError(groupDescEdit, R.string.group_desc_cant_null);
            return result;
        }
        result = true;
        return result;
    }

    private void showFieldError(EditText editText, int msgRes) {
        editText.requestFocus();
        String text = getString(msgRes);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The red span covers the whole message, from 0 to its length.
        ssb.setSpan(colorSpan, 0, text.length(),
                0);

        Drawable errorIcon = getResources().getDrawable(
                R.drawable.exclamation_mark_normal);
        // Both sides of the bounds use the intrinsic width, so a 24-pixel-wide icon is drawn as 24
        // by 24.
        Rect rect = new Rect(0, 0, errorIcon.getIntrinsicWidth(),
                errorIcon.getIntrinsicWidth());
        errorIcon.setBounds(rect);
        editText.setError(ssb, errorIcon);
    }

    final void showScopeDialog() {
        // The dialog is built only on the first call and cached in scopeDialog; the item checked
        // at first is scopeIndex at that moment.
        CwDialog dialog = scopeDialog;
        if (dialog == null) {
            scopeDialog = new CwDialog(this);
            String[] items = new String[scopes.size()];
            for (int i = 0; i < items.length; i++) {
                // Each label is the member limit plus the people suffix, e.g. a size of 200 gives
                // "200人".
                items[i] = scopes.get(i).getSize() + "人";
            }

            scopeDialog.setListItems(
                    items,
                    scopeIndex, new CreateGroupTableOptionListener(this, items),
                    null,
                    getResources().getDrawable(
                            R.drawable.list_dialog_item_selector));

            scopeDialog.setTitle(R.string.choose_scope);
            scopeDialog.setTitleTextColor(Color.BLACK);
            scopeDialog.setCanceledOnTouchOutside(true);
        }
    }

    final void showPeriodDialog() {
        // Cached the same way as the scope dialog, with periodIndex checked when it is first
        // built.
        CwDialog dialog = periodDialog;
        if (dialog == null) {
            periodDialog = new CwDialog(this);

            periodDialog.setListItems(
                    periodNames,
                    periodIndex, new CreateGroupTablePeriodListener(this),
                    null,
                    getResources().getDrawable(
                            R.drawable.list_dialog_item_selector));

            periodDialog.setTitle(R.string.choose_scope);
            periodDialog.setTitleTextColor(Color.BLACK);
            periodDialog.setCanceledOnTouchOutside(true);
        }
    }

    void showCompleteDialog(GroupInfo group) {
        // Built only once, so the id and name shown come from the group given on the first call;
        // later calls reuse that content.
        if (completeDialog == null) {
            completeDialog = new CwDialog(this);
            completeDialog.setTitle(R.string.dialog_title_action);
            completeDialog.setTitleTextColor(Color.BLACK);
            completeDialog.setCanceledOnTouchOutside(false);

            View view = getLayoutInflater().inflate(R.layout.create_group_complet_msg, null);
            TextView groupIdTxt = (TextView) view.findViewById(R.id.create_group_msg_id);
            TextView groupNameTxt = (TextView) view.findViewById(R.id.create_group_msg_name);

            String groupIdStr = getString(R.string.create_group_msg_id, group.getClassId());
            String groupNameStr = getString(R.string.create_group_msg_name, group.getClassName());
            groupIdTxt.setText(groupIdStr);
            groupNameTxt.setText(groupNameStr);
            completeDialog.setContentView(view);

            // The OK button hands the same group to CreateGroupTableResultListener along with this
            // activity.
            completeDialog.setOkButtonWithBackground(getString(R.string.dialog_btn_ok),
                    new CreateGroupTableResultListener(this, group),
                    true,
                    getResources().getDrawable(R.drawable.dialog_floor_selector));
        }
    }
}
