package standin;

import android.os.Environment;

import com.caldario.libs.utils.DataBean;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.ApiServer;

/**
 * Test helper: starts the stand-in servers of this JVM (once, on free ports) and points the
 * apps' one host setting at them: the config file that DataBean.readConfigValue reads
 * (&lt;external storage&gt;/exampleapp/config.xml). Call StandIns.start() in a static
 * {@code @BeforeClass} of every test class, before the Application first loads the URL classes.
 */
public final class StandIns {
    private static File storage;

    private StandIns() {
    }

    public static synchronized ApiServer start() {
        try {
            ApiServer server = ApiServer.shared();
            if (storage == null)
                storage = Files.createTempDirectory("standin-storage").toFile();
            ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Map<String, String> hosts = new LinkedHashMap<String, String>();
            hosts.put("XIXIN_HOST", server.baseUrl());
            hosts.put("MY_APP_HOST", server.baseUrl());
            hosts.put("UPGRADE_HOST", server.baseUrl());
            hosts.put("HTML_HOST", server.baseUrl());
            hosts.put("IMG_HOST", server.baseUrl());
            hosts.put("JUMP_HOST", server.baseUrl());
            hosts.put("XIXIN_CHAT_ADDRESS", standin.chat.ChatServer.start().getAddress());
            writeConfig(hosts);
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Mounts the storage again for the next test (Robolectric unmounts it after each test) and
     * empties it: its folders (the apps make some once) and config.xml stay.
     */
    static void clearStorage() {
        if (storage != null)
            try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(storage.toPath())) {
                ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
                ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
                File config = configFile();
                files.map(java.nio.file.Path::toFile).filter(f -> f.isFile() && !f.equals(config)).forEach(File::delete);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
    }

    /**
     * Runs the main looper until the condition holds (requests finish on background threads and
     * answer on the main thread); fails after 10 s.
     */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The file DataBean reads the hosts from (its static path ending in config.xml). */
    static File configFile() throws Exception {
        for (Field f : DataBean.class.getDeclaredFields()) {
            if (f.getType() == String.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                Object value = f.get(null);
                if (value != null && value.toString().endsWith("config.xml"))
                    return new File(value.toString());
            }
        }
        throw new IllegalStateException("DataBean has no config.xml path");
    }

    private static void writeConfig(Map<String, String> hosts) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<config><url>")
                .append("<open>standin</open><xixin/><homework_fast/><standin>");
        for (Map.Entry<String, String> e : hosts.entrySet())
            xml.append("<item key=\"").append(e.getKey()).append("\">").append(e.getValue()).append("</item>");
        xml.append("</standin></url></config>\n");
        File file = configFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Lets ActivityGroup screens (the messaging app's MainActivity tab host) start their child
     * activities under Robolectric: LocalActivityManager goes through ActivityThread's system
     * context, which the test environment leaves unset. Call it in the test before building one.
     */
    public static void allowActivityGroups() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Class<?> pmClass = Class.forName("android.content.pm.IPackageManager");
            Object thread = org.robolectric.RuntimeEnvironment.getActivityThread();
            Object system = org.robolectric.util.ReflectionHelpers.callInstanceMethod(thread, "getSystemContext");
            Object pm = org.robolectric.util.ReflectionHelpers.callStaticMethod(threadClass, "getPackageManager");
            Object proxy = java.lang.reflect.Proxy.newProxyInstance(pmClass.getClassLoader(),
                    new Class<?>[] { pmClass }, new SandboxNameHandler(pm));
            java.lang.reflect.Constructor<?> ctor = Class.forName("android.app.ApplicationPackageManager")
                    .getDeclaredConstructor(Class.forName("android.app.ContextImpl"), pmClass);
            ctor.setAccessible(true);
            org.robolectric.util.ReflectionHelpers.setField(system, "mPackageManager", ctor.newInstance(system, proxy));
            // the test shadow answers getParent() from its own field: give child activities theirs
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            if (app != parentsFor) {
                parentsFor = app;
                app.registerActivityLifecycleCallbacks(new ChildParents());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static android.app.Application parentsFor;

    private static final class ChildParents implements android.app.Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(android.app.Activity activity, android.os.Bundle state) {
            Object parent = org.robolectric.util.ReflectionHelpers.getField(activity, "mParent");
            if (parent != null)
                org.robolectric.Shadows.shadowOf(activity).setParent((android.app.Activity) parent);
        }

        @Override
        public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
        }

        @Override
        public void onActivityStarted(android.app.Activity activity) {
        }

        @Override
        public void onActivityResumed(android.app.Activity activity) {
        }

        @Override
        public void onActivityPaused(android.app.Activity activity) {
        }

        @Override
        public void onActivityStopped(android.app.Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) {
        }

        @Override
        public void onActivityDestroyed(android.app.Activity activity) {
        }
    }

    /** Answers the SDK-sandbox package question the test package manager does not know. */
    private static final class SandboxNameHandler implements java.lang.reflect.InvocationHandler {
        private final Object target;

        SandboxNameHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
            if ("getSdkSandboxPackageName".equals(method.getName()))
                return "com.android.sdksandbox";
            try {
                return method.invoke(target, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
