package com.caldario.xixin.modules.chat.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.LogoutHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.StandIns;
import standin.server.ApiServer;

/**
 * Test support for the chat screen's jobs: two new users; one logged in and signed in to the chat
 * server (as LoginActivity does) with the chat with the other open.
 */
public final class ChatRoom {
    final UserInfo me;
    final UserInfo peer;
    ActivityController<ChatActivity> screen;
    ChatActivity chat;
    private final String peerAccount;
    private Intent asked;

    ChatRoom(ApiServer server) {
        // Robolectric resets the external storage between tests: mount it again
        StandIns.start();
        peerAccount = "139" + server.nextId();
        int peerId = (Integer) server.addUser(peerAccount, "pw123456", "Peer", 1).get("userId");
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
        LogoutHelper.logout(false, RuntimeEnvironment.getApplication());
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

    /** The row of the message as the chat list shows it (scrolled to, laid out with the list's last change). */
    View row(MessageData message) {
        final int position = chat.mListData.indexOf(message);
        chat.mListView.setSelection(position);
        StandIns.await(() -> !chat.mListView.isLayoutRequested() && position >= chat.mListView.getFirstVisiblePosition()
                && position <= chat.mListView.getLastVisiblePosition());
        return chat.mListView.getChildAt(position - chat.mListView.getFirstVisiblePosition());
    }

    /** The bubble of the message as the chat list shows it. */
    View bubble(MessageData message) {
        return row(message).findViewById(com.caldario.tp.mobile.R.id.chat_item_content_out_container);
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

    /** Types the text and taps send. */
    void type(String text) {
        chat.mEtContext.setText(text);
        chat.mBtnSend.performClick();
    }

    /** The view under root showing the text (a menu's button), or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text under root where the app listens for it (the text's view or a parent). */
    static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A new picture file (40 x 30). */
    static File picture() throws IOException {
        File photo = new File(FileStorage.getImageDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    void close() {
        screen.pause().stop().destroy();
    }
}
