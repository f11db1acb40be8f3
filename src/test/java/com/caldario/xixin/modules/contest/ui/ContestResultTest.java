package com.caldario.xixin.modules.contest.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.modules.contest.bean.SubmitAnswer;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 4: a contest's class ranking, my result against a rival and telling him, the study links. */
@RunWith(RobolectricTestRunner.class)
public class ContestResultTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void classRankingListsTheBestScoresInOrder() throws Exception {
        UserInfo pupil = DeskLogin.as(server, "排名生", 1);
        // the school's own class (type 1), made for it on the server, with this pupil in it
        int teacher = ChatLogin.addUser(server, "校方");
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "/v3/classes/create?className=%E4%B8%80%E7%8F%AD"
                + "&classType=1&access_token=" + server.issueToken(teacher)).openStream()) {
            in.readAllBytes();
        }
        long classId = (Long) server.<Long, Map<String, Object>>table("rel_groups").values().stream()
                .filter(g -> Integer.valueOf(teacher).equals(g.get("owner"))).findFirst().get().get("groupId");
        server.<Long, Map<Integer, Integer>>table("rel_members").get(classId).put(pupil.getUserId(), 1);
        RelationDao.getInstance().refreshClassList(false);
        StandIns.await(() -> RelationDB.getInstance().queryGroupInfo(4, classId) != null);
        server.list("comp_scores").add(Map.of("compId", 601, "userId", 61, "userName", "小甲", "classId", classId, "score", 70.0, "time", 60));
        server.list("comp_scores").add(Map.of("compId", 601, "userId", 62, "userName", "小乙", "classId", classId, "score", 95.0, "time", 40));
        server.list("comp_scores").add(Map.of("compId", 601, "userId", 63, "userName", "别班", "classId", 2, "score", 99.0, "time", 30));

        ContestRankActivity rank = Robolectric.buildActivity(ContestRankActivity.class,
                new Intent().putExtra("CONTEST_ID", 601)).setup().get();
        StandIns.await(() -> rank.ranks.size() == 2);
        assertEquals("一班", rank.className.getText().toString());
        assertEquals("小乙", rank.ranks.get(0).getUserName());
        assertEquals(2, rank.ranks.get(1).getRank());
    }

    @Test
    public void myResultAgainstARivalIsShownAndToldToHim() {
        UserInfo me = ChatLogin.as(server, "挑战者");
        TcpManager.getInstance().connect();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        int rival = ChatLogin.addUser(server, "对手");
        SubmitAnswer answer = new Gson().fromJson("{userId:" + rival + ",userName:'对手',userRank:3,userScore:80,myRank:2,"
                + "myScore:90,currScore:90,isUp:1,time:65000}", SubmitAnswer.class);
        ContestDetail detail = new Gson().fromJson("{compId:602,name:'口算赛'}", ContestDetail.class);
        ContestSubmitActivity result = Robolectric.buildActivity(ContestSubmitActivity.class, new Intent()
                .putExtra("INTENT_FLAG_CONTEST_SUMBIT", answer).putExtra("INTENT_FLAG_OBJ", detail)).setup().get();
        assertEquals(me.getUserName(), ((TextView) result.findViewById(R.id.my_name)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.my_rank)).getText().toString());
        assertEquals("对手", ((TextView) result.findViewById(R.id.he_name)).getText().toString());

        result.findViewById(R.id.tell_he).performClick();
        String told = result.getString(R.string.contest_win, "口算赛", 90.0, 80.0);
        StandIns.await(() -> {
            SessionHistory chat = SessionHistoryDao.findByUserAndType(rival, 6);
            return chat != null && MessageDao.getMessagesByTime(chat.get_id(), -1, 10, true).stream()
                    .anyMatch(m -> told.equals(m.getDescription()) && m.getMsgSendStatus() == 0);
        });
    }

    @Test
    public void studyLinkOpensInTheShareBrowser() {
        DeskLogin.as(server, "学习生", 1);
        ContestInfoActivity info = Robolectric.buildActivity(ContestInfoActivity.class,
                new Intent().putExtra("CONTEST_ID", 603)).setup().get();
        info.findViewById(R.id.contest_study).performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals("com.caldario.xixin.ui.XixinShareBrowserActivity", page.getComponent().getClassName());
        assertEquals(info.getString(R.string.contest_study),
                ((com.caldario.xixinbase.modules.chat.bean.ArticlesInfo) page.getSerializableExtra("article")).getTitle());
    }
}
