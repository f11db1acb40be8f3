package com.caldario.xixin.modules.relation.ui;

import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.login;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.async.RelationSyncTest;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.StandIns;

/** Job 1: the contacts tab lists my friends; a friend opens his profile, or is picked. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {

    @BeforeClass
    public static void servers() {
        RelationSyncTest.servers();
    }

    @Test
    public void listsFriendsAndOpensOrPicksOne() {
        int me = user("13100000001", "甲");
        int friend = user("13100000002", "乙");
        RelationSyncTest.server.<Integer, Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(friend)));
        login("13100000001");
        RelationDao.getInstance().refreshFriendList();
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, friend));

        AddressBookActivity tab = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        StandIns.await(() -> tab.users.size() == 1);
        tab.onItemClick(0);
        Intent profile = shadowOf(tab).getNextStartedActivity();
        assertEquals(DetailInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(friend, profile.getIntExtra("user_id", -1));

        Intent pick = new Intent().putExtra("INTENT_FLAG_JUMP_TYPE", 1003);
        AddressBookActivity picker = Robolectric.buildActivity(AddressBookActivity.class, pick).setup().get();
        StandIns.await(() -> picker.users.size() == 1);
        picker.onItemClick(0);
        assertEquals(friend, ((com.caldario.xixinbase.bean.UserInfo) shadowOf(picker).getResultIntent()
                .getSerializableExtra("INTENT_FLAG_OBJ")).getUserId());
    }
}
