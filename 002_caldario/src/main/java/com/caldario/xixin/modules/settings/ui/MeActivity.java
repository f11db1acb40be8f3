/*
 * Shows the signed-in user's name, id, avatar, school and active role, and hands each row tap to
 * one shared BtnOnClickListener. The role label comes from the identity stored under
 * "IDENTITY_CHANGE" plus the user id. When none is stored, setCurrentName asks RelationDao and
 * caches the returned role mask under "USER_ROLE" plus the user id, which IdentityChangeActivity
 * reads. EventBus registration in preCreate and removal in onDestroy let SettingItem and
 * SettingValue events update the labels, and onActivityResult refreshes the name and avatar or the
 * parent's study desk, or passes share results on, depending on the request code.
 */
package com.caldario.xixin.modules.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.ui.StudyDeskActivity;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixin.util.ShareHelper;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.setting.bean.SettingItem;
import com.caldario.xixinbase.modules.setting.bean.SettingValue;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.widget.PopupMenu;

public class MeActivity extends BaseActivity {

    private static final int REQUEST_CODE_UPDATE_NAME = 0x0;
    /**
     * Public so BtnOnClickListener can start the change-school screen with it.
     */
    public static final int REQUEST_CODE_CHANGE_SCHOOL = 0x3;

    private RelativeLayout btnUserInfo;
    private RelativeLayout btnChangeSchool;
    private RelativeLayout btnChangeID;
    private RelativeLayout btnMyPhoto;
    private RelativeLayout btnMyCollect;
    private RelativeLayout btnMyFile;
    private RelativeLayout btnSetting;

    private ImageView imgHead;
    private TextView tvName, tvId, tvType, tvSchoolName;
    TextView tvIdName;
    PopupMenu mPopMenu;

    public void recycleResource() {

    }

    @Override
    protected int setView() {
        return R.layout.activity_me;
    }

    @Override
    protected void findViews() {
        btnUserInfo = (RelativeLayout) findViewById(R.id.me_user_info_layout);
        btnChangeSchool = (RelativeLayout) findViewById(R.id.me_change_school_layout);
        btnChangeID = (RelativeLayout) findViewById(R.id.me_change_identity_layout);
        btnMyPhoto = (RelativeLayout) findViewById(R.id.me_myphonto_layout);
        btnMyCollect = (RelativeLayout) findViewById(R.id.me_mycollect_layout);
        btnMyFile = (RelativeLayout) findViewById(R.id.me_file_layout);
        btnSetting = (RelativeLayout) findViewById(R.id.me_set_layout);
        imgHead = (ImageView) findViewById(R.id.me_personal_head);
        tvName = (TextView) findViewById(R.id.me_personal_name);
        tvId = (TextView) findViewById(R.id.me_personal_id);
        tvType = (TextView) findViewById(R.id.me_personal_type);
        tvSchoolName = (TextView) findViewById(R.id.tv_school_name);
        tvIdName = (TextView) findViewById(R.id.tv_id_name);
    }

    @Override
    protected void initEvent() {
        BtnOnClickListener btnOnClickListener = new BtnOnClickListener(this);
        btnUserInfo.setOnClickListener(btnOnClickListener);
        btnChangeSchool.setOnClickListener(btnOnClickListener);
        btnMyCollect.setOnClickListener(btnOnClickListener);
        btnMyFile.setOnClickListener(btnOnClickListener);
        btnMyPhoto.setOnClickListener(btnOnClickListener);
        btnSetting.setOnClickListener(btnOnClickListener);
        btnChangeID.setOnClickListener(btnOnClickListener);

        // A new menu is built on every tap and kept in mPopMenu, replacing the previous one. It is
        // anchored to the button, three times the button's width wide and wrap-content high.
        setRightBtnListener(new RepeatSafeClickListener() {

            @Override
            public void avertRepeatOnClick(View v) {
                mPopMenu = ShareHelper.buildPopupMenu(MeActivity.this, R.string.sys_set);
                mPopMenu.showAt(v, v.getWidth() * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    @Override
    protected void init() {
        setFlingFinish(false);
        setTitleText(R.string.sys_set);
        tvType.setText(getString(R.string.teacher));
        setRightBtnBG(R.drawable.add_friend_selector);

    }

    /**
     * Avatar URL last displayed. onActivityResult compares it with the current avatar to skip
     * reloading an unchanged image, and it calls equals on this field, so it relies on loadData
     * having stored a non-null value.
     */
    private String tempImgHeadPath;

    @Override
    protected void loadData() {
        UserInfo userInfo = getUserInfo();
        tvName.setText(userInfo.getRealName());
        // Appending "" makes a String, so TextView shows it as text rather than treating the int
        // as a resource id.
        tvId.setText(userInfo.getUserId() + "");
        tempImgHeadPath = userInfo.getAvatar();
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), imgHead, AppConfig.getHeadImageOptions());

        setCurrentName();
    }

    /**
     * EventBus picks the handler by event type: a SettingItem sets the role label and a
     * SettingValue sets the school label. A null value leaves the label as it is.
     */
    public void onEventMainThread(SettingItem settingItem) {
        String _name = settingItem.getValue();
        if (_name != null) {
            tvIdName.setText(_name);
        }
    }

    public void onEventMainThread(SettingValue settingValue) {
        String _name = settingValue.getValue();
        if (_name != null) {
            tvSchoolName.setText(_name);
        }
    }

    private void setCurrentName() {
        final UserInfo userInfo = getUserInfo();
        // An exception thrown before the labels are set is printed and leaves them as they were.
        try {
            String idName = "";
            String schoolName = getXiXinApplication().getCurrentSchool().getSchoolName();

            int identity = FileStorage.getInt("IDENTITY_CHANGE" + userInfo.getUserId(), -1);
            // -1 (absent) and 0 both count as no stored identity, the same rule
            // IdentityChangeActivity.resolveIdentity uses.
            if (identity == -1 || identity == 0) {
                // In this branch idName stays empty, and the callback sets the label itself from
                // the fetched role.
                RelationDao.getInstance().requestAllClasses(getUserInfo(), new ResultCallback() {
                    @Override
                    public void success(Object result) {
                        // The result is taken as the role mask. For example, 3 is cached for
                        // IdentityChangeActivity, which turns it into student and teacher rows,
                        // while the label shows the name for getDefaultRole(3).
                        int roleId = (Integer) result;
                        FileStorage.putInt("USER_ROLE" + userInfo.getUserId(), roleId);
                        String idName = UserInfo.getStrByRoleId(UserInfo.getDefaultRole(roleId));
                        tvIdName.setText(idName);
                    }

                    @Override
                    public void failed(int errorCode, Object result) {
                        // On failure the role from UserInfo is used for the label and nothing is
                        // cached, so the next call asks again.
                        int roleId = userInfo.getUserRole();
                        String idName = UserInfo.getStrByRoleId(UserInfo.getDefaultRole(roleId));
                        tvIdName.setText(idName);
                    }
                });
            } else {
                idName = UserInfo.getStrByRoleId(UserInfo.getDefaultRole(identity));
            }
            tvSchoolName.setText(schoolName);
            tvIdName.setText(idName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void preCreate() {
        super.preCreate();
        // Registering here lets events reach the onEventMainThread handlers; the matching
        // unregister in onDestroy stops the bus from holding this activity afterwards.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Records this screen as the current one before the base onResume runs.
        ActivityInfoManager.getInstance().setCurrentActivity(getCurrentActivityInfo());
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch runs for any result code, and the avatar is reloaded only when its URL
        // changed.
        if (requestCode == REQUEST_CODE_UPDATE_NAME) {
            tvName.setText(getUserInfo().getRealName());
            if (!tempImgHeadPath.equals(getUserInfo().getAvatar())) {
                ImageLoader.getInstance().displayImage(getUserInfo().getAvatar(), imgHead, AppConfig.getHeadImageOptions());
                tempImgHeadPath = getUserInfo().getAvatar();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHANGE_SCHOOL) {
            // Requires the activity to be hosted by MainActivity, since getParent is cast to it; a
            // null study desk is skipped.
            StudyDeskActivity deskActivity = ((MainActivity) getParent()).getStudyDesk();
            if (deskActivity != null) {
                deskActivity.setJoinBg();
                deskActivity.updateSchoolApp();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            ShareHelper.handleShareIntent(this, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When embedded in MainActivity, key events and their result are left to the parent
        // activity.
        if (getParent() instanceof MainActivity) {
            return getParent().onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
