package com.caldario.homework;

import android.app.Activity;
import android.content.Intent;

import com.caldario.homework.ui.MainActivity;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.db.XixinDataProvider;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/**
 * The homework app's start in tests, as the installed messaging app would give it: a user logged
 * into the messaging app (its token in the messaging app's preferences, served by its provider
 * content://com.caldario.tp.mobile/token), then the FAST_HOMEWORK intent its AppLauncher sends.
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

    /** Logs an existing stand-in user into the messaging app (whose provider hands out its token). */
    public static Map<String, Object> loginAs(Map<String, Object> user) {
        ApiServer server = StandIns.start();
        int id = (Integer) user.get("userId");
        StorageUtils.setContext(RuntimeEnvironment.getApplication());
        StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", id);
        StorageUtils.setStringPref("TOKEN_ACCESS", server.issueToken(id));
        StorageUtils.setStringPref("TOKEN_TYPE", "bearer");
        StorageUtils.setStringPref("TOKEN_OPEN_ID", String.valueOf(id));
        if (registeredFor != RuntimeEnvironment.getApplication()) { // once per test's application
            RelationDB.initContext(RuntimeEnvironment.getApplication()); // the relations it serves
            Robolectric.setupContentProvider(XixinDataProvider.class, "com.caldario.tp.mobile");
            registeredFor = RuntimeEnvironment.getApplication();
        }
        return user;
    }

    private static Object registeredFor;

    /** The child in the parent's family list, as the logged-in messaging app stores it ("my family", group 9/2). */
    public static void family(Map<String, Object> child) {
        com.caldario.xixinbase.bean.UserInfo member = new com.caldario.xixinbase.bean.UserInfo();
        member.setUserId((Integer) child.get("userId"));
        member.setUserName((String) child.get("userName"));
        member.setUserRole(104); // a child
        RelationDB.getInstance().addMember(9, 2L, member);
    }

    /** The intent of AppLauncher.startFastHomework(WithData). */
    public static Intent intent(Map<String, Object> user, int jumpType, String data, long workId) {
        Intent intent = new Intent("com.caldario.action.FAST_HOMEWORK");
        intent.putExtra("schoolId", 7);
        intent.putExtra("schoolName", "Test school");
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        intent.putExtra("userId", (int) (Integer) user.get("userId"));
        intent.putExtra("userName", (String) user.get("userName"));
        intent.putExtra("role", (int) (Integer) user.get("userRole"));
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("workId", workId);
        if (data != null)
            intent.putExtra("data", data);
        return intent;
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

    /** The next screen the activity started, created; fails if it started none. */
    public static <T extends Activity> T next(Activity from) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        StandIns.await(() -> shadow.peekNextStartedActivity() != null);
        return open(shadow.getNextStartedActivity());
    }
}
