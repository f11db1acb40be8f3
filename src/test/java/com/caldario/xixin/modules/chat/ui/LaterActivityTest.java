package com.caldario.xixin.modules.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.tcp.proto.ImMessage;
import com.google.protobuf.ByteString;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Set;

import standin.StandIns;
import standin.chat.ChatServer;
import standin.server.ApiServer;

/** The recent chats list shows the stored sessions with their avatars; a long press pins or deletes one; subscription accounts' chats have their own list. */
@RunWith(RobolectricTestRunner.class)
public class LaterActivityTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** The app's current user, as a login leaves it, without the chat connection. */
    private static void signedInAs(int userId) {
        UserInfo me = new UserInfo();
        me.setUserId(userId);
        ((XiXinApplication) RuntimeEnvironment.getApplication()).setUserInfo(me);
        StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", userId);
    }

    @Test
    public void recentChatsArePinnedAndDeleted() throws Exception {
        signedInAs(51);
        SessionHistory ann = SessionDao.createOrUpdateSession(null, 61, "Ann", 6, 1001, "hi", 0, 0, true);
        SessionHistory bob = SessionDao.createOrUpdateSession(null, 62, "Bob", 6, 1001, "hello", 0, 0, true);
        ChatLogin.settle();

        org.robolectric.android.controller.ActivityController<LaterActivity> screen = Robolectric.buildActivity(LaterActivity.class).setup();
        LaterActivity later = screen.get();
        try {
        ChatLogin.settle();
        ListView list = (ListView) later.findViewById(R.id.late_listview);
        assertEquals(2, later.sessionList.size());

        int annRow = later.sessionList.indexOf(later.sessionList.stream().filter(s -> s.get_id() == ann.get_id()).findFirst().get());
        later.adapter.onItemLongClick(list, null, annRow + list.getHeaderViewsCount(), 0);
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0); // pin
        ChatLogin.settle();
        assertTrue(SessionHistoryDao.isTop(ann.get_id()));

        int bobRow = later.sessionList.indexOf(later.sessionList.stream().filter(s -> s.get_id() == bob.get_id()).findFirst().get());
        later.adapter.onItemLongClick(list, null, bobRow + list.getHeaderViewsCount(), 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // delete
        ChatLogin.settle();
        assertEquals(1, later.sessionList.size());
        assertEquals(ann.get_id(), later.sessionList.get(0).get_id());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void messageArrivingWhileShownIsListed() throws Exception {
        ApiServer server = StandIns.start();
        UserInfo me = ChatLogin.as(server, "Me");
        int pat = ChatLogin.addUser(server, "Pat");
        byte[] png = java.nio.file.Files.readAllBytes(ChatRoom.picture().toPath());
        server.route("/avatars/pat.png", req -> ApiServer.bytes(png, "image/png"));
        server.users().get(pat).put("avatar", server.baseUrl() + "/avatars/pat.png");
        server.<Integer, Set<Integer>>table("rel_friends").put(me.getUserId(), Set.of(pat));
        StandIns.await(() -> RelationDao.getInstance().refreshFriendList()); // once the login's own refresh is done
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, pat));
        ChatDao.getInstance().connectMsgPushService();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        org.robolectric.android.controller.ActivityController<LaterActivity> screen = Robolectric.buildActivity(LaterActivity.class).setup();
        ChatLogin.settle();
        assertEquals(0, screen.get().sessionList.size());
        // the subscription list, opened and closed over it, leaves the refresh to the list shown
        screen.pause();
        Robolectric.buildActivity(LaterActivity.class, new Intent().putExtra("INTENT_FLAG_TYPE", 2)).setup().pause().stop().destroy();
        screen.resume();

        ChatServer.get().push(me.getUserId(), 1001, pat, ImMessage.newBuilder().setContentType(0).setDescription("see you")
                .setContent(ByteString.copyFromUtf8("see you")).build().toByteArray());
        ListView list = (ListView) screen.get().findViewById(R.id.late_listview);
        StandIns.await(() -> ChatRoom.withText(list, "Pat") != null && ChatRoom.withText(list, "see you") != null);
        // his row shows his avatar (40 x 30), not the placeholder
        StandIns.await(() -> ((ImageView) list.findViewById(R.id.lately_item_icon)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) list.findViewById(R.id.lately_item_icon)).getDrawable()).getBitmap().getWidth() == 40);
        screen.pause().stop().destroy();
    }

    @Test
    public void subscriptionChatsAreListedUnderTheirRow() throws Exception {
        UserInfo me = ChatLogin.as(StandIns.start(), "Me");
        ChatDao.getInstance().connectMsgPushService();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        // a subscription account's message, sent as the account
        ChatServer.get().push(me.getUserId(), 1005, 71, ImMessage.newBuilder().setContentType(0).setDescription("rain")
                .setContent(ByteString.copyFromUtf8("rain")).build().toByteArray());
        StandIns.await(() -> SessionHistoryDao.findByUserAndType(71L, 16) != null);
        SessionHistory weather = SessionHistoryDao.findByUserAndType(71L, 16);
        ChatLogin.settle();

        org.robolectric.android.controller.ActivityController<LaterActivity> screen = Robolectric.buildActivity(LaterActivity.class).setup();
        ChatLogin.settle();
        assertEquals(1, screen.get().sessionList.size());
        assertEquals(18, screen.get().sessionList.get(0).getSessionType());
        screen.get().onItemClick(0);
        Intent list = shadowOf(screen.get()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<LaterActivity> subscriptions = Robolectric.buildActivity(LaterActivity.class, list).setup();
        ChatLogin.settle();
        assertEquals(weather.get_id(), subscriptions.get().sessionList.get(0).get_id());
        subscriptions.get().onItemClick(0);
        Intent chat = shadowOf(subscriptions.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(weather.get_id(), ((SessionHistory) chat.getSerializableExtra("_object")).get_id());
        subscriptions.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** A muted chat with unread messages and no text shows its unread count once. */
    @Test
    public void unreadCountOfAMutedChatWithoutTextIsShownOnce() throws Exception {
        signedInAs(52);
        SessionHistory dan = SessionDao.createOrUpdateSession(null, 63, "Dan", 6, 1001, "", 0, 0, true);
        dan.setUnreadMsg(3);
        dan.setNewMsgNotify(false);
        SessionHistoryDao.updateSession(dan);
        ChatLogin.settle();

        org.robolectric.android.controller.ActivityController<LaterActivity> screen = Robolectric.buildActivity(LaterActivity.class).setup();
        ChatLogin.settle();
        assertEquals("[3条] ", screen.get().sessionList.get(0).getMsgContent());
        screen.pause().stop().destroy();
    }
}
