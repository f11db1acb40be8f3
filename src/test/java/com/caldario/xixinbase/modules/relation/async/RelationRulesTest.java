package com.caldario.xixinbase.modules.relation.async;

import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.activity;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.as;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.call;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.login;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.server;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandIns;

/** Family binding and unbinding (job 5), and the rules the relation lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class RelationRulesTest {

    @BeforeClass
    public static void servers() {
        RelationSyncTest.servers();
    }

    @Before
    public void freshSession() {
        RelationDao.getInstance().cancelRequests();
    }

    @Test
    public void familyIsBoundWithTheRelationChosenAndUnbound() throws Exception {
        int parent = user("13000000001", "妈妈");
        int child = user("13000000002", "孩子");
        login("13000000001");
        call(cb -> RelationDao.getInstance().showUserDialog(activity(), child, 104, "我是妈妈", cb));
        Map<String, Map<String, Object>> notices = server.table("rel_notices");
        String msgId = notices.values().stream().filter(n -> n.get("_to").equals(child)).findFirst().get()
                .get("msgId").toString();
        as(child, "/v3/notice/handle?noticeId=" + msgId);

        RelationDao.getInstance().refreshFamilyList();
        StandIns.await(() -> RelationDB.getInstance().isExist(9, 2L, child));
        assertEquals(104, RelationDB.getInstance().queryFamilyRelation(child, 2));

        call(cb -> RelationDao.getInstance().requestDeleteFamily(activity(), child, cb));
        StandIns.await(() -> !RelationDB.getInstance().isExist(9, 2L, child));
        assertTrue(server.<Integer, Map<Integer, Integer>>table("rel_family").get(parent).isEmpty());
    }

    @Test
    public void friendListRefreshesAgainAndFamilyRefreshKeepsDiscussions() {
        int me = user("13000000003", "我");
        int first = user("13000000004", "甲");
        int second = user("13000000005", "乙");
        Set<Integer> friends = new HashSet<Integer>(List.of(first));
        server.<Integer, Set<Integer>>table("rel_friends").put(me, friends);
        login("13000000003");
        RelationDao.getInstance().refreshFriendList();
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, first));

        friends.add(second);
        // Accepted again once the first refresh has released its request.
        StandIns.await(() -> RelationDao.getInstance().refreshFriendList());
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, second));

        GroupInfo discussion = new GroupInfo(null, 99L, "讨论", null, 2, null, null);
        RelationDB.getInstance().insertGroupInfo(discussion);
        RelationDao.getInstance().refreshFamilyList();
        StandIns.await(() -> RelationDB.getInstance().isExistGroup(9, 2L));
        assertTrue(RelationDB.getInstance().isExistGroup(2, 99L));
    }

    @Test
    public void familyRolesAreOfferedBySexAndBindBack() {
        List<Integer> forWoman = (List<Integer>) call(cb -> RelationDao.getInstance().getFamilyRolesBySex(1, 0, cb));
        assertTrue(forWoman.contains(2));
        assertFalse(forWoman.contains(1));
        // I am her son (104) and she is a woman: she is my mother (2).
        assertEquals(2, call(cb -> RelationDao.getInstance().loadFamilyRelation(104, 0, cb)));
        assertEquals(104, call(cb -> RelationDao.getInstance().loadFamilyRelation(1, 1, cb)));
    }

    @Test
    public void strangerIsInNoRelationGroup() {
        user("13000000006", "独行");
        login("13000000006");
        assertNull(RelationDB.getInstance().isExist(42, 4, 9, 5));
    }

    @Test
    public void onlineStatusIsMatchedToTheListedUserById() {
        int me = user("13000000091", "在线");
        int other = user("13000000092", "离线");
        login("13000000091");
        com.caldario.xixinbase.modules.chat.dao.ChatDao.getInstance().connectMsgPushService();
        StandIns.await(() -> com.caldario.xixinbase.modules.tcp.TcpManager.getInstance().getStatus() == 2);
        List<UserInfo> users = new java.util.ArrayList<UserInfo>();
        for (int id : new int[] { other, me }) {
            UserInfo listed = new UserInfo();
            listed.setUserId(id);
            users.add(listed);
        }
        boolean[] done = new boolean[1];
        RelationDao.getInstance().requestOnlineStatus(users, new com.caldario.xixinbase.callback.ResultCallback() {
            @Override
            public void success() {
                done[0] = true;
            }
        }, 0);
        StandIns.await(() -> done[0]);
        assertEquals(0, users.get(0).getCstatus());
        assertEquals(1, users.get(1).getCstatus());
    }
}
