package com.caldario.xixinbase.modules.relation.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.util.LogoutHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandIns;
import standin.server.ApiServer;

/** Jobs 2 and 10: relation lists and notices (offline and pushed) reach the user's data; logout clears. */
@RunWith(RobolectricTestRunner.class)
public class RelationSyncTest {
    public static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Before
    public void freshSession() {
        RelationDao.getInstance().cancelRequests();
        RelationDao.getInstance().logOut2();
    }

    /** A new user (password "pw"); his id. */
    public static int user(String account, String name) {
        return (Integer) server.addUser(account, "pw", name, 2).get("userId");
    }

    /** Logs in as the account through the app, after the app's own logout of the last user. */
    public static void login(String account) {
        LogoutHelper.releaseDatabases();
        LogoutHelper.releaseManagers();
        final Object[] user = new Object[1];
        LoginHelper.login((XiXinApplication) RuntimeEnvironment.getApplication(), account, "pw", true,
                new ResultCallback() {
                    @Override
                    public void success(Object data) {
                        user[0] = data;
                    }
                });
        StandIns.await(() -> user[0] != null);
    }

    /** Calls a path of the stand-in as another user (a second phone). */
    public static void as(int userId, String pathAndQuery) throws Exception {
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery + sep + "access_token="
                + server.issueToken(userId)).openStream()) {
            in.readAllBytes();
        }
    }

    /** Runs a request and waits: the callback's data, or the failure code. */
    public static Object call(java.util.function.Consumer<ResultCallback> request) {
        final Object[] result = new Object[1];
        request.accept(new ResultCallback() {
            @Override
            public void success(Object data) {
                result[0] = data == null ? "ok" : data;
            }

            @Override
            public void failed(int errorCode, Object data) {
                result[0] = errorCode;
            }
        });
        StandIns.await(() -> result[0] != null);
        return result[0];
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void refreshAllStoresFriendsAndClasses() throws Exception {
        int me = user("13900000001", "王五");
        int friend = user("13900000002", "赵六");
        server.<Integer, Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(friend)));
        login("13900000002");
        GroupInfo created = (GroupInfo) call(cb -> RelationDao.getInstance().requestClassCreate("一班", 1, 3, 0, cb));
        StandIns.await(() -> RelationDB.getInstance().isExist(4, created.getGroupId(), friend));
        as(me, "/v3/classes/join_by_code?userRole=1&applyCode=" + created.getCode().get(0).getApplyCode());
        login("13900000001");

        RelationDao.getInstance().refreshAll(true);
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, friend)
                && RelationDB.getInstance().isExist(4, created.getGroupId(), friend));

        assertEquals("赵六", RelationDao.getInstance().getUsers().get(0).getUserName());
        assertEquals("一班", RelationDB.getInstance().queryGroupInfo(4, created.getGroupId()).getGroupName());
    }

    @Test
    public void offlineNoticeOfDissolvedGroupRemovesItAndLogoutForgetsTheSession() throws Exception {
        int owner = user("13900000003", "群主");
        int member = user("13900000004", "成员");
        login("13900000004");
        GroupInfo group = new GroupInfo();
        group.setClassName("读书会");
        group.setClassDesc("每周一书");
        group.setGroupVerify(1);
        GroupInfo created = (GroupInfo) call(cb -> RelationDao.getInstance().requestCreateGroup(group, cb));
        Map<Integer, Integer> members = server.<Long, Map<Integer, Integer>>table("rel_members").get(created.getGroupId());
        members.put(owner, 3);
        members.put(members.keySet().iterator().next(), 1);
        server.<Long, Map<String, Object>>table("rel_groups").get(created.getGroupId()).put("owner", owner);
        StandIns.await(() -> RelationDB.getInstance().isExistGroup(1, created.getGroupId()));
        RelationDao.getInstance().refreshAll(true);
        StandIns.await(() -> StorageUtils.getLongPref("SP_FLAG_OFFLINE_NOTIFICATION_TIME" + member, 0) > 0);
        // and its group list is stored: one fetched before the group ends would bring it back
        StandIns.await(() -> !RefreshTagDB.needRefresh(1));

        as(owner, "/v2/groups/destroy?groupId=" + created.getGroupId());
        RelationDao.getInstance().refreshAll(true);
        StandIns.await(() -> !RelationDB.getInstance().isExistGroup(1, created.getGroupId()));

        RelationDao before = RelationDao.getInstance();
        before.logOut2();
        assertNotSame(before, RelationDao.getInstance());
        assertTrue(RelationDao.getInstance().getUsers().isEmpty());
    }

    @Test
    public void pushedFriendRequestIsStoredAsNewFriendNotice() throws Exception {
        int me = user("13900000005", "收");
        int other = user("13900000006", "发");
        login("13900000005");
        NotificationHandler.getInstance().setContext(null);
        TcpManager.getInstance().connect();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);

        as(other, "/v2/friends/join?verifymsg=hi&userId=" + me);
        StandIns.await(() -> !NotificationDB.queryAllFriendNotification().isEmpty());
        TcpManager.getInstance().changeState(0, null);
        TcpManager.getInstance().stop(RuntimeEnvironment.getApplication());

        assertEquals(other, NotificationDB.queryAllFriendNotification().get(0).getOptUsers().get(0).getUserId());
    }
}
