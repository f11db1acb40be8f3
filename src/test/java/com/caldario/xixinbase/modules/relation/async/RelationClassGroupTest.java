package com.caldario.xixinbase.modules.relation.async;

import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.activity;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.call;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.login;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.InvateCodeBean;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.StandIns;
import standin.server.RelationRoutes;

/** Jobs 6 and 7: a class joined by invite code, a group joined after the owner's approval. */
@RunWith(RobolectricTestRunner.class)
public class RelationClassGroupTest {

    @BeforeClass
    public static void servers() {
        RelationSyncTest.servers();
    }

    @Before
    public void freshSession() {
        RelationDao.getInstance().cancelRequests();
    }

    static Map<Integer, Integer> members(long groupId) {
        return RelationSyncTest.server.<Long, Map<Integer, Integer>>table("rel_members").get(groupId);
    }

    @Test
    public void studentJoinsByInviteCodeAndTeacherRemovesHim() {
        user("13300000001", "李老师");
        int student = user("13300000002", "小张");
        login("13300000001");
        GroupInfo created = (GroupInfo) call(cb -> RelationDao.getInstance().requestClassCreate("二班", 1, 2, 0, cb));
        List<InvateCodeBean> codes = (List<InvateCodeBean>) call(cb -> RelationDao.getInstance()
                .requestApplyCodes(created.getGroupId(), 1, cb));
        assertEquals(1, codes.get(0).getUserRole());

        login("13300000002");
        assertEquals(4217, call(cb -> RelationDao.getInstance().requestJoinByCode(codes.get(0).getApplyCode(), 4, cb)));
        call(cb -> RelationDao.getInstance().requestJoinByCode(codes.get(0).getApplyCode(), 1, cb));
        StandIns.await(() -> RelationDB.getInstance().isExistGroup(4, created.getGroupId()));
        // the class list asks for classes by their class types (ClassListActivity)
        List<GroupInfo> classes = (List<GroupInfo>) call(cb -> RelationDao.getInstance()
                .requestByIdsAndFlags(false, cb, new Integer[] {2, 4, 1, 6}, 4));
        assertEquals(created.getGroupId(), classes.get(0).getGroupId());

        login("13300000001");
        call(cb -> RelationDao.getInstance().requestClassUserRole(created.getGroupId(), student, cb));
        assertFalse(members(created.getGroupId()).containsKey(student));
    }

    @Test
    public void joinByCodeAnsweredWithoutAGroupStillReachesTheCaller() {
        user("13300000005", "小王");
        login("13300000005");
        RelationSyncTest.server.route("/v3/classes/join_by_code", r -> null);
        try {
            assertEquals("ok", call(cb -> RelationDao.getInstance().requestJoinByCode("777777", 1, cb)));
        } finally {
            RelationRoutes.register(RelationSyncTest.server);
        }
    }

    @Test
    public void verifiedGroupIsJoinedOnceTheOwnerAgrees() {
        user("13300000003", "群主");
        int joiner = user("13300000004", "申请人");
        login("13300000003");
        GroupInfo group = new GroupInfo();
        group.setClassName("摄影群");
        group.setClassDesc("拍照");
        group.setGroupVerify(2);
        GroupInfo created = (GroupInfo) call(cb -> RelationDao.getInstance().requestCreateGroup(group, cb));

        login("13300000004");
        assertEquals(4411, call(cb -> RelationDao.getInstance().requestGroupStatus(created.getGroupId(), cb)));
        call(cb -> RelationDao.getInstance().showGroupAction(activity(), created.getGroupId(), "想加入", cb));

        login("13300000003");
        RelationDao.getInstance().refreshAll(true);
        StandIns.await(() -> !NotificationDB.queryAllGroupNotification().isEmpty());
        Notification request = NotificationDB.queryAllGroupNotification().get(0);
        UserInfo applicant = UserInfo.getUserInfo(request.getOptUsers().get(0));
        call(cb -> RelationDao.getInstance().uploadGroupMemberAvatar(activity(), null, request.getMsgId(),
                created.getGroupId(), applicant, cb));

        assertTrue(members(created.getGroupId()).containsKey(joiner));
        StandIns.await(() -> RelationDB.getInstance().isExist(1, created.getGroupId(), joiner));
    }
}
