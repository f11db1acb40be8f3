package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixin.modules.chat.ui.ChatActivity;
import com.caldario.xixin.modules.relation.ui.DetailInfoActivity;
import com.caldario.xixin.modules.relation.ui.MoreDetailGroupActivity;
import com.caldario.xixin.modules.relation.ui.PublicAccountInfoActivity;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 8: the chat search finds a chat by its name and by the text of its messages; contacts, groups and public accounts are found. */
@RunWith(RobolectricTestRunner.class)
public class SessionSearchTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private static boolean shows(SearchResultActivity search, long sessionId) {
        for (Object o : search.results) {
            if (o instanceof SessionHistory && ((SessionHistory) o).get_id() == sessionId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void findsChatsByNameAndByMessageText() {
        UserInfo me = new UserInfo();
        me.setUserId(81);
        ((XiXinApplication) RuntimeEnvironment.getApplication()).setUserInfo(me);
        StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", 81);
        SessionHistory ann = SessionDao.createOrUpdateSession(null, 91, "Ann", 6, 1001, "hi", 0, 0, true);
        SessionHistory bob = SessionDao.createOrUpdateSession(null, 92, "Bob", 6, 1001, null, 0, 0, true);
        TextInfo text = new TextInfo();
        text.setContent("pizza tonight?");
        LinkedList<MsgContent> queue = new LinkedList<MsgContent>();
        queue.add(text);
        SessionDao.sendMessage(queue, bob, false);
        StandIns.await(() -> MessageDao.getMessagesByTime(bob.get_id(), -1, 10, true).size() == 1);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("jump_from", "later");
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        final SessionSearchListener listener = org.robolectric.util.ReflectionHelpers.getField(search, "searchListener");
        StandIns.await(() -> listener.sessions.size() == 2);

        search.searchEditText.setText("ann");
        StandIns.await(() -> shows(search, ann.get_id()));
        assertTrue(!shows(search, bob.get_id()));

        search.searchEditText.setText("pizza");
        StandIns.await(() -> shows(search, bob.get_id()));
        int row = 0;
        while (((SessionHistory) search.results.get(row)).get_id() != bob.get_id()) {
            row++;
        }
        search.resultList.performItemClick(null, row, row);
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.get_id(), ((SessionHistory) chat.getSerializableExtra("_object")).get_id());
    }

    @Test
    public void aChatDeletedFromTheListIsNotFoundByItsMessageText() {
        UserInfo me = new UserInfo();
        me.setUserId(82);
        ((XiXinApplication) RuntimeEnvironment.getApplication()).setUserInfo(me);
        StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", 82);
        SessionHistory cat = SessionDao.createOrUpdateSession(null, 93, "Cat", 6, 1001, null, 0, 0, true);
        SessionHistory dan = SessionDao.createOrUpdateSession(null, 94, "Dan", 6, 1001, null, 0, 0, true);
        for (SessionHistory chat : new SessionHistory[] { cat, dan }) {
            TextInfo text = new TextInfo();
            text.setContent("picnic at noon");
            LinkedList<MsgContent> queue = new LinkedList<MsgContent>();
            queue.add(text);
            SessionDao.sendMessage(queue, chat, false);
            StandIns.await(() -> MessageDao.getMessagesByTime(chat.get_id(), -1, 10, true).size() == 1);
        }
        SessionHistoryDao.markDeleted(cat.get_id());

        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("jump_from", "later"))
                .setup().get();
        search.searchEditText.setText("picnic");
        StandIns.await(() -> shows(search, dan.get_id()));
        assertTrue(!shows(search, cat.get_id()));
    }

    /** Opens the search as the screen named by from does, with the screen's extras. */
    private static SearchResultActivity open(String from, Intent extras) {
        return Robolectric.buildActivity(SearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchResultActivity.class).putExtras(extras).putExtra("jump_from", from)).setup().get();
    }

    /** Types the word, taps search (or waits for the search as one types) and taps the one row found; what it opened. */
    private static String find(SearchResultActivity search, String word) {
        search.searchEditText.setText(word);
        // a tap while the typed search runs would start a second filter of the same results list at once
        if (!(Boolean) org.robolectric.util.ReflectionHelpers.getField(search.searchEditText.getParent().getParent(), "autoSearch"))
            ((ViewGroup) search.searchEditText.getParent()).getChildAt(2).performClick(); // the panel's search button
        StandIns.await(() -> search.results.size() == 1);
        search.resultList.performItemClick(null, 0, 0);
        return shadowOf(search).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void findsAContactAMemberAndGroupsAndPublicAccountsOnline() {
        RelationDao.getInstance().logOut2();
        int bea = ChatLogin.addUser(server, "Bea" + server.nextId());
        String account = "137" + server.nextId();
        int me = (Integer) server.addUser(account, "pw123456", "Ann", 1).get("userId");
        server.<Integer, Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(bea)));
        long club = server.nextId();
        server.<Long, Map<String, Object>>table("rel_groups").put(club, new HashMap<String, Object>(
                Map.of("groupId", club, "qunType", 1, "groupName", "Chess" + club, "owner", bea, "createDate", 0L)));
        server.<Long, Map<Integer, Integer>>table("rel_members").put(club, new ConcurrentHashMap<Integer, Integer>(Map.of(bea, 3, me, 1)));
        long news = server.nextId();
        server.<Long, Map<String, Object>>table("rel_publicnum").put(news, new HashMap<String, Object>(Map.of("publicId", news, "publicName", "News" + news)));
        ChatLogin.login(account);
        RelationDao.getInstance().refreshFriendList();
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, bea));

        assertEquals(DetailInfoActivity.class.getName(), find(open("addressBook", new Intent()), "Bea"));
        assertEquals(MoreDetailGroupActivity.class.getName(), find(open("addGroup", new Intent()), "Chess" + club));
        assertEquals(PublicAccountInfoActivity.class.getName(), find(open("addPublicAccount", new Intent()), "News" + news));
        // a member of a group Ann is in, as the group's member list searches
        RelationDao.getInstance().refreshGroupList(true);
        StandIns.await(() -> RelationDB.getInstance().queryGroupAllUser(1, club).size() == 2);
        SearchResultActivity members = open("groupMember", new Intent().putExtra("class_id", club).putExtra("qun_type", 1));
        StandIns.await(() -> ((MemberSearchListener) org.robolectric.util.ReflectionHelpers.getField(members, "searchListener")).users.size() == 2);
        assertEquals(DetailInfoActivity.class.getName(), find(members, "Bea"));
    }
}
