/*
 * Wraps the default SharedPreferences and named preference files, Java serialization of objects,
 * and a few Context helpers, all through a Context stored by setContext. The folders chain from
 * getStorageRoot to getAppDir to getHiddenFolderPath to getObjectDir, and each step creates what
 * is missing. saveObject and loadObject use the key as a file name in that hidden folder. The
 * preference setters call commit. hideSoftKeyboard expects the stored Context to be an Activity.
 */
package com.caldario.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 存储工具类
 * <p>
 * 此类包含SharedPreference相关工具方法 封装的存取方式采用SharedPreference的存取方式
 * </p>
 * 
 */
public class StorageUtils {

    /**
     * Used by the storage-root fallback and by the preference, package and keyboard methods; null
     * until setContext runs.
     */
    protected static Context context;

    /**
     * 设置上下文环境
     * 
     * @param context
     */
    public static void setContext(Context context) {
        StorageUtils.context = context;
    }

    /**
     * 获取应用程序的主目录路径
     * 
     * @return
     */
    public static String getAppDirPath() {
        return getAppDir().getAbsolutePath();
    }

    /**
     * 获取应用程序的主目录
     * 
     * @return
     */
    public static File getAppDir() {
        File appDir = new File(getStorageRoot(), "caldario");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * 获取内置存储或SD卡的储存目录
     * 
     * @return
     */
    public static File getStorageRoot() {
        // Without mounted external storage, the root is the app's private files folder, which
        // needs context, unlike DeviceUtils' data-directory fallback.
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                .getExternalStorageState()) ? android.os.Environment.getExternalStorageDirectory()
                : context.getFilesDir();
    }

    /**
     * 获取应用程序的隐藏文件夹
     * 
     * @return
     */
    public static String getHiddenFolderPath() {
        String hiddenFolderPath = getAppDirPath() + File.separator + ".hidefolder";
        File hiddenFolder = new File(hiddenFolderPath);
        // mkdir is enough because getAppDirPath has just created the parent; the leading dot hides
        // the folder from listings that skip dot-files.
        if (!hiddenFolder.exists())
            hiddenFolder.mkdir();
        return hiddenFolderPath;
    }

    /**
     * 隐藏输入键盘
     */
    public static void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // No focused view means nothing to hide. A Context that isn't an Activity throws
            // ClassCastException, which the catch only prints.
            if (((Activity) context).getCurrentFocus() != null
                    && (((Activity) context).getCurrentFocus().getWindowToken() != null)) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断某一类型的包是否存在
     * 
     * @return
     */
    public static boolean isPackageInstalled(String packagename) {
        boolean installed = false;
        try {
            // Flags 0 asks only for basic package info; a missing package throws
            // NameNotFoundException and leaves installed false.
            context.getPackageManager().getPackageInfo(packagename, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * 获取SharedPreference实例
     * 
     * @param key
     * @return
     */
    public static SharedPreferences getPreferences(String key) {
        // Null selects the app's default preference file and any other key names a private file of
        // its own. Every getter and setter here passes null.
        if (null == key) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            return context.getSharedPreferences(key, Context.MODE_PRIVATE);
        }
    }

    /**
     * 获取字符串类型的值
     * 
     * @param key
     * @return
     */
    public static String getStringPref(String key) {
        // Returns null when the key was never set.
        return getPreferences(null).getString(key, null);
    }

    /**
     * 获取整形数值
     * 
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getIntPref(String key, int defaultValue) {
        return getPreferences(null).getInt(key, defaultValue);
    }

    /**
     * 获取长整型数值
     * 
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getLongPref(String key, long defaultValue) {
        return getPreferences(null).getLong(key, defaultValue);
    }

    /**
     * 获取布尔类型数值
     * 
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return getPreferences(null).getBoolean(key, defaultValue);
    }

    /**
     * 获取字符串类型的值
     * 
     * @param key
     * @return
     */
    public static String getStringPref(String key, String defaultValue) {
        return getPreferences(null).getString(key, defaultValue);
    }

    /**
     * 以整型方式保存数值
     * 
     * @param key
     * @param value
     */
    public static void setIntPref(String key, int value) {
        SharedPreferences.Editor editor = getPreferences(null).edit();
        editor.putInt(key, value);
        // commit writes on the calling thread, and its success flag is ignored.
        editor.commit();
    }

    /**
     * 以长整型方式保存数值
     * 
     * @param key
     * @param value
     */
    public static void setLongPref(String key, long value) {
        SharedPreferences.Editor editor = getPreferences(null).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 以布尔类型方式保存数值
     * 
     * @param key
     * @param value
     */
    public static void setBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(null).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 以字符串方式保存数值
     * 
     * @param key
     * @param value
     */
    public static void setStringPref(String key, String value) {
        SharedPreferences.Editor editor = getPreferences(null).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 写入某段内容到一个序列化对象文件
     * 
     * @param key
     * @param value
     */
    public static void saveObject(String key, Serializable value) throws IOException {
        // The key is used directly as the file name, so saving under an existing key overwrites
        // that file.
        writeObjectFile(new File(getObjectDir(), key), value);
    }

    /**
     * 读取某段内容从一个序列化对象文件
     * 
     * @param key
     * @return
     */
    public static Object loadObject(String key) throws IOException, ClassNotFoundException {
        // A key never saved raises FileNotFoundException rather than returning null.
        return readObjectFile(new File(getObjectDir(), key));
    }

    /**
     * 获取存放序列化对象文件的目录
     * 
     * @return
     */
    public static File getObjectDir() {
        return new File(getHiddenFolderPath());
    }

    /**
     * 根据文件路径反序列化对象
     * 
     * @param filePath
     * @return
     */
    public static Object readObjectFromPath(String filePath) throws IOException,
            ClassNotFoundException {
        Object obj = null;
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(filePath));
        try {
            // The file must hold a Java-serialized object whose class is available here, else
            // ClassNotFoundException.
            obj = ois.readObject();
        } finally {
            ois.close();
        }

        return obj;
    }

    /**
     * 根据文件反序列化对象
     * 
     * @param file
     * @return
     */
    public static Object readObjectFile(File file) throws IOException, ClassNotFoundException {
        return readObjectFromPath(file.getAbsolutePath());
    }

    /**
     * 写入对象文件
     * 
     * @param file
     * @param obj
     */
    public static void writeObjectFile(File file, Object obj) throws IOException {
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
        // If writeObject or flush throws, the file is deleted after closing, so no truncated
        // stream is left for loadObject; on success it is kept.
        boolean written = false;
        try {
            oos.writeObject(obj);
            oos.flush();
            written = true;
        } finally {
            oos.close();
            if (!written) {
                file.delete();
            }
        }
    }
}
