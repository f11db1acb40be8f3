package com.caldario.xixin.modules.chat.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldario.xixin.modules.chat.adapter.MessageViewHolder;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIns;
import standin.server.ApiServer;

/**
 * Test support for the chat screen's jobs: two new users; one logged in and signed in to the chat
 * server (as LoginActivity does) with the chat with the other open.
 */
final class ChatRoom {
    final UserInfo me;
    final UserInfo peer;
    ActivityController<ChatActivity> screen;
    ChatActivity chat;
    private final String peerAccount;
    private Intent asked;

    ChatRoom(ApiServer server) {
        peerAccount = "139" + server.nextId();
        int peerId = (Integer) server.addUser(peerAccount, "pw123456", "Peer", 1).get("userId");
        ChatLogin.fresh();
        me = ChatLogin.as(server, "Me");
        ChatDao.getInstance().connectMsgPushService();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        peer = new UserInfo();
        peer.setUserId(peerId);
        peer.setUserName("Peer");
        open(peer);
    }

    /** Opens the chat with the given user. */
    void open(UserInfo with) {
        screen = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra("_into_type", 2).putExtra("_object", with)).setup();
        chat = screen.get();
        StandIns.await(() -> chat.mAdapter != null);
    }

    /** Closes the chat, logs out and in as the peer (the chat server hands over what was sent) and opens the chat with me. */
    void switchToPeer() {
        close();
        ChatLogin.fresh();
        ChatLogin.login(peerAccount);
        ChatDao.getInstance().connectMsgPushService();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        open(me);
    }

    /** The newest row of the given content type once the chat server has taken it (status 0). */
    MessageData sent(final int contentType) {
        final MessageData[] row = new MessageData[1];
        StandIns.await(() -> {
            row[0] = null;
            for (MessageData m : chat.mListData.toArray(new MessageData[0])) {
                if (m.getContentType() == contentType) {
                    row[0] = m;
                }
            }
            return row[0] != null && row[0].getMsgSendStatus() == 0;
        });
        return row[0];
    }

    /** The bubble of the row as the chat list shows it. */
    View bubble(MessageData row) {
        View view = chat.mAdapter.getView(chat.mListData.indexOf(row), null, chat.mListView);
        return ((MessageViewHolder) view.getTag()).getContentLayout();
    }

    /** The screen the chat started last (for a result). */
    Intent started() {
        StandIns.await(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        return asked = shadowOf(chat).getNextStartedActivityForResult().intent;
    }

    /** Hands a result of the screen started last back to the chat, as Android does. */
    void result(Intent data) {
        shadowOf(chat).receiveResult(asked, Activity.RESULT_OK, data);
    }

    void close() {
        screen.pause().stop().destroy();
    }
}
