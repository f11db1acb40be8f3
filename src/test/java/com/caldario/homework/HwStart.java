package com.caldario.homework;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.caldario.homework.ui.MainActivity;
import com.caldario.libs.utils.StorageUtils;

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

    /** Adds a user of that messaging-app role and logs it into the messaging app. */
    public static Map<String, Object> login(String account, String name, int role) {
        ApiServer server = StandIns.start();
        Map<String, Object> user = server.addUser(account, "pw", name, role);
        int id = (Integer) user.get("userId");
        StorageUtils.setContext(RuntimeEnvironment.getApplication());
        StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", id);
        StorageUtils.setStringPref("TOKEN_ACCESS", server.issueToken(id));
        StorageUtils.setStringPref("TOKEN_TYPE", "bearer");
        StorageUtils.setStringPref("TOKEN_OPEN_ID", String.valueOf(id));
        Robolectric.setupContentProvider(provider(), "com.caldario.tp.mobile");
        return user;
    }

    /**
     * The messaging app's provider (com.caldario.xixinbase.db.XixinDataProvider); while the
     * messaging app's code around it does not compile in the test snapshot, a provider serving
     * the same token row from the same preferences.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends ContentProvider> provider() {
        try {
            return (Class<? extends ContentProvider>) Class.forName("com.caldario.xixinbase.db.XixinDataProvider");
        } catch (ClassNotFoundException e) {
            return TokenProvider.class;
        }
    }

    public static class TokenProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if (StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0) == 0 || !uri.getPath().equals("/token"))
                return null;
            MatrixCursor c = new MatrixCursor(new String[] { "accessToken", "tokenType", "refreshToken", "expiresIn", "openId", "termType" });
            c.addRow(new Object[] { StorageUtils.getStringPref("TOKEN_ACCESS", null), StorageUtils.getStringPref("TOKEN_TYPE", null),
                    StorageUtils.getStringPref("TOKEN_REFRESH", null), StorageUtils.getStringPref("TOKEN_EXPIRES_IN", null),
                    StorageUtils.getStringPref("TOKEN_OPEN_ID", null), 1 });
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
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
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the services the app started (the task queue's TaskService), as the system would. */
    public static void runServices() {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent it; (it = app.getNextStartedService()) != null; )
            if (com.caldario.zuoyelib.utils.taskmanager.TaskService.class.getName().equals(it.getComponent().getClassName()))
                Robolectric.buildService(com.caldario.zuoyelib.utils.taskmanager.TaskService.class, it).create().startCommand(0, 1);
    }

    /** Waits (running the main looper and started services) until the condition holds. */
    public static void await(java.util.function.BooleanSupplier condition) {
        StandIns.await(() -> {
            runServices();
            return condition.getAsBoolean();
        });
    }

    /** The next screen the activity started, created; fails if it started none. */
    public static <T extends Activity> T next(Activity from) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        StandIns.await(() -> shadow.peekNextStartedActivity() != null);
        return open(shadow.getNextStartedActivity());
    }
}
