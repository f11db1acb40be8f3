package com.caldario.homework;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.caldario.homework.ui.MainActivity;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.db.XixinDataProvider;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/**
 * The homework app's start in tests, as the installed messaging app gives it: the messaging app
 * (its Application beside the homework app's, its provider content://com.caldario.tp.mobile)
 * logs a user in with its LoginHelper, syncs the family with its RelationDao, and its AppLauncher
 * sends the FAST_HOMEWORK intent.
 */
public final class HwStart {
    public static final int TEACHER = 2, PARENT = 4, STUDENT = 1;

    private HwStart() {
    }

    /** A mutable JSON-like record for seeding the stand-in's tables. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new java.util.LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Puts a book (what the maker's content servers hold) in the stand-in: one unit, one module. */
    public static Map<String, Object> seedBook(String packageId, String name, int moduleId, String versionId) {
        ApiServer server = StandIns.start();
        Map<String, Object> book = map("packageId", packageId, "productId", "pr-" + packageId, "productName", name,
                "packageType", 1, "appId", 1, "serviceId", 23, "schoolId", 7);
        server.<String, Object>table("hw_products").put(packageId, book);
        server.<String, Object>table("hw_catalogues").put(packageId,
                new java.util.ArrayList<Object>(java.util.Collections.singletonList(map("id", "c-" + packageId, "name", "Unit 1"))));
        Map<String, Object> content = map("name", "Text 1", "versionId", versionId, "parentVersionId", "0", "resourceModuleId", "rm1");
        server.<String, Object>table("hw_resources").put(packageId + "/c-" + packageId,
                new java.util.ArrayList<Object>(java.util.Collections.singletonList(map(
                        "moduleInfo", map("moduleId", moduleId, "moduleName", "Module " + moduleId),
                        "resourceList", new java.util.ArrayList<Object>(java.util.Collections.singletonList(content))))));
        return book;
    }

    /** Puts the book on the user's shelf (isPublish 1: offered for homework). */
    public static void shelve(Map<String, Object> user, Map<String, Object> book) {
        Map<String, Object> copy = new java.util.LinkedHashMap<String, Object>(book);
        copy.put("isAddShelf", 1);
        copy.put("isPublish", 1);
        StandIns.start().<Integer, Map<String, Object>>table("hw_bookcase")
                .computeIfAbsent((Integer) user.get("userId"), k -> new java.util.LinkedHashMap<String, Object>())
                .put((String) book.get("packageId"), copy);
    }

    /** Adds a user of that messaging-app role and logs it into the messaging app. */
    public static Map<String, Object> login(String account, String name, int role) {
        return loginAs(StandIns.start().addUser(account, "pw", name, role));
    }

    /** Logs an existing stand-in user into the messaging app with its account and password. */
    public static Map<String, Object> loginAs(Map<String, Object> user) {
        final Object[] done = new Object[1];
        LoginHelper.login(messaging(), (String) user.get("mobile"), (String) StandIns.start().table("passwords").get(user.get("userId")),
                false, new ResultCallback() {
                    @Override
                    public void success(Object data) {
                        done[0] = data;
                    }
                });
        StandIns.await(() -> done[0] != null);
        return user;
    }

    /** The messaging app beside the homework app, created once per test's application. */
    static XiXinApplication messaging() {
        if (messagingOf != RuntimeEnvironment.getApplication()) {
            messaging = new XiXinApplication();
            ReflectionHelpers.callInstanceMethod(ContextWrapper.class, messaging, "attachBaseContext",
                    ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
            messaging.onCreate();
            Robolectric.setupContentProvider(XixinDataProvider.class, "com.caldario.tp.mobile");
            messagingOf = RuntimeEnvironment.getApplication();
        }
        return messaging;
    }

    private static XiXinApplication messaging;
    private static Object messagingOf;

    /**
     * The child bound to the parent in the stand-in (relation 104, a son) before the parent logs
     * into the messaging app, whose family sync then stores it ("my family", group 9/2).
     */
    public static Map<String, Object> family(Map<String, Object> parent, Map<String, Object> child) {
        int id = (Integer) child.get("userId");
        StandIns.start().<Integer, Map<Integer, Integer>>table("rel_family").computeIfAbsent(
                (Integer) parent.get("userId"), k -> new java.util.LinkedHashMap<Integer, Integer>()).put(id, 104);
        loginAs(parent);
        RelationDao.getInstance().refreshFamilyList();
        StandIns.await(() -> RelationDB.getInstance().isExist(9, 2L, id));
        return parent;
    }

    /** The intent the messaging app's AppLauncher.startFastHomework(WithData) sends for the logged-in user. */
    public static Intent intent(Map<String, Object> user, int jumpType, String data, long workId) {
        Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
        SchoolDetail school = new com.google.gson.Gson().fromJson("{\"schoolId\":7,\"schoolName\":\"Test school\"}", SchoolDetail.class); // the desk's school
        UserInfo logged = messaging().getUserInfo();
        if (logged.getUserId() != (Integer) user.get("userId"))
            throw new AssertionError(user.get("userName") + " is not the user logged into the messaging app");
        if (data == null)
            AppLauncher.startFastHomework(desk, school, logged, jumpType, workId);
        else
            AppLauncher.startFastHomeworkWithData(desk, school, logged, jumpType, data, workId);
        return Shadows.shadowOf(desk).getNextStartedActivity();
    }

    /** Starts MainActivity with the intent and returns the screen it routes to (not yet created). */
    public static Intent route(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(main);
        StandIns.await(() -> shadow.peekNextStartedActivity() != null || main.isFinishing());
        return shadow.getNextStartedActivity();
    }

    /** Logs the user in, starts the app and creates the screen it lands on. */
    public static <T extends Activity> T start(Map<String, Object> user, int jumpType, String data) {
        Intent next = route(intent(user, jumpType, data, 0));
        return open(next);
    }

    /** Creates the activity an intent names (as the system would when it is started). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            if (android.app.ActivityGroup.class.isAssignableFrom(cls))
                StandIns.allowActivityGroups();
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the services the app started (the task queue's TaskService), as the system would. */
    public static void runServices() {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent it; (it = app.getNextStartedService()) != null; )
            if (com.caldario.zuoyelib.utils.taskmanager.TaskService.class.getName().equals(it.getComponent().getClassName())) {
                if (taskServiceOf != RuntimeEnvironment.getApplication()) { // one running service, as on a device
                    taskService = Robolectric.buildService(com.caldario.zuoyelib.utils.taskmanager.TaskService.class).create();
                    taskServiceOf = RuntimeEnvironment.getApplication();
                }
                taskService.withIntent(it).startCommand(0, ++startId);
            }
    }

    private static org.robolectric.android.controller.ServiceController<com.caldario.zuoyelib.utils.taskmanager.TaskService> taskService;
    private static Object taskServiceOf;
    private static int startId;

    /** Waits (running the main looper and started services) until the condition holds. */
    public static void await(java.util.function.BooleanSupplier condition) {
        try {
            StandIns.await(() -> {
                runServices();
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; requests: " + requests(), e);
        }
    }

    /**
     * Like await, but also moves the main looper's clock on (100 ms a turn), for screens that
     * post delayed steps (playback, recording time limits); sounds play as 500 ms clips.
     */
    public static void awaitClock(java.util.function.BooleanSupplier condition) {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        try {
            StandIns.await(() -> {
                runServices();
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; requests: " + requests(), e);
        }
    }

    /** The paths the stand-in served last (for failure messages). */
    static String requests() {
        java.util.List<ApiServer.Request> all = StandIns.start().requests();
        StringBuilder sb = new StringBuilder();
        for (ApiServer.Request r : all.subList(Math.max(0, all.size() - 12), all.size()))
            sb.append(r.path).append(' ');
        return sb.toString();
    }

    /**
     * The messaging app's checkout for the order the screen started (MOBILEPAYACTION), paid with
     * 习币 and the pay password; the result its status screen gives goes back to the screen.
     */
    public static void payWithBalance(Activity from, String payPassword) {
        Intent order = Shadows.shadowOf(from).getNextStartedActivity();
        com.caldario.mobilepay.ui.MainActivity checkout = Robolectric.buildActivity(com.caldario.mobilepay.ui.MainActivity.class, new Intent(order)).setup().get();
        StandIns.await(() -> checkout.findViewById(com.caldario.mobilepay.view.PayMethodContainer.payMethodVirtual).isEnabled());
        ((android.widget.CheckBox) checkout.findViewById(com.caldario.mobilepay.view.PayMethodContainer.payMethodVirtual)).setChecked(true);
        ((android.widget.EditText) checkout.findViewById(com.caldario.mobilepay.view.PayMethodContainer.payMethodPasswordET)).setText(payPassword);
        checkout.findViewById(com.caldario.mobilepay.view.PayMain.payOk).performClick();
        ShadowActivity shadow = Shadows.shadowOf(checkout);
        StandIns.await(() -> shadow.peekNextStartedActivity() != null);
        Intent status = shadow.getNextStartedActivity();
        shadow.receiveResult(status, Activity.RESULT_OK, new Intent().putExtra("pay_result", status.getIntExtra("pay_result", 1)));
        Shadows.shadowOf(from).receiveResult(order, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The next screen the activity started, created; fails if it started none. */
    public static <T extends Activity> T next(Activity from) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        StandIns.await(() -> shadow.peekNextStartedActivity() != null);
        return open(shadow.getNextStartedActivity());
    }
}
