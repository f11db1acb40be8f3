package com.caldario.xixin.modules.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.SelectFriendActivity;
import com.caldario.xixin.ui.XixinPaiYiPaiBrowserActivity;
import com.caldario.xixin.ui.XixinShareBrowserActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.ArticleListInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/** Issue 5 job 11: the pages the chat opens: a public account's article and pai-yi-pai page, a broadcast notice. */
@RunWith(RobolectricTestRunner.class)
public class ChatPagesTest {
    private static ApiServer server;
    private UserInfo me;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    /** Logs a new user in, opens the chat with the account and taps its menu; the page started. */
    private Intent tapMenu(long publicId, String name, String url) {
        StandIns.start();
        Map<String, Object> account = new HashMap<String, Object>();
        account.put("publicId", publicId);
        account.put("publicName", "School");
        account.put("menuJson", "[{\"name\":\"" + name + "\",\"type\":\"view\",\"url\":\"" + url + "\"}]");
        server.<Long, Map<String, Object>>table("rel_publicnum").put(publicId, account);
        me = ChatLogin.as(server, "Me");
        ChatDao.getInstance().connectMsgPushService();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        // the user follows the account
        server.<Integer, Set<Long>>table("rel_follows").put(me.getUserId(), new HashSet<Long>(Set.of(publicId)));
        RelationDao.getInstance().refreshPublicAccountList();
        StandIns.await(() -> RelationDB.getInstance().queryPublicAccountInfoByPublicId(publicId) != null);
        PublicAccountInfo info = new PublicAccountInfo();
        info.setPublicId(publicId);
        info.setPublicName("School");
        info.setType(1);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra("_into_type", 8).putExtra("_object", info)).setup().get();
        StandIns.await(() -> ChatRoom.withText(chat.menuContainer, name) != null);
        ChatRoom.tap(chat.menuContainer, name);
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void articleMenuOpensTheArticlePageWhichIsShared() {
        String url = server.baseUrl() + "/news?id=1";
        XixinShareBrowserActivity page = Robolectric.buildActivity(XixinShareBrowserActivity.class,
                tapMenu(server.nextId(), "News", url)).setup().get();
        WebView web = (WebView) page.findViewById(R.id.browser_web_view);
        assertEquals(url, ((ShadowWebView) shadowOf(web)).getLastLoadedUrl());
        assertEquals("News", page.getTitleText());

        // shared with a chat: the chat is picked, then the page sends the link with a note
        int kim = ChatLogin.addUser(server, "Kim");
        SessionHistory toKim = SessionDao.createOrUpdateSession(null, kim, "Kim", 6, 1001, "hi", 0, 0, true);
        page.findViewById(page.getRightId()).performClick();
        ChatRoom.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.share_send_friend));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        SelectFriendActivity chats = Robolectric.buildActivity(SelectFriendActivity.class, pick).setup().get();
        ListView list = (ListView) chats.findViewById(R.id.lv_later_chat);
        StandIns.await(() -> ChatRoom.withText(list, "Kim") != null);
        list.performItemClick(null, list.getPositionForView(ChatRoom.withText(list, "Kim")), 0);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(chats).getResultIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick();
        StandIns.await(() -> {
            for (MessageData m : MessageDao.getMessagesByTime(toKim.get_id(), -1, 10, true)) {
                if (m.getContentType() == 8 && m.getMsgSendStatus() == 0) {
                    return url.equals(((LinkInfo) m.getMsgContent()).getLinkURL());
                }
            }
            return false;
        });
    }

    @Test
    public void paiYiPaiPageRechargesThroughItsBridge() throws Exception {
        String url = server.baseUrl() + "/p1p?q=1";
        XixinPaiYiPaiBrowserActivity page = Robolectric.buildActivity(XixinPaiYiPaiBrowserActivity.class,
                tapMenu(20925L, "Ask", url)).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.browser_web_view));
        assertEquals(url + "&userId=" + me.getUserId(), web.getLastLoadedUrl());
        // the page calls xixin.recharge() as a WebView calls a bridge
        Object bridge = web.getJavascriptInterface("xixin");
        java.lang.reflect.Method recharge = bridge.getClass().getMethod("recharge");
        recharge.setAccessible(true);
        recharge.invoke(bridge);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("javascript:rechargeCallback()", web.getLastLoadedUrl());
    }

    @Test
    public void mobileBroadcastNoticeIsRead() {
        ChatRoom room = new ChatRoom(server);
        // what the study desk's broadcast screen sends (MobileBroadcastActivity.sendMixMessage)
        ArticleListInfo notice = (ArticleListInfo) MsgContentFactory.createContent(13);
        ArticlesInfo article = new ArticlesInfo();
        article.setTitle("Outing");
        article.setDescription("Meet at eight");
        article.setPicUrl("");
        article.setContentUrl("");
        notice.getList().add(article);
        MessageData sent = MessageUtil.buildMessageWithContent(SessionDao.createOrUpdateSession("", 1, "移动广播", 20, 1009,
                notice.getDescriptionInfo(), 13, 0, true), notice, room.me, true);
        ChatDao.getInstance().shareMixMessage(room.peer.getUserId(), sent, List.of(room.peer), room.me.getUserId(),
                sent.get_id(), sent.get_id(), 2);
        StandIns.await(() -> MessageDao.getMessagesByTime(sent.getSessionID(), -1, 1, true).get(0).getMsgSendStatus() == 0);

        room.switchToPeer();
        room.close();
        SessionHistory broadcasts = SessionHistoryDao.findByUserAndType(1, 20);
        room.screen = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra("_into_type", 1).putExtra("_object", broadcasts)).setup();
        room.chat = room.screen.get();
        ((ViewGroup) room.bubble(room.sent(13)).findViewById(R.id.mix_container)).getChildAt(0).performClick();
        MobileBroadCastDetailActivity detail = Robolectric.buildActivity(MobileBroadCastDetailActivity.class,
                shadowOf(room.chat).getNextStartedActivity()).setup().get();
        assertEquals("Outing", ((TextView) detail.findViewById(R.id.nd_title)).getText().toString());
        assertEquals("Meet at eight", ((TextView) detail.findViewById(R.id.nd_detail_content)).getText().toString());
        room.close();
    }
}
