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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 10: two friends are picked in the discussion starter; the new discussion's chat opens, or they join one. */
@RunWith(RobolectricTestRunner.class)
public class StartDiscussionTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private int me;
    private int bea;
    private int cid;

    /** Ada, with her friends Bea and Cid, logged in; the picker opened with the param; both friends ticked. */
    private ChooseFriendActivityGroup pickBoth(java.util.function.Function<Integer, DiscussionParam> param) {
        StandIns.allowActivityGroups();
        ChatLogin.fresh();
        RelationDao.getInstance().logOut2();
        bea = ChatLogin.addUser(server, "Bea");
        cid = ChatLogin.addUser(server, "Cid");
        String account = "137" + server.nextId();
        me = (Integer) server.addUser(account, "pw123456", "Ada", 1).get("userId");
        server.<Integer, Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(bea, cid)));
        Intent open = new Intent().putExtra("INTENT_FLAG_OBJ", param.apply(me));
        ChatLogin.login(account);
        RelationDao.getInstance().refreshFriendList();
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, bea) && RelationDB.getInstance().isExist(5, 3L, cid));

        ChooseFriendActivityGroup group = Robolectric.buildActivity(ChooseFriendActivityGroup.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        final StartDiscussionGroupActivity page = (StartDiscussionGroupActivity) group.getLocalActivity(group.friendIdKey);
        assertNotNull(page);
        StandIns.await(() -> page.members.size() == 2);
        int headers = page.memberListView.getHeaderViewsCount();
        page.memberListView.performItemClick(null, headers, 0);
        page.memberListView.performItemClick(null, headers + 1, 1);
        assertEquals(2, group.checkedUsers.size());
        return group;
    }

    @Test
    public void twoPickedFriendsStartADiscussion() {
        ChooseFriendActivityGroup group = pickBoth(ada -> new DiscussionParam(1, 1));
        group.sureButton.performClick();
        StandIns.await(() -> shadowOf(group).peekNextStartedActivity() != null);
        Intent chat = shadowOf(group).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        GroupInfo discussion = (GroupInfo) chat.getSerializableExtra("_object");
        assertEquals(2, (int) discussion.getQunType());
        Map<Integer, Integer> members = server.<Long, Map<Integer, Integer>>table("rel_members").get(discussion.getGroupId());
        assertTrue(members.keySet().containsAll(List.of(me, bea, cid)));
    }

    /** Job 10, second half: the two picked friends join Ada's discussion. */
    @Test
    public void twoPickedFriendsAreAddedToADiscussion() {
        GroupInfo talk = new GroupInfo();
        ChooseFriendActivityGroup group = pickBoth(ada -> {
            talk.setGroupId(server.nextId());
            talk.setQunType(2);
            server.<Long, Map<String, Object>>table("rel_groups").put(talk.getGroupId(), new HashMap<String, Object>(
                    Map.of("groupId", talk.getGroupId(), "qunType", 2, "groupName", "", "owner", ada, "createDate", 0L)));
            server.<Long, Map<Integer, Integer>>table("rel_members").put(talk.getGroupId(), new ConcurrentHashMap<Integer, Integer>(Map.of(ada, 3)));
            return new DiscussionParam(1, talk, 2);
        });
        group.sureButton.performClick();
        StandIns.await(() -> server.<Long, Map<Integer, Integer>>table("rel_members").get(talk.getGroupId()).keySet()
                .containsAll(List.of(me, bea, cid)));
        StandIns.await(() -> group.isFinishing());
    }
}
