package com.caldario.xixin.modules.desk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.modules.desk.adapter.InteractiveAdapter;
import com.caldario.xixin.modules.relation.ui.ClassListActivity;
import com.caldario.xixin.ui.CaptureActivityImp;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.db.dao.UserDb;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;
import com.caldario.xixinbase.ui.DownLoadActivity;
import com.caldario.xixinbase.util.FileStorage;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.Set;

import standin.StandIns;
import standin.server.ApiServer;

/** Jobs 1 and 2: the study desk, its app center, removing an app, starting the homework app, the other tiles and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class StudyDeskTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private UserInfo teacherWithApps() {
        UserInfo user = DeskLogin.as(server, "王老师", 2);
        server.table("desk_apps").clear(); // the store holds these two apps alone (the server outlives each test)
        // the identity chosen on IdentityChangeActivity: teacher
        FileStorage.putInt("IDENTITY_CHANGE" + user.getUserId(), 2);
        server.table("desk_apps").put(81, Map.of("appId", 81, "appName", "作文", "type", "Web", "url", "http://x/81", "appStartName", "", "charge", 0));
        server.table("desk_apps").put(82, Map.of("appId", 82, "appName", "口算", "type", "Web", "url", "http://x/82", "appStartName", "", "charge", 0));
        server.table("desk_user_apps").put(user.getUserId(), new java.util.LinkedHashSet<Integer>(Set.of(81)));
        return user;
    }

    /** Repeat-safe listeners take a click only a second after the last one. */
    private static void pastClickGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int indexOf(InteractiveAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++)
            if (name.equals(((AppInfo) adapter.getItem(i)).getAppName()))
                return i;
        return -1;
    }

    private static boolean hasApp(InteractiveAdapter adapter, String name) {
        return indexOf(adapter, name) >= 0;
    }

    @Test
    public void showsMyAppsAndAddsOneFromTheAppCenter() {
        UserInfo user = teacherWithApps();
        StudyDeskActivity desk = Robolectric.buildActivity(StudyDeskActivity.class).setup().get();
        InteractiveAdapter adapter = StudyDeskActivity.getiAdapter();
        StandIns.await(() -> hasApp(adapter, "作文"));
        assertTrue(hasApp(adapter, "手机直播"));

        GridView grid = new GridView(desk);
        pastClickGuard();
        adapter.getView(indexOf(adapter, "作文"), null, grid).findViewById(R.id.interactive_item_ll).performClick();
        Intent web = shadowOf(desk).getNextStartedActivity();
        assertEquals("http://x/81", ((ArticlesInfo) web.getSerializableExtra("article")).getContentUrl());

        adapter.getView(adapter.getCount() - 1, null, grid).findViewById(R.id.interactive_item_ll).performClick();
        Intent center = shadowOf(desk).getNextStartedActivity();
        AppCenterActivity apps = Robolectric.buildActivity(AppCenterActivity.class, center).setup().get();
        StandIns.await(() -> apps.appList.size() == 2);
        TextView add = (TextView) apps.appAdapter.getView(1, null, grid).findViewById(R.id.app_open);
        assertEquals(apps.getString(R.string.app_state_add), add.getText().toString());
        add.performClick();
        StandIns.await(() -> hasApp(adapter, "口算"));
        assertEquals(adapter.getCount() - 2, indexOf(adapter, "口算"));
        assertTrue(((Set<?>) server.table("desk_user_apps").get(user.getUserId())).contains(82));
        apps.findViewById(R.id.button_right).performClick();
        assertEquals(DownLoadActivity.class.getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void schoolTabListsTheSchoolsApps() {
        teacherWithApps();
        ((XiXinApplication) RuntimeEnvironment.getApplication()).setSchoolDetail(
                new Gson().fromJson("{schoolId:32,schoolName:'二小'}", SchoolDetail.class));
        server.table("desk_school_apps").put(32, java.util.List.of(82));
        StudyDeskActivity desk = Robolectric.buildActivity(StudyDeskActivity.class).setup().get();
        StandIns.await(() -> desk.sGvList.stream().anyMatch(app -> "口算".equals(app.getAppName())));
    }

    @Test
    public void removesAnAppFromTheDesk() {
        UserInfo user = teacherWithApps();
        StudyDeskActivity desk = Robolectric.buildActivity(StudyDeskActivity.class).setup().get();
        InteractiveAdapter adapter = StudyDeskActivity.getiAdapter();
        StandIns.await(() -> hasApp(adapter, "作文") && inAppDatabase(81));
        int position = indexOf(adapter, "作文");
        GridView grid = new GridView(desk);
        pastClickGuard();
        adapter.getView(position, null, grid).findViewById(R.id.interactive_item_ll).performLongClick();
        adapter.getView(position, null, grid).findViewById(R.id.interactive_item_ll).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        StandIns.await(() -> ((Set<?>) server.table("desk_user_apps").get(user.getUserId())).isEmpty());
        assertFalse(hasApp(adapter, "作文"));
        StandIns.await(() -> !inAppDatabase(81));
    }

    private static boolean inAppDatabase(int appId) {
        return UserDb.getAppInfos(1).stream().anyMatch(app -> app.getAppId() == appId);
    }

    @Test
    public void assignHomeworkStartsTheHomeworkAppWithIntExtras() {
        UserInfo user = teacherWithApps();
        StudyDeskActivity desk = Robolectric.buildActivity(StudyDeskActivity.class).setup().get();
        installHomework(desk);
        pastClickGuard();
        desk.findViewById(R.id.study_desk_work_send_ll).performClick();

        Intent start = shadowOf(desk).getNextStartedActivity();
        assertEquals("com.caldario.action.FAST_HOMEWORK", start.getAction());
        assertEquals(user.getUserId(), start.getIntExtra("userId", -1));
        assertEquals(0, start.getIntExtra("jumpType", -1));
        assertEquals(2, start.getIntExtra("role", -1));
    }

    private static void installHomework(StudyDeskActivity desk) {
        PackageInfo homework = new PackageInfo();
        homework.packageName = "com.caldario.homework.mobile";
        homework.versionCode = 34;
        homework.applicationInfo = new android.content.pm.ApplicationInfo();
        homework.applicationInfo.packageName = homework.packageName;
        shadowOf(desk.getPackageManager()).installPackage(homework);
    }

    private static Intent tap(StudyDeskActivity desk, android.view.View view) {
        pastClickGuard();
        view.performClick();
        return shadowOf(desk).getNextStartedActivity();
    }

    private static android.view.View tile(InteractiveAdapter adapter, String name, GridView grid) {
        return adapter.getView(indexOf(adapter, name), null, grid).findViewById(R.id.interactive_item_ll);
    }

    /** The bookcase and Sunshine English tiles (homework app, int schoolId), the 中国好孩子 portal, the scanner, my classes. */
    @Test
    public void tilesAndShortcutsOpenTheirScreens() {
        UserInfo user = teacherWithApps();
        ((XiXinApplication) RuntimeEnvironment.getApplication()).setSchoolDetail(
                new Gson().fromJson("{schoolId:31,schoolName:'一小'}", SchoolDetail.class));
        StudyDeskActivity desk = Robolectric.buildActivity(StudyDeskActivity.class).setup().get();
        installHomework(desk);
        InteractiveAdapter adapter = StudyDeskActivity.getiAdapter();
        StandIns.await(() -> hasApp(adapter, "作文"));
        GridView grid = new GridView(desk);
        Intent bookcase = tap(desk, tile(adapter, "书架", grid));
        assertEquals(2, bookcase.getIntExtra("jumpType", -1));
        assertEquals(31, bookcase.getIntExtra("schoolId", -1));
        assertEquals(3, tap(desk, tile(adapter, "阳光英语", grid)).getIntExtra("jumpType", -1));

        Intent portal = tap(desk, tile(adapter, "中国好孩子", grid));
        ChinaGoodChildActivity page = Robolectric.buildActivity(ChinaGoodChildActivity.class, portal).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.browser_web_view)).getLastLoadedUrl().endsWith("userId=" + user.getUserId()));
        page.findViewById(R.id.button_right).performClick();
        assertEquals(AddVideoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        assertEquals(CaptureActivityImp.class.getName(),
                tap(desk, desk.findViewById(R.id.study_desk_saoyisao_ll)).getComponent().getClassName());
        assertEquals(ClassListActivity.class.getName(),
                tap(desk, desk.findViewById(R.id.study_desk_grade_class_ll)).getComponent().getClassName());
    }

    @Test
    public void checkWorkWithoutTheHomeworkAppInstallsItFromTheAssets() {
        teacherWithApps();
        StudyDeskActivity desk = Robolectric.buildActivity(StudyDeskActivity.class).setup().get();
        pastClickGuard();
        desk.findViewById(R.id.study_desk_check_work_ll).performClick();

        StandIns.await(() -> shadowOf(desk).peekNextStartedActivity() != null);
        Intent install = shadowOf(desk).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void theHomeworkPackageIsKeptInTheAppsOwnFolder() {
        teacherWithApps();
        StudyDeskActivity desk = Robolectric.buildActivity(StudyDeskActivity.class).setup().get();
        pastClickGuard();
        desk.findViewById(R.id.study_desk_check_work_ll).performClick();

        StandIns.await(() -> shadowOf(desk).peekNextStartedActivity() != null);
        assertEquals(desk.getFilesDir(), new File(shadowOf(desk).getNextStartedActivity().getData().getPath()).getParentFile());
    }
}
