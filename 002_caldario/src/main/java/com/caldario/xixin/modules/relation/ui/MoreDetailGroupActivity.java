/*
 * Shows the details of one group passed in through the intent and lets the user act on it: open
 * its chat, view its members, ask to join, or, from the right title button's menu, dismiss, edit,
 * set admins or quit. The GroupInfo from the intent first fills the views. For plain groups a
 * server fetch then replaces it and fills them again, while a membership check decides which
 * buttons show. For non-class groups that check also asks for the masters list, and
 * membersCallback turns it into menu items. EventBus handlers keep the member count, name and
 * description current. The shared state is mGroupInfo, the running mGroupNum and the menu insert
 * position index.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddQunEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddQunMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteQunMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshGroupMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.UpdateMoreDetailGroup;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DateFormatter;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.MenuDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MoreDetailGroupActivity extends BaseActivity {
    Button send;
    RelativeLayout moreDetailClassNumber;
    GroupInfo mGroupInfo;
    Button mMoreAddGroupBtn;
    private int intoType;
    private TextView mTVClassName, mXixinId, mSchoolName, mClassMember, mCreateTime, mClassDesc;
    private ImageView mHeadImg;
    /**
     * Member count on screen. It is seeded from GroupInfo.getCount in setGroupInfo and then moved
     * by the add and delete events; two of those handlers keep it at 1 or more.
     */
    private int mGroupNum;
    private LinearLayout mMoreDetailTopLayout;
    private TextView mClassMemberTitle;
    private TextView mClassDescTitle;
    private TextView mCreateTimeTitle;

    /**
     * Runs for any DeleteQunMemberEvent, without comparing group ids. Example: a count of 1 drops
     * to 0, is reset to 1 and still shows 1.
     */
    public void onEventMainThread(DeleteQunMemberEvent event) {
        mGroupNum--;
        if (mGroupNum < 1) {
            mGroupNum = 1;
        }
        mClassMember.setText(mGroupNum + "");
    }

    @SuppressWarnings("unchecked")
    public void onEventMainThread(RefreshGroupMemberEvent event) {
        // A group joined here has its members stored only after the join, so the local list read
        // for the menu may still be empty: the menu is built from the arrived members instead, and
        // membership is checked again now that the group is stored.
        if (event.getId() == mGroupInfo.getGroupId().longValue() && event.getResultCode() == 0) {
            List<UserInfo> masters = new ArrayList<UserInfo>();
            for (UserInfo user : (List<UserInfo>) event.getData()) {
                // Keeps role 3 users only, the same role getGroupMember asks the server for, so
                // membersCallback gets the same kind of list on both paths.
                if (user.getUserRole() == 3) {
                    masters.add(user);
                }
            }
            // membersCallback adds items only while index is 0, so a repeat refresh after the menu
            // is built adds nothing.
            membersCallback.success(masters);
            checkMemberInGroup();
        }
    }
    
    /**
     * Changes only the two text views and checks no group id. mGroupInfo keeps its old values, so
     * a later setGroupInfo call would show those again.
     */
    public void onEventMainThread(UpdateMoreDetailGroup group){
        mTVClassName.setText(group.getmGroupName());
        mClassDesc.setText(group.getmGroupDesc());
    };

    public void onEventMainThread(AddQunEvent event) {
        // Group ids are compared as int values. On a match the count goes up, and the membership
        // check runs again so the join button and menu can switch to the member state.
        if (((GroupInfo) event.getData()).getGroupId().intValue() == mGroupInfo.getGroupId().intValue()) {
            mGroupNum++;
            mClassMember.setText(mGroupNum + "");
            checkMemberInGroup();
        }
    }

    /**
     * Like the delete handler, this counts every member-add event whatever its group. The floor of
     * 1 only matters if the count was already below zero.
     */
    public void onEventMainThread(AddQunMemberEvent event) {
        mGroupNum++;
        if (mGroupNum < 1) {
            mGroupNum = 1;
        }
        mClassMember.setText(mGroupNum + "");
    }

    @Override
    protected void preCreate() {
        // -1 when the extra is absent.
        intoType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
        // May be null, which setGroupInfo tolerates. loadHttpData and checkMemberInGroup read it
        // directly, so callers are expected to supply it.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        setTag(toString());
    }

    @Override
    protected int setView() {
        return R.layout.activity_moredetail;
    }

    @Override
    protected void findViews() {
        send = (Button) findViewById(R.id.mored_detail_send);
        mMoreAddGroupBtn = (Button) findViewById(R.id.more_add_group_btn);
        mHeadImg = (ImageView) findViewById(R.id.mored_detail_img);
        // The menu is built here so that getGroupMember and the right title button both have it.
        // It starts with cancel alone; the role items go in before it once the member list arrives.
        bottonChooseMenu = new MenuDialog(this);
        initBottonChooseMenu();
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
    }

    @Override
    protected void initEvent() {
        // All four targets share one RepeatSafeClickListener, which tells them apart by view id.
        send.setOnClickListener(onClickHandle);
        moreDetailClassNumber.setOnClickListener(onClickHandle);
        mMoreAddGroupBtn.setOnClickListener(onClickHandle);
        setRightBtnListener(onClickHandle);
    }

    @Override
    protected void init() {
        setTitleText(R.string.group_details);

        // Fills the views from the intent's GroupInfo at once, before any server data, so the
        // screen is not blank while loadData fetches.
        setGroupInfo();

        // Registered only after the views exist, because every handler writes to them; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // loadHttpData hides this on each of its three outcomes: success, failure and non-plain
        // group types.
        showMiddleProgressBar(getString(R.string.group_details));

        // The membership check below runs alongside this fetch, using the intent's group type and
        // id rather than the server copy.
        loadHttpData();
        
        // 默认进来的时候就判断是否是群里的人
        checkMemberInGroup();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity whose views
        // are gone.
        EventBus.getDefault().unregister(this);
        ActivityInfoManager.getInstance().removeActivity(this);
    }

    /**
     * Asks the server for the group's join status before joining. Success and code 4404 go
     * straight to applyAddGroup, and 4411 opens the message-verify screen with type 5 for this
     * group id. 4405 does nothing, 4406 shows the verify-exception toast, and any other code shows
     * the server text. Example: code 4406 gives a toast and no join request.
     */
    final void checkPermission() {
        RelationDao.getInstance().requestGroupStatus(mGroupInfo.getGroupId(), new ResultCallback() {
            @Override
            public void success(Object result) {
                applyAddGroup(mGroupInfo);
            }

            @Override
            public void failed(int errorCode, Object data) {
                switch (errorCode) {
                case 4411:
                    RelationNavigator.startMessageVerifyWithId(MoreDetailGroupActivity.this, R.string.group_details,
                            getUserInfo(), 5, mGroupInfo.getGroupId());
                    break;
                case 4404:
                    applyAddGroup(mGroupInfo);
                    break;
                case 4405:
                    break;
                case 4406:
                    showToastError(R.string.group_verify_exception);
                    break;
                default:
                    // The failure data is cast to String; when it is null or empty the time-out
                    // text is shown instead.
                    String errStr = (String) data;
                    if (TextUtils.isEmpty(errStr)) {
                        errStr = getString(R.string.login_error_time_out);
                    }
                    showToastError(errStr);
                    break;
                }
            }
        });
    }

    /**
     * Sends the join request behind a progress bar. On success it marks the group as a plain
     * group, announces it as added, posts a joined notice into its chat, toasts, and checks
     * membership again so the join button hides. Code 4403 gets the group-full alert; anything
     * else gets the server text or the time-out text.
     */
    final void applyAddGroup(final GroupInfo info) {
        showMiddleProgressBar(getString(R.string.group_details));
        RelationDao.getInstance().showGroupAction(MoreDetailGroupActivity.this, info.getGroupId(), null, new ResultCallback() {

            @Override
            public void success(Object result) {
                hideMiddleProgressBar();
                // Set before notifyGroupAdded and sendNotification so both receive the object with
                // the plain-group type.
                info.setQunType(GroupType.GROUP_TYPE_QUN);
                RelationDao.getInstance().notifyGroupAdded(info);

                String content = getString(R.string.has_joined_group);
                ChatDao.getInstance().sendNotification(info, content);
                showToastSuccess(R.string.add_success);
                // This check can still run before the group's members are stored locally. The
                // RefreshGroupMemberEvent handler builds the menu and checks again once they
                // arrive.
                checkMemberInGroup();
            }

            @Override
            public void failed(int errorCode, Object data) {
                hideMiddleProgressBar();
                switch (errorCode) {
                case 4403:
                    showToastAlert(R.string.full_member_group);
                    break;
                default:
                    String errStr = (String) data;
                    if (TextUtils.isEmpty(errStr)) {
                        errStr = getString(R.string.login_error_time_out);
                    }
                    showToastAlert(errStr);
                    break;
                }
            }
        });
    }

    private final int longTime = 1000;
    /**
     * Single click handler for the send button, member row, join button and right title button.
     */
    private RepeatSafeClickListener onClickHandle = new RepeatSafeClickListener() {

        @Override
        public void avertRepeatOnClick(View v) {
            int i = v.getId();
            if (i == R.id.mored_detail_send) {
                // Opens the group chat with flag 2.
                ChatNavigator.jumpToChatWithGroup(MoreDetailGroupActivity.this, R.string.group_details,
                        mGroupInfo, 2);
            } else if (i == R.id.mored_detail_class_member_layout) {
                // Opens the member list in mode 1; mode 3 is used for setting admins from the
                // menu.
                RelationNavigator.startGroupMember(MoreDetailGroupActivity.this, R.string.group_details,
                        mGroupInfo, 1);
            } else if (i == R.id.more_add_group_btn) {
                // Joining always goes through the status check first, never straight to
                // applyAddGroup.
                checkPermission();
            } else if (i == getRightId()) {
                // Until membersCallback has inserted role items, this menu holds only cancel.
                bottonChooseMenu.show();

            }
        }
    };

    /**
     * Fills the views from mGroupInfo and does nothing when it is null. Only plain groups get the
     * group background, titles, name, ID and member count here. Creation time, description and
     * avatar are set for every type.
     */
    final void setGroupInfo() {
        long groupTime;
        if (mGroupInfo != null) {
            groupTime = mGroupInfo.getCreateDate();
            if (mGroupInfo.getQunType() == GroupType.GROUP_TYPE_QUN) {

                mMoreDetailTopLayout.setBackgroundColor(getResources().getColor(
                        R.color.MoreDetail_group_bg_color));
                mClassMemberTitle.setText(R.string.group_member);
                mCreateTimeTitle.setText(R.string.group_createtime);
                mClassDescTitle.setText(R.string.group_desc);

                mTVClassName.setText(mGroupInfo.getGroupName());
                mXixinId.setText(getString(R.string.xixin_id, mGroupInfo.getGroupId()));
                // Re-seeding from the server count discards any changes the events made before
                // this call.
                mGroupNum = mGroupInfo.getCount();// 群人数
                mClassMember.setText(mGroupNum + "");
                mSchoolName.setVisibility(View.GONE);

            }

            // The stored creation time is taken as seconds and multiplied by 1000 for the
            // formatter. Example: 1,000,000 becomes 1,000,000,000 ms.
            mCreateTime.setText(DateFormatter.formatDate(groupTime * 1000L));
            String str = mGroupInfo.getGroupDesc();
            // Only a null description gets the placeholder; an empty string is shown as is.
            if (str == null) {
                str = getString(R.string.no_desc);
            }
            mClassDesc.setText(str);

            String imageUrl = mGroupInfo.getClassAvatar();
            Logger.debug("debug", "imageUrl :" + imageUrl);
            mGroupInfo.getClassType();

            // With no avatar URL, mHeadImg keeps whatever the layout gives it.
            if (imageUrl != null && !"".equals(imageUrl))
                ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(mHeadImg),
                        AppConfig.imageOptions, AppConfig.getLoadingListener());
        }
    }

    public void recycleResource() {

    }

    MenuDialog bottonChooseMenu;

    /**
     * Next insert position in the menu; 0 means no role items yet. Each role item goes in at
     * index++, ahead of cancel. Example: a master gets items at 0, 1 and 2, cancel moves to 3, and
     * index ends at 3.
     */
    int index = 0;

    /**
     * Only the success result is handled here; a failed check leaves the buttons as they are.
     */
    final void checkMemberInGroup() {
        // A member gets the member row enabled, the join button hidden, and send shown unless
        // classType is 1; non-class groups also fetch masters for the menu. A non-member gets the
        // row disabled and send hidden, and the join button appears only for non-class groups.
        RelationDao.getInstance().checkIsMember(mGroupInfo.getQunType(), mGroupInfo.getGroupId(), new ResultCallback() {

            @Override
            public void success(Object result) {
                if ((Boolean) result) // 已在群中

                {
                    moreDetailClassNumber.setEnabled(true);
                    Integer classType = mGroupInfo.getClassType();
                    
            		// classType is checked for null before the unboxing comparison, which would
            		// otherwise throw.
            		if (classType != null && classType == 1) {
            			send.setVisibility(View.GONE);
            		} else {
            			send.setVisibility(View.VISIBLE);
            		}
            		
                    mMoreAddGroupBtn.setVisibility(View.GONE);
                    // Class groups never fetch masters, so their menu stays as cancel alone.
                    if (mGroupInfo.getQunType() != GroupType.GROUP_TYPE_CLASS) {
                        getGroupMember();
                    }
                } else {
                    moreDetailClassNumber.setEnabled(false);
                    send.setVisibility(View.GONE); // 未加入不显示发起讨论
                    
                    if (mGroupInfo.getQunType() != GroupType.GROUP_TYPE_CLASS) {
                        mMoreAddGroupBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    final void initBottonChooseMenu() {
        // Cancel goes in at index 0 without moving index, so every later item lands above it and
        // cancel stays last.
        bottonChooseMenu.insertItem(index, getString(R.string.cancel), new RepeatSafeClickListener() {

            @Override
            public void avertRepeatOnClick(View v) {
                bottonChooseMenu.dismiss();
            }
        });
    }

    /**
     * 判断当前用户是否属于指定角色的群成员，是则添加解散群、编辑群资料和设置管理员，否则添加退出群
     */
    final void getGroupMember() {
        // Asks only for role 3 members; their list reaches membersCallback.
        int role[] = { 3 };
        RelationDao.getInstance().requestGroupUsers(mGroupInfo.getQunType(), mGroupInfo.getGroupId(), membersCallback, role);
    }

    /** Adds the role items once, from the first non-empty list of the group's masters. */
    final ResultCallback membersCallback = new ResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void success(Object result) {
                List<UserInfo> mMembers = (List<UserInfo>) result;
                // The index == 0 guard makes a second successful result, such as one from the
                // refresh event, add no duplicate items. An empty or null list leaves both the
                // menu and the right button's look unchanged.
                if (mMembers != null && !mMembers.isEmpty() && index == 0) {
                    // The right button only gets its menu look once there are items besides
                    // cancel.
                    setRightBtnBG(R.drawable.more_right_bg_selector);
                    UserInfo master = mMembers.get(0);
                    // Relies on UserInfo equality. If the current user is among the masters, three
                    // items go in (dismiss, edit, set admins); otherwise one exit item goes in.
                    if (mMembers.contains(getUserInfo())) {
                        bottonChooseMenu.insertItem(index++, getString(R.string.dismiss_group),
                                new RepeatSafeClickListener() {
                                    @Override
                                    public void avertRepeatOnClick(View v) {
                                        showDismissDialog();
                                        bottonChooseMenu.dismiss();
                                    }
                                });
                        
                        bottonChooseMenu.insertItem(index++, getString(R.string.edit_group_data),
                                new RepeatSafeClickListener() {
                                    @Override
                                    public void avertRepeatOnClick(View v) {
                                        bottonChooseMenu.dismiss();
                                        // Opens the group edit form in mode 2 with the back label.
                                        RelationNavigator.startCreateGroupTableForInfo(MoreDetailGroupActivity.this,
                                                R.string.go_back, mGroupInfo, 2);
                                        // 打开编辑界面
                                    }
                                });
                        
                        bottonChooseMenu.insertItem(index++, "设置管理员",
                                new RepeatSafeClickListener() {
                                    @Override
                                    public void avertRepeatOnClick(View v) {
                                        // The member list in mode 3 is where admins are set.
                                        RelationNavigator.startGroupMember(MoreDetailGroupActivity.this,
                                                R.string.group_details, mGroupInfo, 3);
                                        bottonChooseMenu.dismiss();
                                    }
                                });
                    } else {
                        bottonChooseMenu.insertItem(index++, getString(R.string.exit_group),
                                new RepeatSafeClickListener() {
                                    @Override
                                    public void avertRepeatOnClick(View v) {
                                        showQuitGroupDialog();
                                        bottonChooseMenu.dismiss();
                                    }
                                });
                    }
                }
            }
        };

    private void chooseRole() {
        // Wraps this group in a DiscussionParam and opens the friend chooser with it.
        DiscussionParam param = new DiscussionParam(888, mGroupInfo, 6);
        ChatNavigator.jumpToChooseFriendWithFlag(this, R.string.go_back, param, false);
    }
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("debug", "--" + requestCode + ":" + resultCode);
        // Handles only request code 1 with RESULT_OK. The chosen users come back as a serializable
        // list under the same key used for the intent's group.
        if (requestCode == 1 && resultCode == RESULT_OK) {// 选择成员
            @SuppressWarnings("unchecked")
            List<UserInfo> mInfos = (List<UserInfo>) data.getSerializableExtra("INTENT_FLAG_OBJ");
            Logger.debug("debug", "mInfos: " + mInfos.size());
            // Each chosen user gets a separate add request and its own toast. Example: three users
            // mean three requests and three toasts, which may mix success and failure.
            for (UserInfo u : mInfos) {
                long xixinGroupId = 0;
                xixinGroupId = mGroupInfo.getGroupId();
                RelationDao.getInstance().requestAddMember(MoreDetailGroupActivity.this, (int) xixinGroupId,
                        u.getUserId(), "", "", "", "", 1, new ResultCallback() {
                            public void failed(int error, Object retObject) {
                                // The base callback's behaviour runs before the toast, in both
                                // branches.
                                super.failed(error, retObject);
                                ToastUtil.makeText(MoreDetailGroupActivity.this, "设置失败", Toast.LENGTH_SHORT,
                                        true).show();
                            };

                            public void success(Object retObject) {
                                super.success(retObject);
                                ToastUtil.makeText(MoreDetailGroupActivity.this, "设置成功", Toast.LENGTH_SHORT,
                                        true).show();
                            };
                        });
            }
        }
        // Called on every path, including results this screen does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for confirmation first. On OK it asks the server to destroy the group. Success removes
     * the local chat session, toasts and closes this screen; failure toasts and leaves the screen
     * open.
     */
    final void showDismissDialog() {
        CwDialog dialog = new CwDialog(this, false, false);
        dialog.setMessageText(getString(R.string.comfirm_dissolve_qun), 16, android.graphics.Color.BLACK);
        dialog.setTitle(R.string.tips);
        dialog.setTitleTextColor(android.graphics.Color.BLACK);
        dialog.setOkButtonRes(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showMiddleProgressBar(getResources().getString(R.string.group_details));
                RelationDao.getInstance().requestDestroyGroup(MoreDetailGroupActivity.this, mGroupInfo.getGroupId(), new ResultCallback() {
                    @Override
                    public void success(Object result) {
                        hideMiddleProgressBar();
                        // The session type always comes from the plain-group type, whatever
                        // mGroupInfo's own type is.
                        SessionDao.deleteSession(mGroupInfo.getGroupId(),
                                SessionHistory.getSessionTypeByGroupType(GroupType.GROUP_TYPE_QUN), null);
                        showToastSuccess(getString(R.string.dissolv_qun_suc1));
                        finish();
                    }

                    @Override
                    public void failed(int errorCode, Object data) {
                        hideMiddleProgressBar();
                        showToastError(R.string.dismiss_group_fail);
                    }
                });
            }
        });
        dialog.setCancelButtonRes(R.string.cancel, null);
        dialog.show();
    }
    
    /**
     * Same flow as the dismiss dialog with the quit texts. On success it deletes the local
     * session, toasts and finishes; on failure it toasts and stays.
     */
    final void showQuitGroupDialog() {
        CwDialog dialog = new CwDialog(this, false, false);
        dialog.setMessageText(getString(R.string.quit_qun_and_del), 16, android.graphics.Color.BLACK);
        dialog.setTitle(R.string.tips);
        dialog.setTitleTextColor(android.graphics.Color.BLACK);
        dialog.setOkButtonRes(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showMiddleProgressBar(getResources().getString(R.string.group_details));
                
                RelationDao.getInstance().requestGroupMembersList(MoreDetailGroupActivity.this, mGroupInfo.getGroupId(),
                        new ResultCallback() {
                            @Override
                            public void success(Object result) {
                                hideMiddleProgressBar();
                                SessionDao.deleteSession(mGroupInfo.getGroupId(),
                                        SessionHistory.getSessionTypeByGroupType(GroupType.GROUP_TYPE_QUN),
                                        null);
                                showToastSuccess(R.string.exit_group_success);
                                finish();
                            }

                            @Override
                            public void failed(int errorCode, Object data) {
                                hideMiddleProgressBar();
                                showToastError(R.string.exit_group_fail);
                            }
                        });
            }
        });
        dialog.setCancelButtonRes(R.string.cancel, null);
        dialog.show();
    }

    private void loadHttpData() {
        // Only plain groups are fetched from the server. Other types keep the intent's data, and
        // the progress bar is hidden straight away.
        if (mGroupInfo.getQunType() == GroupType.GROUP_TYPE_QUN) {
            RelationDao.getInstance().requestGroupInfoFromServer(mGroupInfo.getGroupId(), new ResultCallback() {
                @Override
                public void success(Object result) {
                    // The server object replaces mGroupInfo entirely. The type is set on it again
                    // because later membership checks, menus and dialogs read it.
                    mGroupInfo = (GroupInfo) result;
                    mGroupInfo.setQunType(GroupType.GROUP_TYPE_QUN);
                    setGroupInfo();
                    hideMiddleProgressBar();
                }

                @Override
                public void failed(int errorCode, Object data) {
                    hideMiddleProgressBar();
                    // Shows the server's message when one is given, else the generic load-failure
                    // text.
                    if (data != null && !data.equals("")) {
                        showToastError(data.toString());
                    } else {
                        showToastError(R.string.getGroupInfo_failed);
                    }
                }
            });
        } else {
            hideMiddleProgressBar();
        }
    }
}
