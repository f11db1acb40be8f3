/*
 * Shows the details of a class-type group passed in through the intent, refreshes them from a
 * class-member request, and lets the user dissolve, quit or edit the class. preCreate reads the
 * GroupInfo and jump type, init registers with EventBus and fills the views from the passed
 * object, and loadData sends the request for class groups. The request's success replaces
 * mClassInfo, sets owner, builds the right-button menu and repaints. EventBus handlers keep the
 * member count, name and description in step with other screens and close this screen when its
 * class is deleted. owner must be set before the menu is built and the views are repainted,
 * because both read it.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddClassMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteClassEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteClassMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.UpdateMoreDetailClass;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DateFormatter;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.MenuDialog;

import de.greenrobot.event.EventBus;

public class MoreDetailClassActivity extends BaseActivity {
    private final int lengTime = 1000;
    private Button mSendBtn;
    private Button mMoreAddGroupBtn;
    private ImageView mHeadImg;
    MenuDialog bottonChooseMenu;
    private LinearLayout mMoreDetailTopLayout;
    private RelativeLayout moreDetailClassNumber;
    private TextView mTVClassName;
    private TextView mXixinId;
    private TextView mSchoolName;
    TextView mClassMember;
    private TextView mCreateTime;
    private TextView mClassDesc;
    private TextView mClassMemberTitle;
    private TextView mCreateTimeTitle;
    private TextView mClassDescTitle;

    private RelativeLayout mAuthCodeLayout;
    private LinearLayout mCodeLayout;

    /**
     * Insertion position for menu items. It starts at 0 and is raised only by the post-increment
     * on the edit item, so that item is inserted at 0 and index becomes 1 afterwards.
     */
    private int index = 0;
    /**
     * Jump type passed in by the caller
     */
    private int intoType;
    /**
     * Class info
     */
    GroupInfo mClassInfo;
    /**
     * Number of class members
     */
    int mclassNum;
    /**
     * User id of the class owner, 0 until the class info is loaded
     */
    int owner = 0;

    @Override
    protected void preCreate() {
        // Defaults to -1 when the extra is absent; the value 3 keeps the send button hidden for
        // class types 5 and 2.
        intoType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
        // May be null if the extra is missing; setClassDetailInfo checks for null before filling
        // any view.
        mClassInfo = (GroupInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        setTag(this.toString());
    }

    @Override
    protected int setView() {
        return R.layout.activity_moredetail_class;
    }

    @Override
    protected void findViews() {
        mSendBtn = (Button) findViewById(R.id.mored_detail_send);
        mMoreAddGroupBtn = (Button) findViewById(R.id.more_add_group_btn);
        mHeadImg = (ImageView) findViewById(R.id.mored_detail_img);
        // Created here so the right button and initClsBottomMenu share one dialog; no items are
        // added until the class request succeeds and the class type is 6.
        bottonChooseMenu = new MenuDialog(this);
        mMoreDetailTopLayout = (LinearLayout) findViewById(R.id.MoreDetail_top_Layout);
        moreDetailClassNumber = (RelativeLayout) findViewById(R.id.mored_detail_class_member_layout);
        mTVClassName = (TextView) findViewById(R.id.mored_detail_class_name);
        mXixinId = (TextView) findViewById(R.id.mored_detail_number);
        mSchoolName = (TextView) findViewById(R.id.mored_detail_shool_name);
        mClassMember = (TextView) findViewById(R.id.class_member);
        mCreateTime = (TextView) findViewById(R.id.create_time);
        mClassDesc = (TextView) findViewById(R.id.class_desc);

        mClassMemberTitle = (TextView) findViewById(R.id.class_member_title);
        mCreateTimeTitle = (TextView) findViewById(R.id.create_time_title);
        mClassDescTitle = (TextView) findViewById(R.id.class_desc_title);

        mAuthCodeLayout = (RelativeLayout) findViewById(R.id.auth_code_layout);
        mCodeLayout = (LinearLayout) findViewById(R.id.code_layout);
    }

    @Override
    protected void initEvent() {
        // All four views and the right title button share onClickHandle, which dispatches on the
        // clicked view's id.
        mSendBtn.setOnClickListener(onClickHandle);
        moreDetailClassNumber.setOnClickListener(onClickHandle);
        mMoreAddGroupBtn.setOnClickListener(onClickHandle);
        mAuthCodeLayout.setOnClickListener(onClickHandle);
        setRightBtnListener(onClickHandle);
    }

    @Override
    protected void init() {
        // Registration lets the onEventMainThread handlers below receive events; onDestroy
        // unregisters, so registering twice or not unregistering would leak this activity.
        EventBus.getDefault().register(this);
        setTitleText(R.string.group_details);
        // First paint from the intent object; owner is still 0 here, so the auth-code row stays
        // hidden until the request's result repaints.
        setClassDetailInfo();
    }

    /**
     * The progress bar shown here is hidden by the callbacks in loadHttpData, or at once when no
     * request is sent.
     */
    @Override
    protected void loadData() {
        showMiddleProgressBar(getString(R.string.group_details));
        loadHttpData();
        // loadHttpData sends a request under this same condition, so for any other group type
        // nothing will hide the progress bar except the else branch here.
        if ((mClassInfo.getQunType()).intValue() == GroupType.GROUP_TYPE_CLASS) {
            mSendBtn.setText("进入班级聊天");
        } else {
            Logger.debug("debug", "mClassInfo.getQunType()=" + mClassInfo.getQunType());
            hideMiddleProgressBar();
        }
    }

    public void recycleResource() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityInfoManager.getInstance().remove(this);
    }

    /**
     * Fills the header and detail views from mClassInfo. It runs once with the intent data and
     * again after the request succeeds. Views it changes only in some branches keep their earlier
     * state, for example the auth-code row is never set back to gone.
     */
    final void setClassDetailInfo() {
        if (mClassInfo != null) {
            long createDate = mClassInfo.getCreateDate();
            if ((mClassInfo.getQunType()).intValue() == GroupType.GROUP_TYPE_CLASS) {
                mMoreDetailTopLayout.setBackgroundColor(getResources().getColor(R.color.MoreDetail_class_bg_color));
                mClassMemberTitle.setText(R.string.class_member);
                mCreateTimeTitle.setText(R.string.class_createtime);
                mClassDescTitle.setText(R.string.class_desc);
                mTVClassName.setText(mClassInfo.getGroupName());
                mXixinId.setText(getString(R.string.xixin_id, mClassInfo.getClassId()));
                if (mClassInfo.getSchool() != null) {
                    mSchoolName.setText(mClassInfo.getSchool().getSchoolName());
                }
                mclassNum = mClassInfo.getClassMemberNum();
                mClassMember.setText((mclassNum) + "");

                Integer classType = mClassInfo.getClassType();
                // The row is shown only once owner is loaded, owner is the current user, and the
                // class type is not 1 (null counts as not 1). For example, with owner 42, user 42
                // and class type 6 it is shown; with class type 1 it stays hidden.
                if (owner != 0 && owner == getUserInfo().getUserId() && (classType == null || classType.intValue() != 1)) {
                    mAuthCodeLayout.setVisibility(View.VISIBLE);
                }

                // Class groups hide the send button first; class types 5 and 2 below may show it
                // again.
                mSendBtn.setVisibility(View.GONE);
            }
            // createDate is multiplied by 1000 before formatting, so it is treated as seconds;
            // 1,000,000 becomes 1,000,000,000.
            mCreateTime.setText(DateFormatter.formatDate(createDate * 1000));
            String classDesc = TextUtils.isEmpty(mClassInfo.getGroupDesc()) ? getResources().getString(R.string.no_desc) : mClassInfo.getGroupDesc();
            mClassDesc.setText(classDesc);

            String url = mClassInfo.getClassAvatar();
            // A null class type counts as 0 and falls through to the avatar-URL branch.
            int classType = mClassInfo.getClassType() == null ? 0 : mClassInfo.getClassType();
            // Types 5, 6, 1 and 2 get fixed drawables, and only 5 and 2 show the send button,
            // unless intoType is 3. Every other type loads the URL avatar.
            if (classType == 5) {
                mHeadImg.setImageResource(R.drawable.teacher_qun_avator);
                if (intoType == 3) {
                    mSendBtn.setVisibility(View.GONE);
                } else {
                    mSendBtn.setVisibility(View.VISIBLE);
                }
            } else if (classType == 6) {
                mHeadImg.setImageResource(R.drawable.class_type_custom_tip);
            } else if (classType == 1) {
                mHeadImg.setImageResource(R.drawable.class_type_original_tip);
            } else if (classType == 2) {
                mHeadImg.setImageResource(R.drawable.class_type_original_tip);
                if (intoType == 3) {
                    mSendBtn.setVisibility(View.GONE);
                } else {
                    mSendBtn.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty or null URL leaves whatever image the view already has.
                if (url == null || "".equals(url)) {
                } else {
                    ImageLoader.getInstance().displayImage(url, new ImageViewAware(mHeadImg), AppConfig.AVATAR_CONFIG, AppConfig.getAvatarOptions(), null);
                }
            }
        }
    }

    public void onEventMainThread(DeleteClassEvent event) {
        // Only closes when the deleted class id matches this screen's class. The quit and dissolve
        // callbacks here post this event too, and finish on their own as well.
        if((int)event.getClassId()==mClassInfo.getClassId())
            finish();
    }

    public void onEventMainThread(DeleteClassMemberEvent event) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The count drops by one per event and is floored at 0, so a removal seen at 0
                // still shows 0.
                mclassNum -= 1;
                if (mclassNum < 0) {
                    mclassNum = 0;
                }
                mClassMember.setText(mclassNum + "");
            }
        });
    }

    public void onEventMainThread(AddClassMemberEvent event) {
        // The floor only applies when the loaded count was negative, for example -3 becomes -2 and
        // is then shown as 0.
        mclassNum += 1;
        if (mclassNum < 0) {
            mclassNum = 0;
        }
        mClassMember.setText(mclassNum + "");
    }
    public void onEventMainThread(UpdateMoreDetailClass  updateMoreDetailClass) {
        // Only the two views change; mClassInfo keeps its old name and description, so a later
        // repaint from setClassDetailInfo shows the old values again.
        mTVClassName.setText(updateMoreDetailClass.getClassName());
        mClassDesc.setText(updateMoreDetailClass.getmClassDesc());
    }
    private RepeatSafeClickListener onClickHandle = new RepeatSafeClickListener() {

        @Override
        public void avertRepeatOnClick(View v) {
            // The right title button has no fixed id here, so it is matched last through
            // getRightId.
            int id = v.getId();
            if (id == R.id.mored_detail_send) {
                ChatNavigator.jumpToChatWithGroup(MoreDetailClassActivity.this,
                        R.string.group_details, mClassInfo, 2);
            } else if (id == R.id.mored_detail_class_member_layout) {
                RelationNavigator.startClassMember(MoreDetailClassActivity.this,
                        R.string.group_details, mClassInfo, 1);
            } else if (id == R.id.auth_code_layout) {
                RelationNavigator.startInvitationWithName(
                        MoreDetailClassActivity.this, R.string.go_back, mClassInfo.getClassId().longValue(),
                        mClassInfo.getClassName());
            } else if (id == getRightId()) {
                // The menu holds items only if initClsBottomMenu ran for a class of type 6.
                bottonChooseMenu.show();
            }
        }
    };

    /**
     * Adds a cancel item at the current index that just dismisses the menu.
     */
    private void initBottonChooseMenu() {
        bottonChooseMenu.insertItem(index, getString(R.string.cancel),
                new RepeatSafeClickListener() {

                    @Override
                    public void avertRepeatOnClick(View v) {
                        bottonChooseMenu.dismiss();
                    }
                });
    }

    final void initClsBottomMenu() {
        // Only custom classes (type 6) get the right-button background and a menu; other types
        // leave the menu empty.
        if (mClassInfo.getClassType() != null && mClassInfo.getClassType().intValue() == 6) {
            Logger.debug("debug", "GroupInfo3: " + owner);
            setRightBtnBG(R.drawable.more_right_bg_selector);
            initBottonChooseMenu();
            // The owner gets dissolve and edit items and everyone else gets quit. Both paths rely
            // on owner having been set by the request's success before this method runs.
            if (owner == getUserInfo().getUserId()) {// 自己创建并且是群主
                bottonChooseMenu.insertItem(index, "解散班级", new RepeatSafeClickListener() {

                    @Override
                    public void avertRepeatOnClick(View v) {
                        showClassExitDialog();
                        bottonChooseMenu.dismiss();
                    }
                });
                bottonChooseMenu.insertItem(index++,
                        getString(R.string.edit_class_data), new RepeatSafeClickListener() {

                            @Override
                            public void avertRepeatOnClick(View v) {
                                bottonChooseMenu.dismiss();
                                RelationNavigator.startEditClassName(MoreDetailClassActivity.this,
                                        mClassInfo, R.string.go_back);
                            }
                        });
            } else {
                bottonChooseMenu.insertItem(index, getString(R.string.exit_class_group),
                        new RepeatSafeClickListener() {

                            @Override
                            public void avertRepeatOnClick(View v) {
                                showClassQuitDialog();
                                bottonChooseMenu.dismiss();
                            }
                        });
            }
        }
    }

    final void showClassExitDialog() {
        // Confirming shows the progress bar and sends the dissolve request; the cancel button has
        // no listener and only closes the dialog.
        CwDialog dialog = new CwDialog(this, false, false);
        dialog.setMessageText(getString(R.string.comfirm_dissolve_class), 16, Color.BLACK);
        dialog.setTitle(R.string.tips);
        dialog.setTitleTextColor(Color.BLACK);
        dialog.setOkButtonRes(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showMiddleProgressBar(getResources().getString(R.string.group_details));
                exitclassRequest();
            }
        });
        dialog.setCancelButtonRes(R.string.cancel, null);
        dialog.show();
    }

    final void showClassQuitDialog() {
        CwDialog dialog = new CwDialog(this, false, false);
        dialog.setMessageText(getString(R.string.quit_class_and_del), 16, Color.BLACK);
        dialog.setTitle(R.string.tips);
        dialog.setTitleTextColor(Color.BLACK);
        dialog.setOkButtonRes(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showMiddleProgressBar(getResources().getString(R.string.group_details));
                quitclassRequest();
            }
        });
        dialog.setCancelButtonRes(R.string.cancel, null);
        dialog.show();
    }

    /**
     * On success the bar is hidden and the session messages are loaded by group id while the
     * request itself uses the class id. A DeleteClassEvent carrying mClassInfo is posted, the
     * class list is re-requested and the screen closes. On failure only the bar is hidden and an
     * error toast is shown, so the screen stays open.
     */
    final void quitclassRequest() {
        RelationDao.getInstance().requestQuitClass(mClassInfo.getClassId(),
                new ResultCallback() {

                    @Override
                    public void success(Object data) {
                        hideMiddleProgressBar();
                        SessionDao.loadMsgAsync(mClassInfo.getGroupId().longValue(),
                                SessionHistory.getSessionTypeByGroupType(GroupType.GROUP_TYPE_CLASS), null);
                        DeleteClassEvent deleteClassEvent = new DeleteClassEvent();
                        deleteClassEvent.setData(mClassInfo);
                        EventBus.getDefault().post(
                                deleteClassEvent);
                        showToastSuccess(R.string.exit_class_group_success);
                        RelationDao.getInstance().requestAllClasses(getUserInfo(), null);
                        finish();
                    }

                    @Override
                    public void failed(int errorCode, Object data) {
                        hideMiddleProgressBar();
                        showToastError(R.string.exit_class_fail);
                    }
                });
    }

    final void exitclassRequest() {
        // Same success steps as quitclassRequest, except the request destroys the class and the
        // toast is shown after the class list is re-requested.
        RelationDao.getInstance().requestDestroyClass(mClassInfo.getClassId(),
                new ResultCallback() {

                    @Override
                    public void success(Object data) {
                        hideMiddleProgressBar();
                        SessionDao.loadMsgAsync(mClassInfo.getGroupId().longValue(),
                                SessionHistory.getSessionTypeByGroupType(GroupType.GROUP_TYPE_CLASS), null);
                        DeleteClassEvent deleteClassEvent = new DeleteClassEvent();
                        deleteClassEvent.setData(mClassInfo);
                        EventBus.getDefault().post(
                                deleteClassEvent);

                        RelationDao.getInstance().requestAllClasses(getUserInfo(), null);

                        showToastSuccess(getString(R.string.dissolv_class_suc1));
                        finish();
                    }

                    @Override
                    public void failed(int errorCode, Object data) {
                        hideMiddleProgressBar();
                        showToastError(R.string.dismiss_class_fail);
                    }
                });
    }

    /**
     * Sends no request for non-class groups; loadData hides the progress bar itself in that case.
     */
    private void loadHttpData() {
        if ((mClassInfo.getQunType()).intValue() == GroupType.GROUP_TYPE_CLASS) {
            RelationDao.getInstance().requestClassMembers(mClassInfo.getClassId().longValue(),
                new ResultCallback() {

                    @Override
                    public void success(Object object) {
                        // The response replaces the intent object entirely, and its qunType is
                        // forced to class so the class checks in setClassDetailInfo and loadData
                        // keep passing.
                        mClassInfo = (GroupInfo) object;
                        mClassInfo.setQunType(GroupType.GROUP_TYPE_CLASS);
                        // Set before building the menu and repainting, because both compare owner
                        // with the current user.
                        owner = mClassInfo.getRoomUserID();
                        initClsBottomMenu();
                        setClassDetailInfo();
                        hideMiddleProgressBar();
                    }

                    @Override
                    public void failed(int errorCode, Object data) {
                        hideMiddleProgressBar();
                        // A null or empty-string payload gets the generic message; any other
                        // payload is shown through its toString text.
                        if (data == null || data.equals("")) {
                            showToastError(R.string.getClassInfo_failed);
                        } else {
                            showToastError(data.toString());
                        }
                    }
                });
        }
    }

}
