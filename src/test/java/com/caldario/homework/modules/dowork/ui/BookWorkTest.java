package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.net.Uri;

import com.caldario.homework.HwStart;
import com.caldario.homework.modules.assignwork.ui.AssignHomeWorkTest;
import com.caldario.zuoyelib.ui.HomeWorkBrowserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: a student lists the homework, opens a book resource (access checked) and gets its screen. */
@RunWith(RobolectricTestRunner.class)
public class BookWorkTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** Teacher publishes one resource; the student opens it from the list; returns the embedded screen. */
    public static Activity openResource(String tag, int moduleId, String requirement, Map<String, Object>[] users) {
        StandIns.start().<String, Object>table("hw_products").put("pk-" + tag, HwStart.map("packageId", "pk-" + tag, "isCan", 1)); // bought
        BaseDoWorkActivity work = HwStart.next(clickResource(tag, moduleId, requirement, users));
        return work.getLocalActivityManager().getCurrentActivity();
    }

    /** Teacher publishes one resource of book "pk-" + tag; the student taps it in the list, which is returned. */
    static DoWorkActivity1 clickResource(String tag, int moduleId, String requirement, Map<String, Object>[] users) {
        ApiServer server = StandIns.start();
        Map<String, Object> student = server.addUser("s-" + tag, "pw", "Student " + tag, 1);
        Map<String, Object> teacher = HwStart.login("t-" + tag, "Teacher " + tag, 2);
        AssignHomeWorkTest.publish(teacher, student, AssignHomeWorkTest.bookWork("pk-" + tag, "v-" + tag, moduleId, requirement));
        HwStart.await(() -> QuickHomeworkTest.dowork(student) != null);
        if (users != null) {
            users[0] = teacher;
            users[1] = student;
        }
        HwStart.loginAs(student);
        DoWorkActivity1 list = HwStart.start(student, 0, null);
        HwStart.await(() -> list.adapter.getGroupCount() > 0);
        list.listView.expandGroup(0);
        list.listView.performItemClick(null, 1, 0); // first resource of the first homework
        return list;
    }

    @Test
    public void webPageWorkOpensItsPageOnTheHtmlHost() throws Exception {
        Activity page = openResource("w1", 5, null, null);
        assertTrue(String.valueOf(page), page instanceof HomeWorkBrowserActivity);
        Uri url = Uri.parse(page.getIntent().getStringExtra("INTENT_STRING_URL"));
        assertTrue(url.toString(), url.toString().startsWith(StandIns.start().baseUrl()));
        Map<String, Object> dowork = QuickHomeworkTest.dowork(((java.util.Map<String, Object>) StandIns.start().users()
                .values().stream().filter(u -> "Student w1".equals(u.get("userName"))).findFirst().get()));
        List<?> resources = (List<?>) dowork.get("workResources");
        assertEquals(((Map<?, ?>) resources.get(0)).get("contentId"), url.getQueryParameter("contentId"));

        String opened = org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(
                com.caldario.homework.mobile.R.id.pay_webview)).getLastLoadedUrl(); // the sign-in hop, then the page
        assertTrue(opened, opened.startsWith(StandIns.start().baseUrl() + "/oauth/jump?"));
        java.net.HttpURLConnection browser = (java.net.HttpURLConnection) new java.net.URL(opened).openConnection();
        String html = new String(browser.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h1>" + dowork.get("workName") + "</h1>") && html.contains("Unit 1 text"));
        String forged = opened.replaceFirst("access_token=[^&]*", "access_token=forged"); // only a stored token signs in
        assertEquals(401, ((java.net.HttpURLConnection) new java.net.URL(forged).openConnection()).getResponseCode());
    }
}
