package com.caldario.xixinbase.modules.relation.async;

import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.activity;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.call;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.login;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.ui.NewFriendActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.NotificationGroup;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandIns;

/** Jobs 3, 4 and 5: find users, bind a phone, and a friend request from sending to deleting. */
@RunWith(RobolectricTestRunner.class)
public class RelationFriendTest {

    @BeforeClass
    public static void servers() {
        RelationSyncTest.servers();
    }

    @Before
    public void freshSession() {
        RelationDao.getInstance().cancelRequests();
    }

    @Test
    public void findsUsersByIdAndByName() {
        int lin = user("13600000001", "林小明");
        user("13600000002", "陈");
        login("13600000002");

        UserInfo byId = (UserInfo) call(cb -> LoginManager.getInstance().loadUserRelations(lin, cb));
        List<UserInfo> byName = (List<UserInfo>) call(cb -> RelationDao.getInstance()
                .showGroupPicker(activity(), 0, "林小", 1, 20, null, cb));

        assertEquals("林小明", byId.getUserName());
        assertEquals(lin, byName.get(0).getUserId());
    }

    @Test
    public void bindsMyPhoneOnceAndFindsContactsOnTheApp() {
        int other = user("13600000003", "周");
        user("13600000004", "吴");
        login("13600000003");
        assertEquals("ok", call(cb -> RelationDao.getInstance().requestVerifyCode("13711112222", "", cb)));
        login("13600000004");

        Object taken = call(cb -> RelationDao.getInstance().requestVerifyCode("13711112222", "", cb));
        List<UserInfo> onApp = (List<UserInfo>) call(cb -> RelationDao.getInstance()
                .requestCancelAll("13500000000,13711112222", cb));

        assertEquals(4112, taken);
        assertEquals(other, onApp.get(0).getUserId());
    }

    @Test
    public void friendRequestIsAcceptedThenTheFriendIsDeleted() {
        int asker = user("13600000005", "郑");
        int friend = user("13600000006", "冯");
        login("13600000005");
        call(cb -> RelationDao.getInstance().requestApplyFriend(friend, "我是郑", null, cb));

        login("13600000006");
        RelationDao.getInstance().refreshAll(true);
        StandIns.await(() -> !NotificationDB.queryAllFriendNotification().isEmpty());
        Notification request = NotificationDB.queryAllFriendNotification().get(0);
        assertEquals("我是郑", request.getMsgDesc().getVerifyMsg());
        NewFriendActivity screen = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.new_friend_list);
        StandIns.await(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        screen.agreeAddFriendHandle((NotificationGroup) list.getItemAtPosition(list.getHeaderViewsCount()));
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, asker));

        call(cb -> RelationDao.getInstance().requestDeleteFriend(asker, cb));
        StandIns.await(() -> !RelationDB.getInstance().isExist(5, 3L, asker));
        assertFalse(RelationSyncTest.server.<Integer, java.util.Set<Integer>>table("rel_friends").get(friend).contains(asker));
        assertTrue(RelationSyncTest.server.<Integer, java.util.Set<Integer>>table("rel_friends").get(asker).isEmpty());
    }
}
