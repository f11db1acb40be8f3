package com.caldario.xixin.modules.contest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.util.MobileBindingChance;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 4: the area's contest hall, the school's contests and a contest's details. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private UserInfo pupilOfSchool(int compId) {
        UserInfo user = DeskLogin.as(server, "小明", 1);
        ((XiXinApplication) RuntimeEnvironment.getApplication()).setSchoolDetail(new Gson().fromJson(
                "{schoolId:" + compId + ",schoolName:'实验小学',areaCode:'A" + compId + "'}", SchoolDetail.class));
        Map<String, Object> contest = new LinkedHashMap<String, Object>();
        contest.put("compId", compId);
        contest.put("compName", "数学竞赛");
        contest.put("name", "三年级组");
        contest.put("compUrl", "http://contest.example/p?id=" + compId);
        contest.put("areaCode", "A" + compId);
        contest.put("schoolId", compId);
        contest.put("startDate", 0L);
        contest.put("endDate", 0L);
        server.table("comp_contests").put(compId, contest);
        server.list("comp_scores").add(Map.of("compId", compId, "userId", 7, "userName", "小红", "classId", 1, "score", 88.0, "time", 60));
        return user;
    }

    @Test
    public void hallListsTheAreasContestsWithTheirBestScores() {
        pupilOfSchool(501);
        ContestHallActivity hall = Robolectric.buildActivity(ContestHallActivity.class).setup().get();
        StandIns.await(() -> hall.contests.size() == 1 && hall.contests.get(0).getCompMembers().get(0).getHighScore() > 0);
        assertEquals("数学竞赛", hall.contests.get(0).getCompName());
        assertEquals(88.0, hall.contests.get(0).getCompMembers().get(0).getHighScore(), 0.01);
        assertEquals(1, hall.contests.get(0).getCompMembers().get(0).getNumber());
    }

    @Test
    public void schoolContestsAndMyBestScore() {
        UserInfo user = pupilOfSchool(502);
        server.list("comp_scores").add(Map.of("compId", 502, "userId", user.getUserId(), "userName", "小明", "classId", 1,
                "score", 90.0, "time", 50));
        ContestQueryActivity query = Robolectric.buildActivity(ContestQueryActivity.class).setup().get();
        StandIns.await(() -> query.contests.size() == 1);
        assertEquals("三年级组", query.contests.get(0).getName());

        // the info tab of the contest's details (shown inside ContestDetailsActivity)
        ContestInfoActivity info = Robolectric.buildActivity(ContestInfoActivity.class,
                new Intent().putExtra("CONTEST_ID", 502)).setup().get();
        StandIns.await(() -> info.myHighScore != null);
        assertEquals("90", ((TextView) info.findViewById(R.id.current_best_score)).getText().toString());
    }

    @Test
    public void aContestPageLinkOpensInTheContestAndAFileOutside() {
        pupilOfSchool(504);
        ContestDetail detail = new Gson().fromJson("{compId:504,compUrl:'http://contest.example/p?id=504'}", ContestDetail.class);
        ContestActivity contest = Robolectric.buildActivity(ContestActivity.class,
                new Intent().putExtra("INTENT_FLAG_CONTEST_DETAIL", detail)).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) contest.findViewById(R.id.contest_web_view);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page, "http://contest.example/exercise?id=504"));
        assertNull(shadowOf(contest).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(page, "http://contest.example/files/answers.xls"));
    }

    @Test
    public void takingPartUsesAChanceAndShowsTheResult() throws Exception {
        UserInfo user = pupilOfSchool(503);
        ContestDetail detail = new Gson().fromJson("{compId:503,name:'三年级组',compUrl:'http://contest.example/p?id=503'}",
                ContestDetail.class);
        ContestActivity contest = Robolectric.buildActivity(ContestActivity.class,
                new Intent().putExtra("INTENT_FLAG_CONTEST_DETAIL", detail)).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) contest.findViewById(R.id.contest_web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://contest.example/p?id=503&client_id="));

        Object bridge = shadowOf(page).getJavascriptInterface("caldario_jingsai");
        bridge.getClass().getMethod("success", String.class).invoke(bridge, "{\"myScore\":90,\"userScore\":80,\"isUp\":1}");
        Intent result = shadowOf(contest).getNextStartedActivity();
        assertEquals(ContestSubmitActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(4, MobileBindingChance.getChanceCount(503, user.getUserId()));

        // the Back key leaves the contest
        contest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        contest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(contest.isFinishing());
    }
}
