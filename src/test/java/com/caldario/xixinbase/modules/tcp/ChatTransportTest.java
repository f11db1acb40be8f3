package com.caldario.xixinbase.modules.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.caldario.xixinbase.modules.tcp.proto.ImMessage;
import com.google.protobuf.ByteString;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tcplib.nettao.SocketCommend;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.settings.ui.MsgSetActivity;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.bean.NotifyType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.StandIns;
import standin.chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTransportTest {

    private static standin.server.ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    /** What the login does for the chat: the user is stored and the chat socket signs in. */
    private static void login(int userId, String name) throws Exception {
        XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setUserName(name);
        app.setUserInfo(user);
        StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", userId);
        MessageDao.resetDatabase();
        SessionHistoryDao.release();
        TcpManager.getInstance().connect();
        await(() -> TcpManager.getInstance().getStatus() == 2);
    }

    private static void logout() {
        TcpManager.getInstance().changeState(0, null);
        TcpManager.getInstance().stop(RuntimeEnvironment.getApplication());
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.call());
    }

    /** The text message of the chat with the given peer among the messages, or null. */
    private static MessageData textFrom(List<MessageData> messages, int peerId) {
        synchronized (messages) {
            for (MessageData m : messages) {
                if (m.getContentType() == 0 && (m.getSession() == null || m.getSession().getUserId() == peerId)
                        && m.getUserId() == peerId) {
                    return m;
                }
            }
        }
        return null;
    }

    @Test
    public void textMessageReachesTheOtherUsersChat() throws Exception {
        final int ann = ChatLogin.addUser(server, "Ann");
        final int bob = ChatLogin.addUser(server, "Bob");
        Robolectric.buildService(ChatService.class).create();
        final List<MessageData> shown = Collections.synchronizedList(new ArrayList<MessageData>());
        final List<MessageData> sent = Collections.synchronizedList(new ArrayList<MessageData>());
        ChatDao.getInstance().registReceiveMsgHandler(new ChatDao.ReceiveMsg() {
            @Override
            public void receiveMsg(MessageData data, NotifyType notifyType) {
                shown.add(data);
            }

            @Override
            public void success(MessageData data, int sendType) {
                sent.add(data);
            }
        });

        // Ann writes to Bob while Bob is offline.
        login(ann, "Ann");
        SessionHistory toBob = SessionDao.createOrUpdateSession(null, bob, "Bob", 6, 1001, null, 0, 0, false);
        TextInfo text = new TextInfo();
        text.setContent("hello Bob");
        LinkedList<MsgContent> queue = new LinkedList<MsgContent>();
        queue.add(text);
        SessionDao.sendMessage(queue, toBob, false);
        await(() -> !shown.isEmpty());
        MessageData outgoing = shown.get(0);
        assertEquals(1, outgoing.getMsgSendStatus());
        // the chat list sends a row of status 1 when it shows it
        List<BaseItem> receivers = new ArrayList<BaseItem>();
        receivers.add(toBob);
        ChatDao.getInstance().sendMsgContent(ann, receivers, outgoing, outgoing.get_id(), outgoing.get_id(), 0);
        await(() -> sent.size() == 1);
        logout();

        // Bob signs in and gets it from the chat server.
        login(bob, "Bob");
        await(() -> textFrom(shown, ann) != null);
        MessageData received = textFrom(shown, ann);
        assertEquals(6, received.getSession().getSessionType());
        List<MessageData> bobsChat = MessageDao.getMessagesByTime(received.getSession().get_id(), -1, 10, true);
        assertEquals("hello Bob", ((TextInfo) textFrom(bobsChat, ann).getMsgContent()).getContent());
        logout();
    }

    /** A text shared to a friend and to a public account listed after him still reaches the friend. */
    @Test
    public void textSharedToAFriendAndThenAPublicAccountReachesTheFriend() throws Exception {
        final int dan = ChatLogin.addUser(server, "Dan");
        final int eve = ChatLogin.addUser(server, "Eve");
        Robolectric.buildService(ChatService.class).create();
        final List<MessageData> shown = Collections.synchronizedList(new ArrayList<MessageData>());
        final List<MessageData> shared = Collections.synchronizedList(new ArrayList<MessageData>());
        ChatDao.getInstance().registReceiveMsgHandler(new ChatDao.ReceiveMsg() {
            @Override
            public void receiveMsg(MessageData data, NotifyType notifyType) {
                shown.add(data);
            }

            @Override
            public void success(MessageData data, int sendType) {
                if (sendType == ChatDao.SendType.SEND_FROM_SHARE)
                    shared.add(data);
            }
        });

        login(dan, "Dan");
        SessionHistory toEve = SessionDao.createOrUpdateSession(null, eve, "Eve", 6, 1001, null, 0, 0, false);
        TextInfo text = new TextInfo();
        text.setContent("hello Eve");
        LinkedList<MsgContent> queue = new LinkedList<MsgContent>();
        queue.add(text);
        SessionDao.sendMessage(queue, toEve, false);
        await(() -> !shown.isEmpty());
        MessageData outgoing = shown.get(0);
        SessionHistory news = new SessionHistory();
        news.setUserId((int) server.nextId());
        news.setSessionType(16);
        List<BaseItem> receivers = new ArrayList<BaseItem>();
        receivers.add(toEve);
        receivers.add(news);
        ChatDao.getInstance().sendMsgContent(dan, receivers, outgoing, outgoing.get_id(), outgoing.get_id(),
                ChatDao.SendType.SEND_FROM_SHARE);
        await(() -> shared.size() == 1);
        logout();

        login(eve, "Eve");
        await(() -> textFrom(shown, dan) != null);
        logout();
    }

    /** A logout while the chat socket is still signing in leaves the chat signed out. */
    @Test
    public void logoutDuringTheChatSignInStaysSignedOut() throws Exception {
        UserInfo dee = new UserInfo();
        dee.setUserId(ChatLogin.addUser(server, "Dee"));
        dee.setUserName("Dee");
        ((XiXinApplication) RuntimeEnvironment.getApplication()).setUserInfo(dee);
        try {
            TcpManager.getInstance().connect();
            logout();
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper();
            assertEquals(0, TcpManager.getInstance().getStatus());
        } finally {
            logout();
        }
    }

    /**
     * Job 12: with the proxy setting switched on, a dropped chat connection comes back by itself
     * through the system's proxy; a message then arrives live and the phone vibrates.
     */
    @Test
    public void droppedConnectionComesBackThroughTheProxySetting() throws Exception {
        Robolectric.buildService(ChatService.class).create();
        int cy = ChatLogin.addUser(server, "Cy");
        login(cy, "Cy");
        final List<URI> asked = new CopyOnWriteArrayList<URI>();
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        View proxySwitch = Robolectric.buildActivity(MsgSetActivity.class).setup().get().findViewById(R.id.iv_proxy);
        try {
            proxySwitch.performClick();
            // the network drops the connection
            ((Socket) ReflectionHelpers.getField(SocketCommend.getInstance(), "socket")).shutdownInput();
            await(() -> TcpManager.getInstance().getStatus() == -1);
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            await(() -> TcpManager.getInstance().getStatus() == 2);
            assertEquals(URI.create("socket://" + ChatServer.get().getAddress()), asked.get(0));
            ChatServer.get().push(cy, 1001, ImMessage.newBuilder().setContentType(0).setDescription("hi")
                    .setContent(ByteString.copyFromUtf8("hi")).build().toByteArray());
            Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
            await(() -> shadowOf(vibrator).getMilliseconds() == 300);
        } finally {
            proxySwitch.performClick();
            ProxySelector.setDefault(system);
            logout();
        }
    }
}
