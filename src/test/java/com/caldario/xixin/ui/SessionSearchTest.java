package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixin.modules.chat.ui.ChatActivity;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;

import standin.StandIns;

/** Job 8: the chat search finds a chat by its name and by the text of its messages. */
@RunWith(RobolectricTestRunner.class)
public class SessionSearchTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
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
        ChatLogin.fresh();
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
}
