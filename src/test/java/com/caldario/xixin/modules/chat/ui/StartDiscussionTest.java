package com.caldario.xixin.modules.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caldario.tp.mobile.R;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.NotifyType;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.tcp.proto.ImMessage;
import com.caldario.xixinbase.util.LogoutHelper;
import com.google.protobuf.ByteString;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandIns;
import standin.chat.ChatServer;
import standin.server.ApiServer;

/** Jobs 10 and 7: two friends are picked in the discussion starter; the new discussion's chat opens, or they join one. */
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

    /** Ada, with her friends Bea and Cid, logged in; the picker opened with the intent; both friends ticked. */
    private ChooseFriendActivityGroup pickBoth(java.util.function.Function<Integer, Intent> opener) {
        StandIns.allowActivityGroups();
        RelationDao.getInstance().logOut2();
        bea = ChatLogin.addUser(server, "Bea");
        cid = ChatLogin.addUser(server, "Cid");
        String account = "137" + server.nextId();
        me = (Integer) server.addUser(account, "pw123456", "Ada", 1).get("userId");
        server.<Integer, Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(bea, cid)));
        ChatLogin.login(account);
        RelationDao.getInstance().refreshFriendList();
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, bea) && RelationDB.getInstance().isExist(5, 3L, cid));
        Intent open = opener.apply(me);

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
        ChooseFriendActivityGroup group = pickBoth(ada -> new Intent().putExtra("INTENT_FLAG_OBJ", new DiscussionParam(1, 1)));
        group.sureButton.performClick();
        StandIns.await(() -> shadowOf(group).peekNextStartedActivity() != null);
        Intent chat = shadowOf(group).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        GroupInfo discussion = (GroupInfo) chat.getSerializableExtra("_object");
        assertEquals(2, (int) discussion.getQunType());
        Map<Integer, Integer> members = server.<Long, Map<Integer, Integer>>table("rel_members").get(discussion.getGroupId());
        assertTrue(members.keySet().containsAll(List.of(me, bea, cid)));
    }

    /** Ada logged in; the picker of a group's managers (type 888, purpose 6) opened. */
    private ChooseFriendActivityGroup managerPicker() {
        StandIns.allowActivityGroups();
        ChatLogin.as(server, "Ada");
        GroupInfo club = new GroupInfo();
        club.setGroupId(server.nextId());
        club.setQunType(3);
        return Robolectric.buildActivity(ChooseFriendActivityGroup.class,
                new Intent().putExtra("INTENT_FLAG_OBJ", new DiscussionParam(888, club, 6))).setup().get();
    }

    /** The picker of a group's managers opens on its member page. */
    @Test
    public void managerPickerOpensItsMemberPage() {
        ChooseFriendActivityGroup group = managerPicker();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(group.getLocalActivity(group.classMemberIdKey), group.discussionActivity);
    }

    /** A class with no members stored: its member page stops showing the loading bar. */
    @Test
    public void emptyClassMemberListHidesTheLoadingBar() {
        StandIns.allowActivityGroups();
        ChatLogin.as(server, "Ada");
        GroupInfo empty = new GroupInfo();
        empty.setGroupId(server.nextId());
        empty.setClassName("Empty");
        ChooseFriendActivityGroup group = Robolectric.buildActivity(ChooseFriendActivityGroup.class,
                new Intent().putExtra("INTENT_FLAG_OBJ", new DiscussionParam(4, empty, 1))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StartDiscussionGroupActivity page = (StartDiscussionGroupActivity) group.getLocalActivity(group.classMemberIdKey);
        StandIns.await(() -> !page.isShowMiddleProgressBar());
    }

    /** A group takes at most five managers: with six ticked none are returned. */
    @Test
    public void sixPickedManagersAreNotReturned() {
        ChooseFriendActivityGroup group = managerPicker();
        for (int i = 1; i <= 6; i++) {
            UserInfo user = new UserInfo();
            user.setUserId(i);
            user.setUserName("U" + i);
            group.checkedUsers.add(user);
        }
        group.updateConfirmButton();
        group.sureButton.performClick();
        assertNull(shadowOf(group).getResultIntent());
    }

    /** Ada's discussion with her alone, stored on the server; its chat opened and its details opened from the title. */
    private ChatDetailActivity detailsOf(GroupInfo talk, int ada) {
        talk.setGroupId(server.nextId());
        talk.setQunType(2);
        talk.setGroupName("Talk");
        server.<Long, Map<String, Object>>table("rel_groups").put(talk.getGroupId(), new HashMap<String, Object>(
                Map.of("groupId", talk.getGroupId(), "qunType", 2, "groupName", "Talk", "owner", ada, "createDate", 0L)));
        server.<Long, Map<Integer, Integer>>table("rel_members").put(talk.getGroupId(), new ConcurrentHashMap<Integer, Integer>(Map.of(ada, 3)));
        chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("_into_type", 3).putExtra("_object", talk)).setup().get();
        chat.findViewById(chat.getRightId()).performClick();
        return Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
    }

    private ChatActivity chat;

    /**
     * Job 10, second half: the add cell of the member grid in the details of Ada's discussion opens
     * the picker; the two picked friends join it and the details show them.
     */
    @Test
    public void twoPickedFriendsAreAddedToADiscussionFromItsDetails() {
        GroupInfo talk = new GroupInfo();
        ChatDetailActivity[] detail = new ChatDetailActivity[1];
        ChooseFriendActivityGroup group = pickBoth(ada -> {
            detail[0] = detailsOf(talk, ada);
            ChatRoom.tap(detail[0].findViewById(R.id.chat_detail_members), detail[0].getString(R.string.add_discussion_member));
            return shadowOf(detail[0]).getNextStartedActivityForResult().intent;
        });
        group.sureButton.performClick();
        StandIns.await(() -> server.<Long, Map<Integer, Integer>>table("rel_members").get(talk.getGroupId()).keySet()
                .containsAll(List.of(me, bea, cid)));
        StandIns.await(() -> group.isFinishing());
        ChatDetailActivity again = Robolectric.buildActivity(ChatDetailActivity.class, detail[0].getIntent()).setup().get();
        StandIns.await(() -> ChatRoom.withText(again.findViewById(R.id.chat_detail_members), "Bea") != null
                && ChatRoom.withText(again.findViewById(R.id.chat_detail_members), "Cid") != null);
    }

    /** A tap on an empty cell of the member grid, after the add cell, opens nothing. */
    @Test
    public void emptyCellOfTheMemberGridOpensNothing() {
        ChatDetailActivity detail = detailsOf(new GroupInfo(), ChatLogin.as(server, "Ada").getUserId());
        View add = ChatRoom.withText(detail.findViewById(R.id.chat_detail_members), detail.getString(R.string.add_discussion_member));
        ViewGroup row = (ViewGroup) add.getParent().getParent();
        shadowOf(detail).clearNextStartedActivities();
        row.getChildAt(row.getChildCount() - 1).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** What the account hears once logged in, up to a marker the chat server sends after what it kept for him. */
    private static List<String> heardBy(String account) {
        LogoutHelper.logout(false, RuntimeEnvironment.getApplication());
        int user = ChatLogin.login(account).getUserId();
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<String>();
        ChatDao.ReceiveMsg listener = new ChatDao.ReceiveMsg() {
            @Override
            public void receiveMsg(MessageData data, NotifyType notifyType) {
                heard.add(data.getDescription());
            }
        };
        ChatDao.getInstance().registReceiveMsgHandler(listener);
        ChatDao.getInstance().connectMsgPushService();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        ChatServer.get().push(user, 1001, user, ImMessage.newBuilder().setContentType(0).setDescription("marker")
                .setContent(ByteString.copyFromUtf8("marker")).build().toByteArray());
        StandIns.await(() -> heard.contains("marker"));
        ChatDao.getInstance().removeReveiceMsgHandler(listener);
        return heard;
    }

    /** The chat server hands a discussion's message to its members, not to other users. */
    @Test
    public void discussionMessageReachesItsMembersOnly() {
        String beaAccount = "137" + server.nextId();
        int bea = (Integer) server.addUser(beaAccount, "pw123456", "Bea", 1).get("userId");
        String cidAccount = "137" + server.nextId();
        server.addUser(cidAccount, "pw123456", "Cid", 1);
        heardBy(cidAccount); // Cid has used the chat before
        GroupInfo talk = new GroupInfo();
        detailsOf(talk, ChatLogin.as(server, "Ada").getUserId());
        server.<Long, Map<Integer, Integer>>table("rel_members").get(talk.getGroupId()).put(bea, 1);
        ChatDao.getInstance().connectMsgPushService();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        chat.mEtContext.setText("members only");
        chat.mBtnSend.performClick();
        StandIns.await(() -> !chat.mListData.isEmpty() && chat.mListData.get(0).getMsgSendStatus() == 0);

        assertFalse(heardBy(cidAccount).contains("members only"));
        assertTrue(heardBy(beaAccount).contains("members only"));
    }

    /** Job 7: the details of a discussion mute it, rename it (on the server and in the chat's title) and clear its history. */
    @Test
    public void discussionIsMutedRenamedAndCleared() throws InterruptedException {
        GroupInfo talk = new GroupInfo();
        ChatDetailActivity detail = detailsOf(talk, ChatLogin.as(server, "Ada").getUserId());
        chat.mEtContext.setText("hello all");
        chat.mBtnSend.performClick();
        StandIns.await(() -> MessageDao.getMessagesByTime(chat.mSession.get_id(), -1, 10, true).size() == 1);

        ((CheckBox) detail.findViewById(R.id.chat_detail_notify)).performClick();
        assertFalse(SessionHistoryDao.isNotifyEnabled(chat.mSession.get_id()));
        ((EditText) detail.findViewById(R.id.chat_detail_name)).setText("Trip");
        detail.findViewById(R.id.chat_detail_rename).performClick();
        StandIns.await(() -> detail.isFinishing());
        assertEquals("Trip", server.<Long, Map<String, Object>>table("rel_groups").get(talk.getGroupId()).get("groupName"));
        shadowOf(chat).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("Trip", chat.getTitleText());

        Thread.sleep(1100); // the title button takes one tap a second
        chat.findViewById(chat.getRightId()).performClick();
        ChatDetailActivity again = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        again.findViewById(R.id.chat_detail_clear).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MessageDao.getMessagesByTime(chat.mSession.get_id(), -1, 10, true).isEmpty());
        shadowOf(chat).receiveResult(again.getIntent(), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertTrue(chat.mListData.isEmpty());
    }

    /** Job 10 from a class: the picker's 班级 row lists the user's classes. */
    @Test
    public void classRowListsMyClasses() throws Exception {
        StandIns.allowActivityGroups();
        int ada = ChatLogin.as(server, "Ada").getUserId();
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "/v3/classes/create?className=Class%20A&access_token="
                + server.issueToken(ada)).openStream()) {
            in.readAllBytes();
        }
        RelationDao.getInstance().refreshClassList(false);
        StandIns.await(() -> !RelationDB.getInstance().queryGroupsByTypes(new int[] { 4 }).isEmpty());
        ChooseFriendActivityGroup group = Robolectric.buildActivity(ChooseFriendActivityGroup.class,
                new Intent().putExtra("INTENT_FLAG_OBJ", new DiscussionParam(1, 1))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StartDiscussionGroupActivity page = (StartDiscussionGroupActivity) group.getLocalActivity(group.friendIdKey);
        // the header of the friend list
        page.memberListView.getAdapter().getView(0, null, page.memberListView)
                .findViewById(R.id.start_discussion_select_class_member_rl).performClick();
        StandIns.await(() -> ChatRoom.withText(group.getLocalActivity(group.classIdKey).findViewById(R.id.start_discussion_class_list), "Class A") != null);
    }
}
