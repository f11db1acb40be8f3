/*
 * Reads screen size, density and unit conversions from the window manager of a Context stored by
 * setContext. That call must come first, since every display method goes through getDisplay and
 * dereferences the field. The class also reports the first non-loopback IPv4 address of the
 * device's network interfaces. It probes whether the caldario folder, on external storage or on
 * the data directory, accepts a new file.
 */
package com.caldario.libs.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;


/**
 * 设备工具类
 * <p>
 * 用于获取设备信息和屏幕信息
 * </p>
 * 
 */
public class DeviceUtils {

    /**
     * Shared by every display method; null until setContext runs.
     */
    private static Context context;

    /**
     * 设置上下文
     * 
     * @param context
     */
    public static void setContext(Context context) {
        DeviceUtils.context = context;
    }

    /**
     * 获得屏幕宽度
     * 
     * @return
     */
    public static int getScreenWidth() {
        return getDisplay().getWidth();
    }

    /**
     * 获得屏幕高度
     * 
     * @return
     */
    public static int getScreenHeight() {
        return getDisplay().getHeight();
    }

    /**
     * 获取Display
     * 
     * @return
     */
    public static Display getDisplay() {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * 获取DisplayMetrics
     * 
     * @return
     */
    public static DisplayMetrics getDisplayMetrics() {
        Display display = getDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * 获取屏幕的密度分辨率
     * 
     * @return
     */
    public static int getDensityDpi() {
        return getDisplayMetrics().densityDpi;
    }

    /**
     * 获取指定尺寸大小适配相应分辨率的SP值
     * 
     * @param sp
     * @return
     */
    public static int spToPx(float sp) {
        final float scale = getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive results to nearest; 14 sp at
        // scaledDensity 2.0 gives 28.
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 获取指定尺寸大小适配相应分辨率的单位值
     * 
     * @param px
     * @return
     */
    public static int pxToDip(float px) {
        final float scale = getDisplayMetrics().density;
        // 100 px at density 3.0 is 33.3, plus 0.5 is 33.8, truncated to 33.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 获取指定尺寸大小适配相应分辨率的单位值
     * 
     * @param dip
     * @return
     */
    public static int dipToPx(float dip) {
        final float scale = getDisplayMetrics().density;
        // 7 dip at density 1.5 is 10.5, plus 0.5 is 11.0, giving 11 px.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 获得本机IP
     * 
     * @return
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis
                    .hasMoreElements();) {
                NetworkInterface ni = nis.nextElement();
                for (Enumeration<InetAddress> ias = ni.getInetAddresses(); ias.hasMoreElements();) {
                    InetAddress ia = ias.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order;
                    // IPv6 addresses are passed over.
                    if (!ia.isLoopbackAddress() && ia instanceof java.net.Inet4Address) {
                        String ip = ia.getHostAddress().toString();
                        // A null or literal "null" host string gives the fixed fallback instead,
                        // as do finding no address and a SocketException.
                        if (ip != null && !"null".equals(ip)) {// 返回IP
                            return ip;
                        } else {
                            return "192.168.0.1";
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "192.168.0.1";
    }

    /**
     * sd卡是否可写
     * 
     * @return
     */
    public static boolean canWriteToSdCard() {
        boolean res = true;
        File dir = getAppDirectory();
        // getAppDirectory has already created the folder if it could, so this is false only when
        // creation failed.
        if (getAppDirectory().exists()) {
            String path = dir.getAbsolutePath();
            String filepath = path + File.separator + "a";
                try {
                    // Opening the stream creates or empties a file named a in the folder and
                    // leaves it there. Only FileNotFoundException marks the storage unwritable;
                    // other IOExceptions leave the result true.
                    new FileOutputStream(filepath).close();
                    res = true;
                }catch (FileNotFoundException e) {
                    res = false;
                    e.printStackTrace();
                }catch (IOException e) {
                    e.printStackTrace();
                }
        }else {
            res = false;
        }
        
        return res;
    }
    
    /**
     * 获取应用程序的主目录
     * 
     * @return
     */
    public static File getAppDirectory() {
        // Same caldario folder name as FileUtils and StorageUtils, but the fallback root here is
        // the system data directory rather than StorageUtils' app files folder. The two can
        // therefore differ when external storage isn't mounted.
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
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                .getExternalStorageState()) ? android.os.Environment.getExternalStorageDirectory()
                : android.os.Environment.getDataDirectory();
    }
}
