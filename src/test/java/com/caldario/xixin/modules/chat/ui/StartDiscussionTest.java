package com.caldario.xixin.modules.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 10: two friends are picked in the discussion starter; the new discussion's chat opens. */
@RunWith(RobolectricTestRunner.class)
public class StartDiscussionTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void twoPickedFriendsStartADiscussion() {
        StandIns.allowActivityGroups();
        ChatLogin.fresh();
        RelationDao.getInstance().logOut2();
        int bea = ChatLogin.addUser(server, "Bea");
        int cid = ChatLogin.addUser(server, "Cid");
        String account = "137" + server.nextId();
        int me = (Integer) server.addUser(account, "pw123456", "Ada", 1).get("userId");
        server.<Integer, Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(bea, cid)));
        ChatLogin.login(account);
        RelationDao.getInstance().refreshFriendList();
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, bea) && RelationDB.getInstance().isExist(5, 3L, cid));

        Intent open = new Intent().putExtra("INTENT_FLAG_OBJ", new DiscussionParam(1, 1));
        ChooseFriendActivityGroup group = Robolectric.buildActivity(ChooseFriendActivityGroup.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        final StartDiscussionGroupActivity page = (StartDiscussionGroupActivity) group.getLocalActivity(group.friendIdKey);
        assertNotNull(page);
        StandIns.await(() -> page.members.size() == 2);
        int headers = page.memberListView.getHeaderViewsCount();
        page.memberListView.performItemClick(null, headers, 0);
        page.memberListView.performItemClick(null, headers + 1, 1);
        assertEquals(2, group.checkedUsers.size());

        group.sureButton.performClick();
        StandIns.await(() -> shadowOf(group).peekNextStartedActivity() != null);
        Intent chat = shadowOf(group).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        GroupInfo discussion = (GroupInfo) chat.getSerializableExtra("_object");
        assertEquals(2, (int) discussion.getQunType());
        Map<Integer, Integer> members = server.<Long, Map<Integer, Integer>>table("rel_members").get(discussion.getGroupId());
        assertTrue(members.keySet().containsAll(List.of(me, bea, cid)));
    }
}
