package com.caldario.xixin.modules.desk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.modules.desk.adapter.InteractiveAdapter;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;
import com.caldario.xixinbase.util.FileStorage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.Set;

import standin.StandIns;
import standin.server.ApiServer;

/** Jobs 1 and 2: the study desk, its app center, removing an app, and starting the homework app. */
@RunWith(RobolectricTestRunner.class)
public class StudyDeskTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private UserInfo teacherWithApps() {
        UserInfo user = DeskLogin.as(server, "王老师", 2);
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
        StandIns.await(() -> ((Set<?>) server.table("desk_user_apps").get(user.getUserId())).contains(82));
    }

    @Test
    public void removesAnAppFromTheDesk() {
        UserInfo user = teacherWithApps();
        StudyDeskActivity desk = Robolectric.buildActivity(StudyDeskActivity.class).setup().get();
        InteractiveAdapter adapter = StudyDeskActivity.getiAdapter();
        StandIns.await(() -> hasApp(adapter, "作文"));
        int position = indexOf(adapter, "作文");
        GridView grid = new GridView(desk);
        pastClickGuard();
        adapter.getView(position, null, grid).findViewById(R.id.interactive_item_ll).performLongClick();
        adapter.getView(position, null, grid).findViewById(R.id.interactive_item_ll).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        StandIns.await(() -> ((Set<?>) server.table("desk_user_apps").get(user.getUserId())).isEmpty());
        assertFalse(hasApp(adapter, "作文"));
    }

    @Test
    public void assignHomeworkStartsTheHomeworkAppWithIntExtras() {
        UserInfo user = teacherWithApps();
        PackageInfo homework = new PackageInfo();
        homework.packageName = "com.caldario.homework.mobile";
        homework.versionCode = 34;
        homework.applicationInfo = new android.content.pm.ApplicationInfo();
        homework.applicationInfo.packageName = homework.packageName;
        StudyDeskActivity desk = Robolectric.buildActivity(StudyDeskActivity.class).setup().get();
        shadowOf(desk.getPackageManager()).installPackage(homework);
        pastClickGuard();
        desk.findViewById(R.id.study_desk_work_send_ll).performClick();

        Intent start = shadowOf(desk).getNextStartedActivity();
        assertEquals("com.caldario.action.FAST_HOMEWORK", start.getAction());
        assertEquals(user.getUserId(), start.getIntExtra("userId", -1));
        assertEquals(0, start.getIntExtra("jumpType", -1));
        assertEquals(2, start.getIntExtra("role", -1));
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
}
