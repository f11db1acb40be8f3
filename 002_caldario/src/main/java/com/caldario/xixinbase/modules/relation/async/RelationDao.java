/*
 * Acts as the single shared entry point for contact, family, group, class, discussion and
 * public-account data, through three routes. Reads of the local relation database run as tasks on
 * TaskExecutor, server calls are queued as BaseNetTask objects on NetExecutor, and some operations
 * are forwarded to RelationApi or PublicAccountRequests. Results come back through ResultCallback
 * objects, and many tasks and callbacks receive this instance so that they can call back into it.
 * refreshAll stamps the refresh time, rebuilds the shared users list from the database, schedules
 * LoadRefreshTagsTask and asks for offline notices. refreshDbByTag then uses refreshTimes to
 * choose, for each list, between a full server reload and a member-only refresh. The notify
 * methods queue database writes and post NotificationHandler events, and logOut2 drops the
 * singleton so that the next getInstance builds a new one.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.NetworkChecker;
import com.caldario.libs.utils.Reloadable;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.PublicAccountRequests;
import com.caldario.xixinbase.modules.relation.api.PublicAccountUrls;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.api.RelationUrls;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.PinyinComparator;
import com.caldario.xixinbase.util.PinyinUtils;
import com.caldario.xixinbase.util.TaskExecutor;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 关系类的数据缓存处理
 */
public class RelationDao {
    /**
     * Marked volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * built object. logOut2 sets it back to null.
     */
    private static volatile RelationDao instance;
    final static Object lockUsers = new Object();
    final static Object lockRefresh = new Object();
    final static Object lockInstance = new Object();
    /**
     * Shared list of class members. getUsers hands it out directly, and refreshGroupMembers and
     * addUser change it in place. None of these methods takes a lock around it.
     */
    private List<UserInfo> users = new ArrayList<UserInfo>();
    /**
     * Bound to the main looper. In this class it is only touched by logOut2, which removes every
     * callback and message queued on it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay of 500 passed by refreshOfflineNotifications to requestMemberUpdate, which hands it
     * both to RelationApi.loadNotices and to the OffLineNoticeCallback.
     */
    private final int delay = 500;
    /**
     * One stamp per list, read by refreshDbByTag: index 0 friends, 1 family, 2 groups, 3
     * discussions, 4 classes, 5 public accounts. The array length of 6 must match those indexes.
     */
    long[] refreshTimes = new long[6];

    private RelationDao() {
    }

    /**
     * 
     * @return 返回当前对象
     */
    public static RelationDao getInstance() {
        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads that both saw null from creating two objects. The lock is
        // the class object, not lockInstance.
        if (null == instance) {
            synchronized (RelationDao.class) {
                if (null == instance) {
                    instance = new RelationDao();
                }
            }

        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up here, and a later
     * refreshGroupMembers clears and refills the same object the caller holds.
     */
    public List<UserInfo> getUsers() {
        return users;
    }

    /**
     * Rebuilds the shared users list from the first group in the list. With a null argument that
     * group is the first row of type 5 from the database, and its members are cleared so that they
     * are always read again. With a given group, members are reloaded only if that group has none
     * yet.
     */
    final void refreshGroupMembers(final GroupInfo groupInfo) {
        List<GroupInfo> groups = new ArrayList<GroupInfo>();
        if (groupInfo == null) {
            List<GroupInfo> datas = RelationDB.getInstance()
                    .queryGroupsByTypes(new int[]{5});
            if (!(datas == null || datas.isEmpty())) {
                groups.addAll(datas);
                // Setting members to null forces the setMembers call below to reload them, so the
                // null-argument path never keeps members cached on the returned object.
                groups.get(0).setMembers(null);
            }
        } else {
            groups.add(groupInfo);
        }
        // When the group list is empty, because the database returned no type-5 group, the shared
        // users list is left exactly as it was.
        if (groups != null && !groups.isEmpty()) {
            // 成员列表数据库没有时，会重新加载
            if (groups.get(0).getMembers() == null) {
                // Only the first group's members are checked here, although the whole list is
                // passed to setMembers.
                RelationDB.getInstance().setMembers(groups);
            }
            if (groups != null && !groups.isEmpty()) {
                List<UserInfo> users = groups.get(0).getMembers();
                if (users != null && !users.isEmpty()) {
                    // The logged-in user id comes from preferences and defaults to 0. Only the
                    // first member with that id is removed, and the break matters because removing
                    // while i keeps advancing would skip the next element.
                    int userId = StorageUtils.getIntPref(
                            "SHARE_PRE_CURR_LOGIN_USER", 0);
                    for (int i = 0; i < users.size(); i++) {
                        if (userId == users.get(i).getUserId()) {
                            users.remove(i);
                            break;
                        }
                    }
                    // Sorting happens in place on the group's own member list, which is the same
                    // list copied into the shared users list below.
                    sortUsers(users);
                }
                // The old contents are dropped even when the new member list is null, so a group
                // without members leaves the shared list empty.
                getUsers().clear();
                if (users != null) {
                    getUsers().addAll(users);
                }
            }
        }
    }

    /**
     * Appends to the live shared list without sorting or removing duplicates. The next
     * refreshGroupMembers replaces whatever was added.
     */
    public void addUser(UserInfo mUserInfo) {
        getUsers().add(mUserInfo);
    }

    /**
     * Fills each user's pinyin fields and sorts the list in place with PinyinComparator, returning
     * the same list object. It needs a non-null list with no null elements, or a
     * NullPointerException is thrown.
     */
    public List<UserInfo> sortUsers(final List<UserInfo> user) {
        for (int i = 0; i < user.size(); i++) {
            UserInfo userinfo = user.get(i);
            // 处理名字问题
            String name;
            // A null or all-blank name is replaced by the user id as text. For example, id 42 with
            // name "  " becomes userName "42" and pingYin "42", which is not upper-cased or
            // converted.
            if (null == userinfo.getUserName()
                    || "".equals(userinfo.getUserName().trim())) {
                name = userinfo.getUserId() + "";
                userinfo.setUserName(name);
            } else {
                // Otherwise the pinyin of the name is trimmed and upper-cased before getInitials
                // is taken from it, so initials come from the upper-case form.
                name = PinyinUtils.getPinyin(userinfo.getUserName()).trim()
                        .toUpperCase();
            }
            userinfo.setPingYin(name);
            userinfo.setFirstPingYin(PinyinUtils.getInitials(name));
        }

        // The order depends entirely on PinyinComparator reading the pinyin fields set in the loop
        // above, so that loop must run first.
        Collections.sort(user, new PinyinComparator());
        return user;
    }

    /**
     * 自动刷新离线通知
     */
    private void refreshOfflineNotifications() {
        // 获取离线通知
        if (NetworkChecker.isNetworkAvailable()) {
            // Runs only when NetworkChecker reports a network. The stored fetch time is kept per
            // user, for example under key "SP_FLAG_OFFLINE_NOTIFICATION_TIME7" for user 7.
            int userId = StorageUtils.getIntPref(
                    "SHARE_PRE_CURR_LOGIN_USER", 0);
            String timeFlag = "SP_FLAG_OFFLINE_NOTIFICATION_TIME"
                    + userId;
            long time = StorageUtils.getLongPref(timeFlag, 0);
            int type = 0;
            // A stored time of 0, which is also the default when the key is missing, means no
            // fetch has been done yet, so type 1 is requested. Any other time keeps type 0.
            if (time == 0) {
                // 没有拉取过离线通知
                Logger.debug("RelationDao", "获取验证型离线通知");
                type = 1;
            } else {
                Logger.debug("RelationDao", "获取全部离线通知");
            }
            // Passes the stored time along with the type, so the request can start from the last
            // fetch. The 500 delay is the delay field.
            requestMemberUpdate(type, time, delay);
        }
    }

    // =======================主动刷新==========================

    public void refreshAll(boolean isRefresh) {
        // The time is written under "FLAG_REFRESH_LAST_TIME" plus the current user id before any
        // refresh work starts, so it marks when the refresh began, not when it finished.
        String timeFlag = "FLAG_REFRESH_LAST_TIME"
                + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER",
                        0);
        // The next three steps run in this order. refreshGroupMembers reads the database on the
        // calling thread, while scheduleRefresh and refreshOfflineNotifications only queue or send
        // work.
        StorageUtils.setLongPref(timeFlag, System.currentTimeMillis());
        // 刷新班级成员
        refreshGroupMembers(null);
        /** 刷新好友、家人、群组等列表 */
        scheduleRefresh();
        // 刷新离线通知
        refreshOfflineNotifications();
    }

    /**
     * 安排刷新
     */
    final private void scheduleRefresh() {
        // Defers the refresh-tag load to TaskExecutor with the second argument 10, the same value
        // most of the local queries below use. refreshDbByTag is what consumes the stamps
        // afterwards.
        TaskExecutor.getInstance().execute(new LoadRefreshTagsTask(this), 10);
    }

    /**
     * 根据服务器时间缓存刷新
     */
    final void refreshDbByTag() {
        // Goes through the six stamps in refreshTimes. When RefreshTagDB.contrastTime returns true
        // for a slot, that whole list is fetched from the server again.
        Logger.debug("RelationDao", "refreshDBByTag ");
        // Friends and family have no else branch, so when contrastTime is false nothing is
        // refreshed for them.
        if (RefreshTagDB.contrastTime(refreshTimes[0])) {
            refreshFriendList();
        }
        if (RefreshTagDB.contrastTime(refreshTimes[1])) {
            refreshFamilyList();
        }
        // For groups, discussions and classes, a false contrastTime still refreshes members, using
        // group types 1, 2 and 4, the same numbers their list refreshes pass.
        if (RefreshTagDB.contrastTime(refreshTimes[2])) {
            refreshGroupList(true);
        } else {
            refreshMembersByType(1);
        }
        if (RefreshTagDB.contrastTime(refreshTimes[3])) {
            refreshDiscussList(true);
        } else {
            refreshMembersByType(2);
        }
        if (RefreshTagDB.contrastTime(refreshTimes[4])) {
            refreshClassList(true);

        } else {
            refreshMembersByType(4);
        }
        // For public accounts, a false contrastTime loads stored groups of flag 2 first and then
        // flag 1. Both are queued on TaskExecutor, so their order of completion is not fixed here.
        if (RefreshTagDB.contrastTime(refreshTimes[5])) {
            refreshPublicAccountList();
        } else {
            loadMembersByType(2);
            loadMembersByType(1);
        }
    }

    /**
     * Queries stored groups of the given type through requestGroupsOfType and hands each result to
     * a PublicAccountRefreshCallback that remembers the flag.
     */
    private void loadMembersByType(final int flag) {
        requestGroupsOfType(flag, new PublicAccountRefreshCallback(this, flag));
    }

    /**
     * 
     * @param groupType
     *            groupType
     */
    private void refreshMembersByType(final int groupType) {
        // Reads the stored groups of this type through requestByType. The
        // RefreshGroupMembersCallback, which keeps the type, receives the result.
        Logger.debug("RelationDao", "刷新成员 groupType = " + groupType);
        requestByType(groupType, new RefreshGroupMembersCallback(this, groupType));
    }

    /**
     * 刷新好友列表
     */
    public boolean refreshFriendList() {
        // Same as the overload with a null callback, so nobody is told when the list is stored or
        // the fetch fails.
        return refreshFriendList(null);
    }

    /** saved hears when the fetched list is stored (success()) or when the fetch failed. */
    public boolean refreshFriendList(ResultCallback saved) {
        Logger.debug("RelationDao", "refreshFriendList");
        // The caller's callback is wrapped, and the ListLoader task receives the wrapper rather
        // than the caller's callback.
        FetchFriendFamilyCallback resultCallback = new FetchFriendFamilyCallback(this, saved);
        final String url = ApiActions.friendListUrl;
        BaseNetTask task = new ListLoader(this, 3, resultCallback);
        task.setResult(url);
        // Returns whatever NetExecutor.addTask reports for the queued task. The method does not
        // wait for the fetch.
        return NetExecutor.getInstance().addTask(task);
    }

    /**
     * 刷新家人列表
     */
    public void refreshFamilyList() {
        Logger.debug("RelationDao", "refreshFamilyList");
        FamilyFetchCallback resultCallback = new FamilyFetchCallback(this);
        final String url = ApiActions.familyListUrl;
        // Same shape as the friend refresh, but with a RemoveGroupTask and a FamilyFetchCallback.
        // The addTask result is not returned.
        BaseNetTask task = new RemoveGroupTask(this, 3, resultCallback);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    public void refreshGroupList(final boolean isCheckMembers) {
        Logger.debug("RelationDao", "refreshGroupList");
        // The list refreshes for groups, discussions and classes share one pattern: group type 1,
        // 2 or 4 and the matching URL go to both the GroupListCallback and the GroupListTask. The
        // isCheckMembers flag is passed only to the callback.
        ResultCallback resultCallback = new GroupListCallback(this, 1, isCheckMembers, ApiActions.groupListUrl);
        BaseNetTask task = new GroupListTask(this, 3, 1, resultCallback);
        task.setResult(ApiActions.groupListUrl);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 刷新讨论组列表
     */
    public void refreshDiscussList(final boolean isCheckMembers) {
        Logger.debug("RelationDao", "refreshDiscussList");
        ResultCallback resultCallback = new GroupListCallback(this, 2, isCheckMembers, ApiActions.discussListUrl);
        BaseNetTask task = new GroupListTask(this, 3, 2, resultCallback);
        task.setResult(ApiActions.discussListUrl);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 刷新班级列表
     */
    public void refreshClassList(final boolean isCheckMembers) {
        Logger.debug("RelationDao", "refreshClassList");
        ResultCallback resultCallback = new GroupListCallback(this, 4, isCheckMembers, ApiActions.classListUrl);
        BaseNetTask task = new GroupListTask(this, 3, 4, resultCallback);
        task.setResult(ApiActions.classListUrl);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 更新群组信息
     * 
     * @param newGroup
     */
    public void refreshGroupInfo(final GroupInfo newGroup) {
        // Builds the request URL from the group through RelationApi.buildGroupUrl. The same group
        // object is given to both the callback and the task.
        ResultCallback callback = new GroupSyncRequest(this,
                newGroup);
        // Uses 1 as the task's second argument, where the list refreshes use 3.
        BaseNetTask task = new GroupInfoTask(this, 1, newGroup, callback);
        task.setResult(RelationApi.buildGroupUrl(newGroup));
        NetExecutor.getInstance().addTask(task);

    }

    /**
     * 更新公共帐号列表
     */
    public void refreshPublicAccountList() {
        Logger.debug("RelationDao", "refreshPublicAccount");
        final String url = ApiActions.publicAccountListUrl;
        // The URL is passed to the PublicAccountListCallback as well as set on the GroupLoadTask.
        ResultCallback resultCallback = new PublicAccountListCallback(this, url);
        BaseNetTask task = new GroupLoadTask(this, 3,
                resultCallback);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 获取公共帐号详情
     * 
     * @param publicId
     * @param isShow
     */
    void refreshPublicAccount(final long publicId,
            final boolean isShow) {
        // The publicId is appended as a query parameter with no encoding. It is a long, so only
        // digits and a possible minus sign appear.
        final String url = ApiActions.publicAccountDetailUrl + "?publicId="
                + publicId;
        ResultCallback callback = new PublicAccountMenuCallback(this, publicId, url);
        // Passes 2 as the task's second argument, and passes isShow only to the task, not to the
        // callback.
        BaseNetTask task = new GroupMemberTask(this, 2,
                publicId, isShow, callback);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    // =======================主动刷新结束==========================

    /**
     * 根据用户id查询好友(对方)、家庭、群组成员信息
     * 
     * @param userId
     * @return
     */
    public BaseUserInfo queryUserInfo(int userId) {
        // Runs the database query on the calling thread and returns its result directly, unlike
        // the request methods below, which are asynchronous.
        return RelationDB.getInstance().queryUserInfoAll(userId);
    }

    // =======================数据库读取数据====================================

    @SuppressWarnings("unchecked")
    public void requestGroupUsers(final int groupId, final long flag,
            final ResultCallback resultCallback, final int... roles) {
        // Each request method from here to requestRangeList builds one query task that holds this
        // instance and the caller's callback, and hands it to TaskExecutor. The method returns at
        // once, and the answer arrives later through the callback.
        TaskExecutor.getInstance().execute(new QueryUsersByRoleTask(this, groupId, flag, roles, resultCallback), 10);
    }

    @SuppressWarnings("unchecked")
    public void requestUsersByPair(final int groupId, final int new_flag,
            final long waiting_flag, final ResultCallback resultCallback,
            final int... roles) {
        TaskExecutor.getInstance().execute(new CheckUserRoleTask(this, new_flag, groupId, waiting_flag, roles, resultCallback), 10);
    }

    // 返回当前所有的讨论权限
    public void requestWithRange(final ResultCallback resultCallback,
            final int fromRole, final int toRole) {
        // Reuses IsMembersExistTask, the task requestUsersOfTypes runs. fromRole goes in the
        // position that method fills with groupId, and toRole is wrapped in a one-element array.
        TaskExecutor.getInstance().execute(new IsMembersExistTask(this, fromRole, new int[]{toRole}, resultCallback), 10);
    }

    public void requestGroupInfo(final int groupId, final long groupType,
            final ResultCallback resultCallback) {
        TaskExecutor.getInstance().execute(new QueryGroupInfoTask(this, groupId, groupType, resultCallback), 10);
    }

    public void requestByType(final int type,
            final ResultCallback resultCallback) {
        TaskExecutor.getInstance().execute(new QueryGroupsByTypeTask(this, type, resultCallback), 10);
    }

    public void requestByFlags(boolean isShowInGroup,
            final ResultCallback resultCallback, final int... flags) {
        TaskExecutor.getInstance().execute(new QueryGroupsByTypesTask(this, flags, isShowInGroup, resultCallback), 10);
    }

    @SuppressWarnings("unchecked")
    public void requestByIdsAndFlags(boolean isShowInGroup,
            final ResultCallback resultCallback, final Integer[] groupIds,
            final int... flags) {
        TaskExecutor.getInstance().execute(
                new QueryGroupsByTypeArrayTask(this, groupIds, flags, isShowInGroup,
                        resultCallback), 10);
    }

    /**
     * Answers (Boolean) whether the group is stored, i.e. whether the user is in it.
     */
    public void checkIsMember(final int qunType, final long groupId,
            final ResultCallback resultCallback) {
        TaskExecutor.getInstance().execute(new IsGroupExistTask(this, qunType, groupId, resultCallback), 10);
    }

    public void requestGroupMemberInfo(final int groupId, final long userId,
            final ResultCallback resultCallback) {
        TaskExecutor.getInstance().execute(new QueryGroupMembersTask(this, groupId, userId, resultCallback), 10);
    }

    public void requestGroupsOfType(final int groupType,
            final ResultCallback resultCallback) {
        TaskExecutor.getInstance().execute(new QueryPublicAccountsTask(this, groupType, resultCallback), 10);
    }

    public void requestGroupDetail(final long groupId,
            final ResultCallback resultCallback) {
        // Passes 1 as TaskExecutor's second argument, where most neighbouring requests pass 10.
        // requestRangeList does the same.
        TaskExecutor.getInstance().execute(new QueryPublicAccountInfoTask(this, groupId, resultCallback), 1);
    }

    public void requestUserDetail(UserInfo userInfo,
            final ResultCallback resultCallback) {
        TaskExecutor.getInstance().execute(new UpdateUserInfoTask(this, userInfo, resultCallback), 10);
    }

    public void requestMemberRole(final int userId, final long groupId,
            final ResultCallback resultCallback) {
        // The long groupId is cast to int, which keeps only its low 32 bits, so ids outside the
        // int range reach the task changed.
        TaskExecutor.getInstance().execute(new QueryFamilyRelationTask(this, userId, (int) groupId, resultCallback), 10);
    }

    public void requestMemberWithRole(final int flag, final long groupId,
            final int role, final ResultCallback resultCallback) {
        TaskExecutor.getInstance().execute(new IsMemberExistTask(this, flag, groupId, role, resultCallback), 10);
    }

    @SuppressWarnings("unchecked")
    public void requestUsersOfTypes(final int groupId, final ResultCallback pageHandler, final int... groupTypes) {
        TaskExecutor.getInstance().execute(new IsMembersExistTask(this, groupId, groupTypes, pageHandler), 10);
    }

    public void requestGroupsByUser(final int userId,
            final ResultCallback pageHandler) {
        TaskExecutor.getInstance().execute(new QueryFullUserInfoTask(this, userId, pageHandler), 10);
    }

    public void requestPairInfo(final int groupId, final int userId,
            final ResultCallback pageHandler) {
        TaskExecutor.getInstance().execute(new QueryUserInfoTask(this, groupId, userId, pageHandler), 10);
    }

    public void requestPairDetail(final int id, final int flag,
            final ResultCallback resultCallback) {
        TaskExecutor.getInstance().execute(new QueryFamilysTask(this, id, flag, resultCallback), 10);
    }

    @SuppressWarnings("unchecked")
    public void requestRangeList(final ResultCallback resultCallback,
            final int flag, final int... ranges) {
        // The ranges varargs array is passed through as given. With no ranges it is an empty
        // array, not null.
        TaskExecutor.getInstance().execute(new QueryRandomUserInfoTask(this, flag, ranges, resultCallback), 1);
    }

    /**
     * 通知中心：删除成员
     * 
     * @param flag
     *            群组标识
     * @param groupId
     *            群组id
     * @param userId
     *            用户id
     */
    public void notifyMemberDeleted(final int qunType, final long groupId,
            final int userId) {
        Logger.debug("RelationDao", "通知中心：删除成员");
        // Only queues a DeleteMemberTask; nothing is returned or called back.
        TaskExecutor.getInstance().execute(new DeleteMemberTask(this, qunType, groupId, userId), 10);
    }

    /**
     * 通知中心：删除成员，并发送删除成员事件
     * 
     * @param flag
     *            群组标识
     * @param groupId
     *            群组id
     * @param userId
     *            用户id
     */
    public void notifyMemberDeletedWithEvent(final int qunType, final long groupId,
            final int userId) {
        Logger.debug("RelationDao", "通知中心：删除成员");
        // The deletion is only queued, so the delete event is posted right after without waiting
        // for the database task to run.
        notifyMemberDeleted(qunType, groupId, userId);
        NotificationHandler.getInstance().postDeleteMemberEvent(qunType, groupId, userId);
    }

    public void notifyMembersAdded(final long groupId,
            final List<UserInfo> roomTmemberArr) {
        // Always uses GroupType.GROUP_TYPE_DISCUSS as the group type, whatever the group is.
        notifyGroupMembersAdded(GroupType.GROUP_TYPE_DISCUSS, groupId, roomTmemberArr);
    }

    /**
     * 添加成员，未成功就更新单条好友信息
     * 
     * @param flag
     *            分组id
     * @param groupId
     *            群组id
     * @param userInfo
     *            用户信息
     */
    public void notifyMemberAdded(final int qunType, final long groupId, final UserInfo userInfo) {
        Logger.debug("RelationDao", "通知中心：被动添加成员");
        // Queues an AddMemberTask with the group type, group id and user. The method returns
        // without a result.
        TaskExecutor.getInstance().execute(new AddMemberTask(this, qunType, groupId, userInfo), 10);
    }

    /**
     *
     * 被动添加成员通知中心
     *
     * @param flag 分组id
     * @param groupId 群组id
     * @param userInfo 用户信息
     */
    public void notifyMemberAddedWithEvent(final int qunType,
                                           final long groupId, final UserInfo userInfo) {
        Logger.debug("RelationDao", "notificationAddMemberWithEvent");
        // The add event is posted before the database task is even queued, the reverse of the
        // order in notifyMemberDeletedWithEvent.
        NotificationHandler.getInstance().postAddMemberEvent(qunType, groupId, userInfo);
        notifyMemberAdded(qunType, groupId, userInfo);
    }

    /**
     * 将成员信息写入数据库
     * 
     * @param flag
     *            分组id
     * @param groupId
     *            群组id
     * @param roomTmemberArr
     *            成员列表
     */
    public void notifyGroupMembersAdded(final int qunType, final long groupId,
            final List<UserInfo> roomTmemberArr) {
        // The list is passed to the task as it is, so a caller that changes it before the task
        // runs changes what is written.
        TaskExecutor.getInstance().execute(new AddMembersTask(this, roomTmemberArr, qunType, groupId), 10);
    }

    /**
     * @param userId
     *            用户id
     * @param resultCallback
     *            回调
     */
    public void requestDeleteFriend(final int userId,
            final ResultCallback resultCallback) {
        NetExecutor netExecutor = NetExecutor.getInstance();
        // userId is an int, so the appended value is plain digits. The same URL goes to both the
        // task constructor and setResult.
        final String url = RelationUrls.deleteFriend + "?userId=" + userId;
        BaseNetTask task = new FetchGroupRequest(this,
                3, userId, resultCallback, url);
        task.setResult(url);
        netExecutor.addTask(task);
    }

    /*
     * Sends a friend request to targetUserId.
     */
    public void requestApplyFriend(int targetUserId, String verifyMsg,
            String answer, ResultCallback pageHandler) {
        // Forwards straight to RelationApi.applyFriend, with nothing queued on NetExecutor.
        RelationApi.applyFriend(targetUserId, verifyMsg, answer,
                pageHandler);
    }

    /*
     * 用户修改头像
     */
    public void uploadUserAvatar(Activity mContext, ViewGroup mViewGroup,
            String serverUrl, UserInfo userInfo, ResultCallback pageHandler) {
        // The serverUrl goes into showAvatarChooser's remark parameter, and the caller's callback
        // is wrapped in an AddFriendCallback that also holds the user.
        showAvatarChooser(mContext, mViewGroup, serverUrl, new AddFriendCallback(this,
                userInfo, pageHandler));
    }

    public void requestDeleteFamily(Activity mContext, int userId,
            ResultCallback pageHandler) {
        // Queues a FetchGroupWithActivityRequest that also receives the Activity along with the
        // user id and URL.
        final String url = RelationUrls.deleteFamily + "?userId=" + userId;
        BaseNetTask task = new FetchGroupWithActivityRequest(this, 3, mContext,
                userId, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    public void showUserDialog(Activity mContext, int groupId, int userId,
            String url, ResultCallback pageHandler) {
        // Forwards to RelationApi.applyRelation, so no task is queued by this class.
        RelationApi.applyRelation(mContext, groupId, userId, url, pageHandler);
    }

    /*
     * 群组修改头像
     */
    public void uploadMemberAvatar(Activity mContext, ViewGroup mViewGroup,
            String serverUrl, UserInfo groupInfo, ResultCallback pageHandler) {
        showAvatarChooser(mContext, mViewGroup, serverUrl, new AddGroupMemberCallback(this,
                groupInfo, pageHandler));
    }

    /**
     * 删除群组信息通知
     * 
     * @param groupId
     * @param userId
     */
    public void notifyGroupDeleted(final int groupId, final long userId) {
        Logger.debug("RelationDao", "notificationDeleteGroup");
        // Queues a DeleteGroupTask with the group id and user id and returns at once.
        TaskExecutor.getInstance().execute(new DeleteGroupTask(this, groupId, userId), 10);
    }

    /**
     * 删除群组通知（被动）
     * 
     * @param groupId
     * @param userId
     */
    public void notifyWholeGroupDeleted(final int groupId, final long userId) {
        Logger.debug("RelationDao", "通知中心：删除整个群组");
        // The delete event is posted before the database removal is queued, as in
        // notifyMemberAddedWithEvent.
        NotificationHandler.getInstance().postDeleteGroupEvent(groupId, userId);
        notifyGroupDeleted(groupId, userId);
    }

    /**
     * 删除班级，解散群等
     * 
     * @param mContext
     * @param groupId
     * @param pageHandler
     */
    public void requestGroupMembersList(Activity mContext, final long groupId,
            ResultCallback pageHandler) {
        // Builds the quitGroup URL with only groupId, unlike requestGroupMemberByUser, which can
        // add a user.
        final String url = RelationUrls.quitGroup + "?groupId=" + groupId;
        BaseNetTask task = new FetchGroupDetailRequest(this, 3, mContext, groupId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 删除群成员
     * 
     * @param mContext
     * @param groupId
     * @param userId
     * @param pageHandler
     */
    public void requestGroupMemberByUser(Activity mContext, final long groupId,
            final int userId, ResultCallback pageHandler) {
        String tempUrl = RelationUrls.quitGroup + "?groupId=" + groupId;
        // A userId of 0 or less leaves the user out. For example, groupId 9 and userId 0 give
        // "?groupId=9" with no userId part.
        if (userId > 0) {
            tempUrl += "&userId=" + userId;
        }
        final String url = tempUrl;
        BaseNetTask task = new FetchGroupDetailWithTypeRequest(this, 3, mContext, groupId,
                userId, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 退班、解散群组 是通用方法
     * 
     * @param mContext
     * @param groupId
     * @param url
     * @param pageHandler
     */
    public void showGroupAction(Activity mContext, final long groupId,
            final String url, ResultCallback pageHandler) {
        // Forwards with 0 as the third argument of RelationApi.applyGroupJoin.
        RelationApi.applyGroupJoin(mContext, groupId, 0, url, pageHandler);
    }

    /*
     * 群成员修改头像
     */
    public void uploadGroupMemberAvatar(Activity mContext, ViewGroup mViewGroup,
            String serverUrl, long groupId, UserInfo userInfo, ResultCallback pageHandler) {
        // Same flow as the other avatar uploads, but the wrapping callback also keeps the group
        // id.
        showAvatarChooser(mContext, mViewGroup, serverUrl, new AddFriendRelationCallback(this,
                groupId, userInfo, pageHandler));
    }

    public void notifyGroupAdded(final GroupInfo groupInfo) {
        Logger.debug("RelationDao", "通知中心：添加一个群/班级/讨论组");
        // Queues an InsertGroupInfoTask with the group and returns without a result.
        TaskExecutor.getInstance().execute(new InsertGroupInfoTask(this, groupInfo), 10);
    }

    public void notifyGroupJoinedWithEvent(final GroupInfo groupInfo) {
        Logger.debug("RelationDao", "通知中心：被动加入群组(只获取群组成员然后插入数据库)");
        // The database insert is queued first and the add event is posted right after, again
        // without waiting for the insert.
        notifyGroupAdded(groupInfo);
        NotificationHandler.getInstance().postAddGroupEvent(groupInfo);
    }

    public void notifyGroupJoined(final GroupInfo groupInfo) {
        Logger.debug("RelationDao", "通知中心：被动加入群组(只获取群组成员然后插入数据库)");
        // Queues a SaveGroupInfoTask instead of the InsertGroupInfoTask used by notifyGroupAdded,
        // and posts no event.
        TaskExecutor.getInstance().execute(new SaveGroupInfoTask(this, groupInfo), 10);
    }

    /*
     * 创建群组
     */
    public void requestCreateGroup(final GroupInfo groupInfo, ResultCallback pageHandler) {
        // Only groupName, groupDesc and groupNote go through URLEncoder.encode(String), which uses
        // the platform default charset. The other values are appended as they are. String.valueOf
        // turns a null class name or description into the text "null" before encoding. For the
        // other fields, string concatenation writes null as "null".
        final String url = RelationUrls.createGroup + "?groupType=" + groupInfo.getGroupType()
                + "&groupArea=" + groupInfo.getGroupArea()
                + "&groupName=" + URLEncoder.encode(String.valueOf(groupInfo.getClassName()))
                + "&groupDesc=" + URLEncoder.encode(String.valueOf(groupInfo.getClassDesc()))
                + "&groupNote=" + URLEncoder.encode(String.valueOf(groupInfo.getClassDesc()))
                + "&groupSize=" + groupInfo.getMaxMem()
                + "&groupVerify=" + groupInfo.getGroupVerify()
                + "&groupDues=" + groupInfo.getGroupDues()
                + "&period=" + groupInfo.getPeriod()
                + "&schoolId=" + groupInfo.getSchool();
        // Both groupDesc and groupNote are filled from getClassDesc, so they always carry the same
        // text, and getClassName supplies groupName.
        BaseNetTask task = new QunInfoLoader(this, 3, groupInfo,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    public void requestDestroyGroup(Activity mContext, final long groupId,
            ResultCallback pageHandler) {
        // groupId is a long and is appended without encoding.
        final String url = RelationUrls.destroyGroup + "?groupId=" + groupId;
        BaseNetTask task = new ActivityGroupLoader(this, 3, mContext, groupId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    public void notifyGroupInfoChanged(final int qunType, final long groupId,
            final String groupName, final String groupAvatar, final String groupDesc) {
        Logger.debug("RelationDao", "通知中心：修改群/讨论组信息");
        // A new GroupInfo holding only the five changed values is built here and passed to the
        // task together with those same values.
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setQunType(qunType);
        groupInfo.setGroupId(groupId);
        groupInfo.setGroupName(groupName);
        groupInfo.setGroupAvatar(groupAvatar);
        groupInfo.setGroupDesc(groupDesc);
        TaskExecutor.getInstance().execute(new GroupModifyTask(this, qunType, groupId,
                groupName, groupAvatar, groupDesc, groupInfo), 10);
    }

    public void requestGroupManage(Activity mContext, final long groupId,
            ResultCallback pageHandler) {
        // The groupMembers URL with only groupId is the same base that requestAddGroupMembers
        // extends with userIds.
        final String url = RelationUrls.groupMembers + "?groupId=" + groupId;
        BaseNetTask task = new DiscussLoader(this, 3, mContext, groupId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    public void requestRemoveDiscussMember(Activity mContext, final long groupId,
            final int userId, ResultCallback pageHandler) {
        // Both ids are numeric and are appended without encoding.
        final String url = RelationUrls.deleteDiscuss + "?groupId=" + groupId
                + "&userId=" + userId;
        BaseNetTask task = new GroupPageLoader(this, 3, mContext, groupId,
                userId, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    public void requestAddGroupMembers(Activity mContext,
            final long groupId, final List<UserInfo> users,
            ResultCallback pageHandler) {
        // index only tells whether a comma is needed. For users with ids 3 and 8 the text is
        // "3,8", and an empty list gives "userIds=" with nothing after it.
        int index = 0;
        StringBuilder strid = new StringBuilder();
        for (UserInfo mUserInfo : users) {
            if (index != 0) {
                strid.append(",");
            }
            strid.append(mUserInfo.getUserId());
            index++;
        }
        final String ids = strid.toString();
        // Concatenating strid appends its current text, the same as ids. Ids are ints, so no
        // encoding is applied.
        final String url = RelationUrls.groupMembers + "?groupId=" + groupId
                + "&userIds=" + strid;
        BaseNetTask task = new GroupMemberListLoader(this, 3, mContext,
                groupId, ids, pageHandler, users, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 
     * @param mContext
     * @param normalGroupUsers
     *            剔除管理员的班级成员
     * @param pageHandler
     */
    public void requestCreateDiscuss(Activity mContext,
            final List<UserInfo> normalGroupUsers, ResultCallback pageHandler) {
        // The loop builds the id list as in requestAddGroupMembers, but skips members whose role
        // is 3, and index counts only the members kept.
        int index = 0;
        StringBuilder strid = new StringBuilder();
        for (UserInfo mUserInfo : normalGroupUsers) {
            // 跳过角色为3的成员
            if (mUserInfo.getUserRole() != 3) {
                // Because index grows only for members kept, a skipped first member does not leave
                // a leading comma. For example, roles 1, 3 and 2 for ids 5, 6 and 7 give "5,7".
                if (index != 0) {
                    strid.append(",");
                }
                strid.append(mUserInfo.getUserId());
                index++;
            }
        }
        final String ids = strid.toString();
        // The task still receives the full normalGroupUsers list, including the role-3 members
        // left out of the URL.
        final String url = RelationUrls.createDiscuss + "?userIds=" + strid;
        BaseNetTask task = new GroupNameLoader(this, 3, mContext, ids,
                normalGroupUsers, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 
     * @param mContext
     * @param pairRelation
     * @param groupname
     * @param pageHandler
     */
    public void requestGroupRemarkWithName(Activity mContext,
            final long pairRelation, final String groupname,
            ResultCallback pageHandler) {
        // String.valueOf turns a null name into the text "null" before encoding. The encoding uses
        // the platform default charset.
        final String url = RelationUrls.setDiscussInfo + "?groupId=" + pairRelation
                + "&groupName=" + URLEncoder.encode(String.valueOf(groupname));
        BaseNetTask task = new GroupNotifyLoader(this, 3, mContext,
                pairRelation, groupname, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 
     * @param mContext
     * @param groupId
     * @param pageHandler
     */
    public void requestQuitDiscuss(Activity mContext, final long groupId,
            ResultCallback pageHandler) {
        // Uses ApiActions.groupSettingsUrl with only groupId as the query.
        final String url = ApiActions.groupSettingsUrl + "?groupId="
                + groupId;
        BaseNetTask task = new GroupRemoveLoader(this, 3, mContext,
                groupId, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    public void requestPublicAccountBySearch(Activity mContext, String key,
            ResultCallback pageHandler) {
        // Forwards the key to RelationApi.deleteNotice.
        RelationApi.deleteNotice(mContext, key, pageHandler);
    }

    private void showAvatarChooser(Activity mContext, ViewGroup mViewGroup,
            String remark, ResultCallback pageHandler) {
        // Every avatar upload goes through here, with its server URL passed to
        // RelationApi.loadNoticeDetail as the third argument.
        RelationApi
                .loadNoticeDetail(mContext, mViewGroup, remark, pageHandler);
    }

    /*
     * 关注公共帐号
     */
    public void requestPublicAccountFollow(Activity mContext,
            PublicAccountInfo publicAccountInfoData, ResultCallback pageHandler) {
        // Reads publicId from the info object, so a null publicAccountInfoData throws before
        // anything is queued.
        final String url = PublicAccountUrls.addFollowUrl + "?publicId="
                + publicAccountInfoData.getPublicId();
        BaseNetTask task = new PublicAccountLoader(this, 3, mContext,
                publicAccountInfoData, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 查看菜单
     */
    public void requestPublicAccountMenu(Activity mContext,
            PublicAccountInfo publicAccountInfoData, int type,
            ResultCallback pageHandler) {
        final long publicId = publicAccountInfoData.getPublicId();
        // Builds the URL from delFollowUrl with only publicId. type is given to the task but not
        // to the URL.
        final String url = PublicAccountUrls.delFollowUrl + "?publicId=" + publicId;
        BaseNetTask task = new PublicAccountFollowLoader(this, 3, mContext,
                publicAccountInfoData, pageHandler, url, publicId, type);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 取消关注
     */
    public void requestCancelFollow(Activity mContext,
            final long publicId, final int type, ResultCallback pageHandler) {
        // Unlike requestPublicAccountMenu, type is sent in the URL here as well as to the task.
        final String url = PublicAccountUrls.cancelFollowUrl + "?publicId="
                + publicId + "&type=" + type;
        BaseNetTask task = new MsgStatusLoader(this, 3, mContext,
                publicId, type, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * Loads the group's info from the server.
     * 
     * @param groupId
     * @param pageHandler
     */
    public void requestGroupInfoFromServer(final long groupId, ResultCallback pageHandler) {

        // Queues a GroupIdLoader with the group id, the caller's callback and the URL.
        final String url = RelationUrls.getGroupInfo + "?groupId=" + groupId;
        BaseNetTask task = new GroupIdLoader(this, 3, groupId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * Loads the discussion's info from the server.
     * 
     * @param groupId
     * @param pageHandler
     */
    public void requestDiscussInfo(final long groupId, ResultCallback pageHandler) {

        // Same as requestGroupInfoFromServer but with the getDiscussInfo URL and a
        // GroupInfoLoader.
        final String url = RelationUrls.getDiscussInfo + "?groupId=" + groupId;
        BaseNetTask task = new GroupInfoLoader(this, 3, groupId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 通过班级id获取班级成员
     * 
     * @param classId
     * @param pageHandler
     */
    public void requestClassMembers(final long classId, ResultCallback pageHandler) {
        // The query parameter is classId, not groupId.
        final String url = RelationUrls.singleClass + "?classId="
                + classId;
        BaseNetTask task = new FetchGroupTask(this, 3, classId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 取消请求
     * 
     * @param groupCancleTag
     * @param pageHandler
     */
    public void requestCancelAll(String groupCancleTag, ResultCallback pageHandler) {
        // Forwards the tag to RelationApi.sendVerifyCode.
        RelationApi.sendVerifyCode(groupCancleTag, pageHandler);

    }

    public void requestVerifyCode(String url, String tag, ResultCallback pageHandler) {
        RelationApi.verifyCode(url, tag, pageHandler);

    }

    public void cancelRequests() {
        // Calls NetExecutor.clear() on the shared executor, so it affects every task queued there,
        // including ones from other callers.
        NetExecutor.getInstance().clear();
    }

    void requestMemberUpdate(int type, long time, int delay2) {
        // delay2 goes both to the request and to the OffLineNoticeCallback, which also keeps the
        // type.
        RelationApi.loadNotices(type, time, delay2, new OffLineNoticeCallback(
                this, type, delay2));
    }

    public void requestGroupStatus(long groupId, ResultCallback pageHandler) {

        // Forwards to RelationApi.checkGroupJoined.
        RelationApi.checkGroupJoined(groupId, pageHandler);

    }

    public void showGroupPicker(Activity mContext, final long groupId,
            String cancleTag, int groupType, int adminRole,
            ViewGroup mViewGroup, ResultCallback pageHandler) {
        // All arguments are passed on to RelationApi.searchUsersByName in the same order.
        RelationApi.searchUsersByName(mContext, groupId, cancleTag,
                groupType, adminRole, mViewGroup, pageHandler);
    }

    public void showClassPicker(Activity mContext, String userName,
            int currentPage, int count, int schoolId, int year,
            int requestSource, ViewGroup mViewGroup, Reloadable reloadable,
            ResultCallback pageHandler) {
        // Forwards the paging values, school, year and Reloadable to RelationApi.searchGroups.
        RelationApi.searchGroups(mContext, userName, currentPage, count,
                schoolId, year, requestSource, mViewGroup, reloadable,
                pageHandler);
    }

    /*
     * 公共帐号详情
     */
    public void requestPublicAccountInfo(final long publicId,
            ResultCallback pageHandler) {
        String param = PublicAccountUrls.getInfoUrl;
        // A publicId of 0 sends the bare getInfoUrl with no query. Any other value, negatives
        // included, is appended.
        if (publicId != 0) {
            param += "?publicId=" + publicId;
        }
        final String url = param;
        BaseNetTask task = new FetchMembersTask(this, 3, publicId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 查询学校
     */
    public void searchSchools(final int provinceId, final int CityId,
            final String wd, final int schoolType, int order, ResultCallback pageHandler) {
        // provinceId goes into areaCode and CityId into the period parameter. schoolType and order
        // reach only the task, and only wd is URL-encoded.
        final String url = ApiActions.searchSchoolUrl + "?areaCode="
                + provinceId + "&period=" + CityId + "&wd=" + URLEncoder.encode(String.valueOf(wd));
        BaseNetTask task = new UpdateGroupTask(this, 3, provinceId,
                CityId, wd, schoolType, order, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 创建班级
     */

    public void requestClassCreate(final String className, final int grade,
            final int schoolyear, final int schoolId, final ResultCallback pageHandler) {
        // grade is sent as period and schoolyear as grade. For example, grade 2 with schoolyear 3
        // gives "&period=2&grade=3".
        final String url = RelationUrls.createClass + "?className=" + URLEncoder.encode(String.valueOf(className))
                + "&period=" + grade + "&grade=" + schoolyear + "&schoolId="
                + schoolId;
        BaseNetTask task = new CreateGroupTask(this, 3, className,
                grade, schoolyear, schoolId, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 班级信息
     */
    public void requestMyClassRole(final long classId, ResultCallback pageHandler) {
        String param = RelationUrls.getMyClassRole;
        // Only a positive classId is appended, so requestAllClasses, which passes 0, asks for the
        // bare getMyClassRole URL.
        if (classId > 0) {
            param += "?classId=" + classId;
        }
        final String url = param;
        BaseNetTask task = new FetchByIdTask(this, 3, classId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * Dissolves the class.
     */
    public void requestDestroyClass(final long classId,
            ResultCallback pageHandler) {
        // classId is appended without encoding.
        final String url = RelationUrls.destroyClass + "?classId=" + classId;
        BaseNetTask task = new FetchDetailTask(this, 3, classId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 转让班级
     */
    public void requestClassUserRole(final long classId, final int pId,
            ResultCallback pageHandler) {
        // pId is sent as the userId parameter.
        final String url = RelationUrls.outClass + "?classId=" + classId
                + "&userId=" + pId;
        BaseNetTask task = new FetchPageTask(this, 3, classId, pId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 解散班级或者退班
     */
    public void requestQuitClass(final long classId, ResultCallback pageHandler) {
        // Queues a FetchCountTask with the classId and the URL.
        final String url = RelationUrls.quitClass + "?classId=" + classId;
        BaseNetTask task = new FetchCountTask(this, 3, classId, pageHandler,
                url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 加入班级
     */
    public void requestJoinClass(final long classId, final int a_role,
            final int SelfclassRole, final String remark,
            ResultCallback pageHandler) {
        // SelfclassRole is sent as the userId parameter and a_role as role.
        String param = RelationUrls.applyClass + "?classId=" + classId + "&role="
                + a_role + "&userId=" + SelfclassRole;
        // verifyMsg is added only for a non-null, non-empty remark. The text is URL-encoded.
        if (remark != null && !"".equals(remark)) {
            param += "&verifyMsg=" + URLEncoder.encode(remark);
        }
        final String url = param;
        BaseNetTask task = new FetchStatusTask(this, 3, classId, a_role,
                SelfclassRole, remark, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 班级邀请码加入
     */
    public void requestJoinByCode(final String classAuth, final int classRole,
            ResultCallback pageHandler) {
        // classAuth is appended without URL encoding, so a code with reserved characters reaches
        // the URL as it is.
        final String url = RelationUrls.joinClassByCode + "?applyCode=" + classAuth
                + "&userRole=" + classRole;
        BaseNetTask task = new FetchNameTask(this, 3, classAuth,
                classRole, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /*
     * 获取班级邀请码
     */
    public void requestApplyCodes(final long classId, final int role,
            ResultCallback pageHandler) {
        String param = RelationUrls.getApplyCode + "?classId=" + classId;
        // userRole is added only for roles 1 through 7. For example, 0 or 8 leave it out, while
        // the task still receives the raw role.
        if (role > 0
                && role <= 7) {
            param += "&userRole=" + role;
        }
        final String url = param;
        BaseNetTask task = new FetchTypeTask(this, 3, classId,
                role, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    public void searchPublicAccounts(Activity mContext, String keyword,
            int type, int page, int pageSize, ViewGroup container,
            ResultCallback pageHandler) {
        // Forwards to PublicAccountRequests.search without queueing anything here.
        PublicAccountRequests.search(mContext, keyword, type, page, pageSize,
                container, pageHandler);
    }

    /*
     * 公共帐号详情
     */
    public void requestPublicAccountDetail(final long publicId,
            ResultCallback pageHandler) {
        // This entry point always requests with isShow set to true. The result is handled by the
        // PublicAccountMenuCallback created in refreshPublicAccount; pageHandler is not called.
        refreshPublicAccount(publicId, true);
    }

    public void logOut2() {
        // The database logout runs first, and then pending main-looper work from the handler is
        // dropped.
        RelationDB.getInstance().logOut();
        handler.removeCallbacksAndMessages(null);
        // After this, getInstance creates a new object with an empty users list and zeroed
        // refreshTimes. Code still holding the old reference keeps using the old object.
        instance = null;
    }

    public void requestMySchool(final int userId, ResultCallback pageHandler) {
        // Builds its URL from a fixed string rather than the RelationUrls or ApiActions constants,
        // with userId appended.
        final String url = "http://api.school.example/v3/school/get_my_school?userId="
                + userId;
        BaseNetTask task = new FetchSchoolTask(this, 3, userId,
                pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }

    /**
     * 更新群组头像
     * 
     * @param groupId
     * @param avatar
     */
    public void updateGroupAvatar(final long groupId, final String avatar) {
        // A synchronous database update on the calling thread. Nothing is sent to the server.
        RelationDB.getInstance().updataGroupAvatar(groupId, avatar);
    }

    /**
     * 更新用户头像
     * 
     * @param userId
     * @param avatar
     */
    public void updateUserAvatar(final long userId, final String avatar) {
        // Same as updateGroupAvatar but for a user row. It runs on the caller's thread.
        RelationDB.getInstance().updataUserAvatar(userId, avatar);
    }

    /**
     * 用于接口回调里面等操作取消网络请求
     * 
     * @param tag
     */
    void cancelRequestByTag(String tag) {
        // Calls NetExecutor.onTaskFinished(tag), the same call handleRequestFailure makes without
        // logging.
        NetExecutor.getInstance().onTaskFinished(tag);
    }

    /**
     * 请求返回失败
     * 
     * @param tag
     * @param error
     */
    void handleRequestFailure(final String tag, final int error) {
        // Logs the tag and then tells NetExecutor the task is finished. The error code is not
        // passed on.
        Logger.error("RelationDao", "executeFailed..." + tag);
        NetExecutor.getInstance().onTaskFinished(tag);
    }

    public void requestOnlineStatus(final List<UserInfo> users,
                                    final ResultCallback pageHandler, int tag) {
        // A null or empty list returns at once without calling pageHandler, so callers must not
        // wait for an answer in that case.
        if (users == null || users.isEmpty()) {
            return;
        }
        // The id array keeps the order of users, so position i in the answer matches users.get(i).
        int[] mUserIds = new int[users.size()];
        for (int i = 0; i < mUserIds.length; i++) {
            mUserIds[i] = users.get(i).getUserId();
        }
        // The query and the tag go to TcpManager. The UserStatusUpdater receives the same users
        // list and the caller's callback.
        TcpManager.getInstance().queryOnlineStatus(mUserIds, new UserStatusUpdater(
                this, pageHandler, users), tag);
    }

    public boolean isFriend(int userId) {
        // A synchronous database check with the fixed arguments 5 and 3L. It runs on the calling
        // thread.
        return RelationDB.getInstance().isExist(5, 3L, userId);
    }

    public boolean checkTeacher(int userid) {
        // A synchronous database lookup that returns RelationDB.isTeacher directly.
        return RelationDB.getInstance().isTeacher(userid);
    }

    /**
     * 修改班级信息
     *
     * @param cItem
     * @param className
     * @param pageHandler
     */
    public void requestUpdateClassInfo(final Activity mContext,
                                       final long cItem, final String className,
                                       final String NickName, final String classAvatar,
                                       ResultCallback pageHandler) {
        // NickName is sent as classDesc. classAvatar is appended without encoding, unlike
        // className and NickName.
        final String url = RelationUrls.setClassInfo
                + "?classId=" + cItem + "&className="
                + URLEncoder.encode(String.valueOf(className)) + "&classDesc=" + URLEncoder.encode(String.valueOf(NickName))
                + "&classAvatar=" + classAvatar;
        BaseNetTask task = new FetchActivityTask(this, 3, mContext,
                cItem, className, NickName, classAvatar, pageHandler, url);
        task.setResult(url);
        NetExecutor.getInstance().addTask(task);
    }


    public void requestUpdateGroupInfo(final Activity mContext,
                                       final long cItem, final String groupName,
                                       final String desc,
                                       final String groupAvatar,
                                       final int flag, final int verify,
                                       final String city,
                                       final int recommend,
                                       ResultCallback pageHandler) {
        // Passes every argument on to RelationApi.updateGroup; no task is queued here.
        RelationApi.updateGroup(mContext, cItem, groupName, desc, groupAvatar, flag, verify,
                city, recommend, pageHandler);
    }

    /**
     * @param schoolName
     * @param masterName
     * @param provinceId
     * @param cityId
     * @param mData
     * @param pageHandler
     */
    public void requestCreateSchool(final String schoolName,
                                    final String masterName, final int provinceId, final String cityId,
                                    final String mData, ResultCallback pageHandler) {
        // Forwards to RelationApi.addSchool.
        RelationApi.addSchool(schoolName, masterName, provinceId, cityId, mData, pageHandler);
    }

    /**
     * 更改资料
     * @param mContext
     * @param groupId
     * @param userId
     * @param nickName
     * @param mobile
     * @param email
     * @param desc
     * @param role
     * @param pageHandler
     */
    public void requestAddMember(final Activity mContext, final int groupId,
                                 final int userId, final String nickName, final String mobile,
                                 final String email, final String desc, final int role,
                                 ResultCallback pageHandler) {
        // Forwards to RelationApi.submitGroupApplication with the arguments in the same order.
        RelationApi.submitGroupApplication(mContext, groupId, userId, nickName, mobile, email,
                desc, role, pageHandler);
    }

    /**
     * 过滤不符合要求的role类型
     * @param groupType
     * @param role
     * @return
     */
    private boolean isValidRole(int groupType, int role) {
        // Each group type accepts four roles: type 1 takes 1, 3, 5 and 7; type 2 takes 2, 3, 6 and
        // 7; type 4 takes 4, 5, 6 and 7. For example, isValidRole(2, 5) is false.
        boolean result = true;
        switch (groupType) {
            case 1:
                if (role != 1 && role != 5 && role != 3 && role != 7) {
                    result = false;
                }
                break;
            case 2:
                if (role != 2 && role != 3 && role != 7 && role != 6) {
                    result = false;
                }
                break;
            case 4:
                if (role != 4 && role != 5 && role != 7 && role != 6) {
                    result = false;
                }
                break;
            // Any other group type, such as 3 or 5, rejects every role.
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Family relation roles (the names are the array all_family_array): the role, the sex of the
     * one who has it (1 man, 0 woman, -1 either), and the role the other one has to him when the
     * other is a man, or a woman.
     */
    private static final int[][] FAMILY_ROLES = {
            {1, 1, 104, 105}, {2, 0, 104, 105}, {3, 1, 10, 11}, {4, 0, 10, 11}, {5, 1, 12, 13},
            {6, 0, 12, 13}, {7, -1, 7, 7}, {104, 1, 1, 2}, {105, 0, 1, 2}, {10, 1, 3, 4},
            {11, 0, 3, 4}, {12, 1, 5, 6}, {13, 0, 5, 6}};

    /**
     * The relations the target may have to me, by the target's sex (all when it is not set).
     */
    public void getFamilyRolesBySex(int mySex, int targetSex, ResultCallback resultCallback) {
        // Answers synchronously on the calling thread through success and never calls failure.
        // mySex does not take part in the filter.
        List<Integer> roles = new ArrayList<Integer>();
        for (int[] role : FAMILY_ROLES) {
            // A targetSex above 1 keeps all 13 roles. Role 7 (sex -1) is always kept. targetSex 0
            // gives 2, 4, 6, 7, 105, 11 and 13, and targetSex 1 gives 1, 3, 5, 7, 104, 10 and 12.
            if (targetSex > 1 || role[1] < 0 || role[1] == targetSex) {
                roles.add(role[0]);
            }
        }
        resultCallback.success(roles);
    }

    /**
     * The relation someone has to me when I have the given role to him and he has the given sex.
     */
    public void loadFamilyRelation(int role, int sex, ResultCallback resultCallback) {
        // Each role appears once in the first column, so the first match is the only match.
        for (int[] familyRole : FAMILY_ROLES) {
            if (familyRole[0] == role) {
                // Only sex 0 picks the fourth column, and any other value, including -1, picks the
                // third. For example, role 3 with sex 0 gives 11 and with sex 1 gives 10.
                resultCallback.success(sex == 0 ? familyRole[3] : familyRole[2]);
                return;
            }
        }
        // A role not in the table is returned unchanged, so the callback always receives exactly
        // one value.
        resultCallback.success(role);
    }

    /**
     * 拉去该用户未退出班级的所有班级
     * @param userInfo 用户信息
     * @param pageHandler
     */
    public void requestAllClasses(UserInfo userInfo, ResultCallback pageHandler) {
        // Goes through getInstance rather than this, so after logOut2 the request may run on a new
        // instance while the AllClassesCallback holds the old one.
        RelationDao.getInstance().requestMyClassRole(0, new AllClassesCallback(
                this, userInfo, pageHandler));
    }
}
