package com.caldario.xixin.modules.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

/** Typing a text in a chat and tapping send stores it and sends it through the chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private static standin.server.ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void typedTextIsSent() throws Exception {
        UserInfo me = new UserInfo();
        final int cat = ChatLogin.addUser(server, "Cat");
        me.setUserId(cat);
        me.setUserName("Cat");
        ((XiXinApplication) RuntimeEnvironment.getApplication()).setUserInfo(me);
        StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", cat);
        TcpManager.getInstance().connect();
        for (int i = 0; i < 200 && TcpManager.getInstance().getStatus() != 2; i++) {
            Thread.sleep(25);
        }

        UserInfo dan = new UserInfo();
        dan.setUserId(ChatLogin.addUser(server, "Dan"));
        dan.setUserName("Dan");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        open.putExtra("_into_type", 2);
        open.putExtra("_object", dan);
        org.robolectric.android.controller.ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ChatActivity chat = screen.get();
        try {
        ((EditText) chat.findViewById(R.id.send_text_edit)).setText("lunch?");
        chat.findViewById(R.id.send_text_button).performClick();

        com.caldario.xixinbase.modules.chat.bean.MessageData text = null;
        for (int i = 0; i < 200 && (text == null || text.getMsgSendStatus() != 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            for (com.caldario.xixinbase.modules.chat.bean.MessageData m : chat.mListData.toArray(new com.caldario.xixinbase.modules.chat.bean.MessageData[0])) {
                if (m.getContentType() == 0) {
                    text = m;
                }
            }
        }
        StringBuilder rows = new StringBuilder();
        for (com.caldario.xixinbase.modules.chat.bean.MessageData m : chat.mListData) {
            rows.append(m.get_id()).append('/').append(m.getMsgSendStatus()).append('/').append(m.getContentType()).append('/').append(m.getDescription()).append(' ');
        }
        // Dan is no friend of Cat's: the chat adds its one-time "add as friend first" notice
        // (content type 11), above the text when the chat server's answer (which moves the text
        // to the end) comes after it.
        assertEquals(rows.toString(), "lunch?", text.getDescription());
        assertEquals(0, text.getMsgSendStatus());
        com.caldario.xixinbase.modules.chat.bean.MessageData stored = null;
        for (com.caldario.xixinbase.modules.chat.bean.MessageData m : MessageDao.getMessagesByTime(chat.mSession.get_id(), -1, 10, true)) {
            if (m.getContentType() == 0) {
                stored = m;
            }
        }
        assertEquals("lunch?", ((TextInfo) stored.getMsgContent()).getContent());
        assertEquals(0, stored.getMsgSendStatus());
        assertTrue(chat.mSession.getMsgContent().contains("lunch?"));
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
