package com.caldario.xixinbase.modules.chat.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.EventInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.relation.bean.NotifyType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/** A public-account menu click goes to the account's server, whose reply shows in the chat. */
@RunWith(RobolectricTestRunner.class)
public class PublicAccountChatTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void menuEventIsAnsweredInTheChat() throws Exception {
        Map<String, Object> account = new HashMap<String, Object>();
        account.put("publicId", 501L);
        account.put("publicName", "School");
        account.put("menuJson", "[{\"name\":\"Timetable\",\"type\":\"click\",\"key\":\"k1\"}]");
        server.<Long, Map<String, Object>>table("rel_publicnum").put(501L, account);
        UserInfo me = new UserInfo();
        me.setUserId(31);
        ((XiXinApplication) RuntimeEnvironment.getApplication()).setUserInfo(me);
        StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", 31);

        final List<MessageData> shown = Collections.synchronizedList(new ArrayList<MessageData>());
        ChatDao.getInstance().registReceiveMsgHandler(new ChatDao.ReceiveMsg() {
            @Override
            public void receiveMsg(MessageData data, NotifyType notifyType) {
                shown.add(data);
            }
        });
        SessionHistory account501 = SessionDao.createOrUpdateSession(null, 501, "School", 16, 1001, null, 0, 0, false);
        EventInfo click = new EventInfo();
        click.setEvent("Timetable");
        click.setEventKey("k1");
        LinkedList<MsgContent> queue = new LinkedList<MsgContent>();
        queue.add(click);
        SessionDao.sendMessage(queue, account501, false);
        List<com.caldario.xixinbase.listener.BaseItem> to = new ArrayList<com.caldario.xixinbase.listener.BaseItem>();
        to.add(account501);
        ChatDao.getInstance().sendMsgContent(31, to, shown.get(0), shown.get(0).get_id(), shown.get(0).get_id(), 0);

        for (int i = 0; i < 200 && shown.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(shown.size() >= 2);
        assertEquals("Timetable", ((TextInfo) shown.get(1).getMsgContent()).getContent());
    }
}
