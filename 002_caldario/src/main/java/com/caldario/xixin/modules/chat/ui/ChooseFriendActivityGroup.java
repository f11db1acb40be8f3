/*
 * Hosts a member picker as an activity group. init reads a DiscussionParam from the launching
 * intent and, after a short delay, starts the first child page inside friendContainer. It then
 * looks that page up by its LocalActivityManager id through selectActivityByType. Child pages and
 * the avatar gallery share checkedUsers, whose size drives the confirm button label and the
 * gallery scroll position. submitSelection creates a discussion, adds members to an existing one,
 * or opens a one-to-one chat, handing network results to callback objects. Share flows instead
 * finish with the chosen items or go through ShareHelper, and a search page can be stacked over
 * the current child and popped again.
 */
package com.caldario.xixin.modules.chat.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.ResourceUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.AvatarGalleryAdapter;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.ui.SearchResultActivity;
import com.caldario.xixin.util.ShareHelper;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.ui.BaseActivityGroup;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.widget.AlignLeftGallery;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.SearchPanel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseFriendActivityGroup extends BaseActivityGroup {

    private LinearLayout bottomContainer;

    Button sureButton;
    /**
     * Built in init over the checkedUsers list, which is the same list child pages read through
     * getCheckedUsers.
     */
    AvatarGalleryAdapter adapter;
    AlignLeftGallery gallery;
    /**
     * The child page that is current now, chosen by selectActivityByType from dataType; it may be
     * a StartDiscussionGroupActivity or a StartDiscussionToClassActivity, and the progress bar and
     * title are shown on it.
     */
    BaseActivity discussionActivity;
    private LocalActivityManager localActivityManager;

    /**
     * Holds the current child page's view; switchToDiscussion replaces its contents, while
     * switchSearchResult stacks a view on top.
     */
    private ViewGroup friendContainer;
    /**
     * Only passed on to ShareHelper in createDiscussionWithParams.
     */
    private boolean fromContent;// 是否从内容界面过来

    /**
     * Ids under which child pages are registered in the LocalActivityManager; getLocalActivity
     * looks pages up by these exact strings, so a page started under another id is not found by
     * selectActivityByType.
     */
    protected String friendIdKey = "mFriendIdString";
    protected String classMemberIdKey = "mClassMemberIdString";// 将选取班级成员页面放进类组
    protected String schoolMemberIdKey = "mSchoolMemberIdString";// 将选取学校成员页面放进类组
    protected String familyIdKey = "mFamilyIdString";// 将选亲子页面放进类组
    protected String classIdKey = "mClassIdString";// 将选取班级页面放进类组
    protected String groupIdKey = "mGroupIdString";// 将选取组页面放进类组
    protected String schoolIdKey = "mSchoolIdString";// 将选取学校页面放进类组
    protected String searchKey = "mSearchString";// 将搜索页面放进类组

    /**
     * Kept apart from the contentString parameter of sendWithContent; both reach
     * createDiscussionWithParams in different argument slots.
     */
    private String contentString;// 具体分享的内容

    private int userId;
    private int userType;

    /**
     * Picks the current child page; it starts from the DiscussionParam and is rewritten by
     * setCurrentRole and setDataType as the user moves between pages.
     */
    int dataType;
    private GroupInfo groupInfo;
    private long groupId;
    private long sendTime;
    private MessageData mMessData;
    private List<MsgContent> msgContentList;

    private List<UserInfo> users = new ArrayList<UserInfo>();
    /**
     * Users picked so far, starting from the param's check list; for a new discussion the current
     * user and existUsers are appended just before the request.
     */
    List<UserInfo> checkedUsers = new ArrayList<UserInfo>();
    /**
     * Members already present; they count toward the size limits in submitSelection but are left
     * out of the invite request.
     */
    private List<UserInfo> existUsers = new ArrayList<UserInfo>();

    private List<Integer> userIds = new ArrayList<Integer>();

    private DiscussionParam discussionParam;

    /**
     * intoPurpose 1 creates a new discussion and 2 adds members to groupId; submitSelection shows
     * the limit toast for any other value when more than one user is involved.
     */
    private int contentType, jumpType, intoPurpose;

    private String titleText;

    /**
     * Does not call super, so the group saves no instance state of its own.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected int setView() {
        return R.layout.activtivy_choose_friend_group;
    }

    @Override
    protected void findViews() {
        friendContainer = (ViewGroup) findViewById(R.id.choose_friend_container);
        gallery = (AlignLeftGallery) findViewById(R.id.choose_friend_gallery);
        sureButton = (Button) findViewById(R.id.choose_friend_sure_btn);
        bottomContainer = (LinearLayout) findViewById(R.id.choose_friend_bottom_container);
    }

    @Override
    protected void initEvent() {
        sureButton.setOnClickListener(new ChooseFriendSureClickListener(this));
        gallery.setOnRemoveListener(new RemoveItemListener(this));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void init() {
        titleText = getString(R.string.select_relation_member);
        setTitleText(titleText);
        showMiddleProgressBar(titleText);
        localActivityManager = getLocalActivityManager();
        // init needs a DiscussionParam under this key, because every field below is read from it
        // straight away.
        discussionParam = (DiscussionParam) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        fromContent = getIntent().getBooleanExtra("INTENT_FLAG_CONTENT_FROM", false);
        groupId = discussionParam.getGroupId();
        groupInfo = discussionParam.getGroupInfo();
        dataType = discussionParam.getDataType();
        intoPurpose = discussionParam.getIntoPurpose();
        existUsers = discussionParam.getExistlist();
        checkedUsers = discussionParam.getChecklist();
        userIds = discussionParam.getUserIds();
        userId = discussionParam.getUserId();
        userType = discussionParam.getUserType();
        contentType = discussionParam.getContentType();
        jumpType = discussionParam.getJumpType();
        contentString = discussionParam.getShareContent();// 具体分享的内容
        sendTime = discussionParam.getDuration();// 时长
        mMessData = discussionParam.getMessageData();// 分享的自定义的消息
        msgContentList = discussionParam.getMsgContentList();// 分享的消息内容
        if (dataType == 444) {
            userIds = discussionParam.getUserIds();
        }
        // Runs before the adapter is built and only touches the button, labelling it with the
        // initial checked count.
        updateConfirmButton();
        adapter = new AvatarGalleryAdapter(this, checkedUsers);
        gallery.setAdapter(adapter);

        // 延迟获取当前子页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // ChooseFriendTitleRunnable opens the first page for the data type (1, 4, 888, 222).
                new ChooseFriendTitleRunnable(ChooseFriendActivityGroup.this).run();
                selectActivityByType();
                discussionActivity.setTitleText(titleText);
            }
        }, 500L);

    }

    @Override
    public void activityAnimationComplete() {
        // Gives the gallery to the base class before the base completion runs.
        setActivityCanMoveHandler(gallery);
        super.activityAnimationComplete();
    }

    public void updateConfirmButton() {
        // Confirm is usable only with at least one checked user, even though existUsers also count
        // in submitSelection.
        if (checkedUsers.size() > 0) {
            sureButton.setEnabled(true);
            sureButton.setClickable(true);
        } else {
            sureButton.setEnabled(false);
            sureButton.setClickable(false);
        }

        // The count is passed as a string into the selected_confirm format resource, for example
        // "3" for three checked users.
        sureButton.setText(getString(R.string.selected_confirm, "" + checkedUsers.size()));
    }

    public void switchToStartDiscussionGroup(String id) {
        switchToDiscussion(StartDiscussionGroupActivity.class, id);
    }

    public void switchToDiscussion(Class clz, String id) {
        Logger.e("ttt", "mainactivity switchView:" + clz);
        // Starts or reuses the child page for clz, passing id along, and takes its window view.
        View view = ActivityJumper.jumpToChildStartDiscussion(this, clz, localActivityManager, id);
        // Clears everything, including any stacked search view, so only the new page remains.
        friendContainer.removeAllViews();
        friendContainer.addView(view);
    }

    public void switchSearchResult(long groupId, int type) {
        Logger.e("ljp", "switchSearchResult >>> ");
        // The search page is registered under searchKey, and its target group is set right after
        // start via the same id.
        View view = XiXinJumpActivityManager.startDiscussionJumpToSearchResult(this, SearchResultActivity.class, localActivityManager, searchKey, groupId,
                type);
        ((SearchResultActivity) getLocalActivity(searchKey)).setGroupTarget(groupId, type);
        // Added on top without removing the current page, so backToStartDiscussion can pop it and
        // reveal the page beneath.
        friendContainer.addView(view);

        view.requestFocus();
        // The search panel is found by resource name, and focus goes to its input so typing can
        // start at once.
        SearchPanel sp = (SearchPanel) view.findViewById(ResourceUtils.getIdId("search_panel"));
        sp.requestInputFocus();

    }

    public void backToStartDiscussion() {
        Logger.e("ljp", "<<< backTostartDiscussion ");
        // Refreshes the address data before the page below is resumed, so it can show what changed
        // during the search.
        AddressDatabase.refresh(this);

        int childCount = friendContainer.getChildCount();
        Logger.e("ljp", "childCount = " + childCount);
        // Removes only the topmost view, the one switchSearchResult added.
        friendContainer.removeViewAt(childCount - 1);
        // The current page is looked up again, then cast to StartDiscussionGroupActivity, so this
        // path expects a dataType that maps to that class.
        selectActivityByType();
        ((StartDiscussionGroupActivity) discussionActivity).superOnResume();
    }

    final Activity getLocalActivity(String id) {
        return localActivityManager.getActivity(id);
    }

    public void showShareConfirm(String content, final List<BaseItem> selectedUsers) {
        CwDialog dialog = new CwDialog(this, false, false);
        dialog.setMessageText(getString(R.string.confirm_shared, content), 16, Color.BLACK);
        dialog.setOkButtonRes(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                returnSelectedUsers(selectedUsers);
            }
        });
        // No click listener is given for cancel; only OK returns the selection.
        dialog.setCancelButtonRes(R.string.cancel, null);
        dialog.show();
    }

    public List<UserInfo> getCheckedUsers() {
        return checkedUsers;
    }

    public List<UserInfo> getExistUsers() {
        return existUsers;
    }

    protected void finishWithGroup() {
        Intent intent = new Intent();
        intent.putExtra("INTENT_FLAG_OBJ", groupInfo);
        // Result type 1 tells the caller that INTENT_FLAG_OBJ holds a GroupInfo rather than a list
        // of selected items.
        intent.putExtra("INTENT_FLAG_TYPE", 1);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void scrollToBottom() {
        // Keeps up to six trailing avatars in view: with 10 checked the selection is index 4, and
        // with 3 or fewer it is 0.
        gallery.setSelection(checkedUsers.size() - 6 > 0 ? checkedUsers.size() - 6 : 0);
    }

    protected void showBottomContainer() {
        bottomContainer.setVisibility(View.VISIBLE);
    }

    // 发送消息的方法
    public void sendWithContent(String contentString, List<BaseItem> contentList) {
        // this.contentString is the share content from the param, while the parameter
        // contentString is the text passed in by the caller.
        createDiscussionWithParams(contentType, this.contentString, sendTime, jumpType, contentString, contentList, mMessData, msgContentList);
    }

    final void submitSelection() {
        // Existing members count toward the limits; for example 2 checked plus 3 existing gives 5,
        // which goes to the create or add branch.
        int sizeTotal = checkedUsers.size() + existUsers.size();
        if (sizeTotal > 1) {
            // The limit is 79 here because the current user is added below, giving at most 80
            // members.
            if (intoPurpose == 1 && sizeTotal <= 79) {
                Logger.log("******", "创建讨论组");
                UserInfo user = getUserInfo();
                user.setRole(3);
                // checkedUsers is changed in place, so the gallery list now also holds the current
                // user and existing members.
                checkedUsers.add(user);
                checkedUsers.addAll(existUsers);
                createDiscussion();
            } else if (intoPurpose == 2 && sizeTotal <= 80) {
                Logger.log("******", "往讨论组里加人");
                // Builds a comma list with a trailing comma, for example users 12 and 34 give
                // "12,34,".
                String ids = "";
                for (UserInfo u : checkedUsers) {
                    ids += u.getUserId() + ",";
                }
                // ids is empty only when checkedUsers is empty, for example when the total above 1
                // comes from existUsers alone.
                if (ids.length() > 0) {

                    inviteToDiscussion(groupId, ids);
                } else {
                    showToastAlert(R.string.please_select_member);
                }
            } else {
                showToastAlert(R.string.discussion_limit_eighty);
            }

        } else if (sizeTotal == 1) {
            // With exactly one user in total, a direct chat opens with the first checked user,
            // using type 1.
            openChatWithUser(checkedUsers.get(0), 1);
        } else {
            showToastAlert(R.string.please_select_member);
        }
    }

    private void createDiscussion() {
        selectActivityByType();
        discussionActivity.showMiddleProgressBar(titleText);
        // Blocks repeat taps while the request is in flight; the callback gets this group and the
        // user list.
        sureButton.setClickable(false);

        List<UserInfo> createDiscussUsers = new ArrayList<UserInfo>();
        // The request and callback get a separate copy, so later edits to checkedUsers do not
        // change what is sent.
        createDiscussUsers.addAll(checkedUsers);
        RelationDao.getInstance().requestCreateDiscuss(this, createDiscussUsers, new CreateDiscussionCallback(this, createDiscussUsers));
    }

    /**
     * Exposed through isSendPending for the helpers that use this group.
     */
    boolean sendPending = false;

    private void inviteToDiscussion(long groupId, String ids) {
        List<UserInfo> addUsers = new ArrayList<UserInfo>();
        addUsers.addAll(checkedUsers);
        selectActivityByType();
        discussionActivity.showMiddleProgressBar(titleText);
        sureButton.setClickable(false);
        // Sends the user objects and groupId; the ids string built in submitSelection was only
        // used to check that someone was selected.
        RelationDao.getInstance().requestAddGroupMembers(this, groupId, addUsers, new AddDiscussionCallback(this, addUsers, groupId));
    }

    public int getIntoPurpose() {
        return intoPurpose;
    }

    public List<Integer> getUserIds() {
        return userIds;
    }

    /**
     * Resolves the current child page from dataType. Types 555, 666 and 777 map to
     * StartDiscussionToClassActivity, and 1, 4, 9, 222, 888 and 999 map to
     * StartDiscussionGroupActivity. Any other type leaves discussionActivity unchanged.
     */
    final void selectActivityByType() {
        switch (dataType) {
            case 1:
                discussionActivity = (StartDiscussionGroupActivity) getLocalActivity(friendIdKey);
                break;
            case 4:
            case 888:
                discussionActivity = (StartDiscussionGroupActivity) getLocalActivity(classMemberIdKey);
                break;
            case 999:
                discussionActivity = (StartDiscussionGroupActivity) getLocalActivity(schoolMemberIdKey);
                break;
            case 222:
            case 9:// 将选亲子页面放进类组
                discussionActivity = (StartDiscussionGroupActivity) getLocalActivity(familyIdKey);
                break;
            case 555:// 将选取班级页面放进类组
                discussionActivity = (StartDiscussionToClassActivity) getLocalActivity(classIdKey);
                break;
            case 666:// 将选取组页面放进类组
                discussionActivity = (StartDiscussionToClassActivity) getLocalActivity(groupIdKey);
                break;
            case 777:// 将选学校页面放进类组
                discussionActivity = (StartDiscussionToClassActivity) getLocalActivity(schoolIdKey);
                break;
            default:
                break;
        }
    }

    public void returnSelectedUsers(List<BaseItem> selectedUsers) {
        Intent intent = getIntent();
        // Reuses the launching intent and overwrites its INTENT_FLAG_OBJ extra with the selection;
        // the list passed in must be serializable for this cast.
        intent.putExtra("INTENT_FLAG_OBJ", (Serializable) selectedUsers);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** The data type of the page a selection row opens next (555 class, 9 family, 666 group, 777 school). */
    void setCurrentRole(int role) {
        // Writes the same field as setDataType, so the next selectActivityByType resolves the page
        // for this role.
        this.dataType = role;
    }

    public String getTitleText() {
        return titleText;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public AlignLeftGallery getGallery() {
        return gallery;
    }

    public AvatarGalleryAdapter getAdapter() {
        return adapter;
    }

    public boolean isSendPending() {
        return sendPending;
    }

    public int getParamUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setTitleString(String titleText) {
        this.titleText = titleText;
    }

    public void openChatWithUser(UserInfo user, int type) {
        ChatNavigator.jumpToChatWithUser(this, R.string.later, user, type);
    }

    public void openChatWithGroup(GroupInfo group, int type) {
        ChatNavigator.jumpToChatWithGroup(this, R.string.later, group, type);
    }

    public void createDiscussionWithParams(int contentType, String content, long sendTime, int jumpType, String contentString,
                                           List<BaseItem> contentList, MessageData mMessData, List<MsgContent> msgContentList) {
        // The current user and fromContent are added to the share values before ShareHelper shows
        // its confirm dialog.
        ShareHelper.showShareConfirmDialog(this, getUserInfo(), contentType, content, sendTime, jumpType, contentString, contentList, mMessData,
                msgContentList, fromContent);
    }

}
