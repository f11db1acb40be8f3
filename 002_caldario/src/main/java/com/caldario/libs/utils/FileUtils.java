/*
 * Copies, writes and recursively deletes files, and appends timestamped info, debug and error
 * entries to per-day log files once setLogPath has been called. The three log methods check that
 * logPath is set and that a log subfolder already exists under it. They then append a header with
 * the current date-time and the message to a file named by today's date, with a suffix for each
 * kind. The app folder's root comes from StorageUtils, so its Context must be set when external
 * storage isn't mounted.
 */
package com.caldario.libs.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件操作工具类
 * <p>
 * 包括复制文件，日志处理，删除文件等
 * </p>
 * 
 */
public class FileUtils {

    // 换行符
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static FileFilter fileFilter = new TempFileFilter();

    /**
     * Null keeps every log method a no-op; setLogPath turns logging on.
     */
    private static String logPath = null;

    /**
     * 设置日志路径
     * 
     * @param logPath
     */
    public static void setLogPath(String logPath) {
        FileUtils.logPath = logPath;
    }

    /**
     * 获取日志路径
     * 
     * @return
     */
    public static String getLogPath() {
        return logPath;
    }

    /**
     * 获取内置存储或SD卡的储存目录
     * 
     * @return
     */
    public static File getStorageRoot() {
        return StorageUtils.getStorageRoot();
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
        // Same caldario folder as StorageUtils.getAppDir, created on demand.
        File appDir = new File(getStorageRoot(), "caldario");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * 复制文件
     * 
     * @param sourceFile 源文件路径
     * @param destinationFile 目标文件路径
     */
    public static void copyFile(String sourceFile, String destinationFile) throws IOException {

        File source = new File(sourceFile);
        File destination = new File(destinationFile);
        // A missing, unreadable or directory source returns quietly, with nothing copied and no
        // exception.
        if (source.exists() && source.isFile() && source.canRead()) {
            if (!destination.getParentFile().exists()) {
                destination.getParentFile().mkdirs();
            }

            // 源文件和目标文件是同一个文件
            if (source.getAbsolutePath().equals(destination.getAbsolutePath())) {
                source.renameTo(destination);
            } else {
                FileInputStream fis = new FileInputStream(source);
                try {
                    FileOutputStream fos = new FileOutputStream(destination);
                    try {
                        byte[] buf = new byte[1024];
                        int i = 0;
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        while ((i = fis.read(buf)) > 0) {
                            fos.write(buf, 0, i);
                        }
                    } finally {
                        fos.close();
                    }
                } finally {
                    fis.close();
                }
            }
        }
    }

    /**
     * 写入内容到指定文件
     * 
     * @param s
     */
    public static void writeToFile(String s, String strFile, boolean append) {
        try {
            // append false truncates an existing file. Text is encoded as UTF-8 whatever the
            // platform charset, and an IOException is only printed, so callers aren't told the
            // write failed.
            FileOutputStream fos = new FileOutputStream(new File(strFile), append);
            try {
                fos.write(s.getBytes("utf-8"));
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否记录日志
     */
    private static boolean isLogEnabled() {
        if (logPath != null) {
            return true;
        }
        return false;
    }

    /**
     * 信息日志
     * 
     * @param string
     */
    public static void logInfo(String string) {
        if (isLogEnabled()) {
            File file = new File(logPath + "/log");
            // Logging needs a log folder already present under logPath, and nothing here creates
            // it. Info entries go to a file named by today's yyyy-MM-dd date plus _.ilog, with an
            // underscore that the debug and error files lack.
            if (file.exists()) {
                writeToFile("------------------------Info:"
                        + formatDateTime(System.currentTimeMillis())
                        + "------------------------" + LINE_SEPARATOR + string + LINE_SEPARATOR,
                        file.getAbsolutePath() + "/"
                                + formatDate(System.currentTimeMillis()) + "_.ilog", true);
            }
        }
    }

    /**
     * 调试日志
     * 
     * @param string
     */
    public static void logDebug(String string) {
        if (isLogEnabled()) {
            File file = new File(logPath + "/log");
            // Debug entries append to the date-named file with a .dlog suffix.
            if (file.exists()) {
                writeToFile("------------------------Debug:"
                        + formatDateTime(System.currentTimeMillis())
                        + "------------------------" + LINE_SEPARATOR + string + LINE_SEPARATOR,
                        file.getAbsolutePath() + "/"
                                + formatDate(System.currentTimeMillis()) + ".dlog", true);
            }
        }
    }

    /**
     * 错误日志
     * 
     * @param string 错误信息
     */
    public static void logError(String string) {
        if (isLogEnabled()) {
            File file = new File(logPath + "/log");
            // Error entries append to the date-named .elog file.
            if (file.exists()) {
                writeToFile(
                        "------------------------Error:"
                                + formatDateTime(System.currentTimeMillis())
                                + "------------------------" + LINE_SEPARATOR + string
                                + LINE_SEPARATOR,
                        file.getAbsolutePath() + "/"
                                + formatDate(System.currentTimeMillis()) + ".elog", true);
            }
        }
    }

    /**
     * 删除一组文件
     * 
     * @param files
     */
    public static boolean deleteFiles(File[] files) {
        // A null array gives false and an empty one true; the loop stops at the first failure,
        // leaving later files in place.
        boolean flag = false;
        if (files != null) {
            flag = true;
            for (File file : files) {
                flag = deleteFile(file);
                if (!flag) {
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * 删除某个文件
     */
    public static boolean deleteFile(File file) {
        // A path that doesn't exist reports false, so deleteFileByPath on a missing file fails.
        if (!file.exists()) {
            return false;
        } else {
            if (file.isDirectory()) {
                // Children go first because File.delete removes only empty directories. Their
                // result is ignored, so any leftover child makes the delete below return false.
                deleteFiles(file.listFiles());
            }
            return file.delete();
        }
    }

    /**
     * 根据文件路径删除文件
     * 
     * @param filePath
     * @return
     */
    public static boolean deleteFileByPath(String filePath) {
        File file = new File(filePath);
        return deleteFile(file);
    }

    /**
     * 格式化当前时间(日期)
     * 
     * @param dateTime 需要格式化的时间
     * @return
     */
    public static String formatDate(long dateTime) {
        String temp = null;
        try {
            Date date = new Date(dateTime);
            // Same patterns as DateUtils; the log methods use these for the date-named file and
            // the header line.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            temp = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return temp;
    }

    /**
     * 格式化当前时间(日期时间)
     * 
     * @param dateTime 需要格式化的时间
     * @return
     */
    public static String formatDateTime(long dateTime) {
        String temp = null;
        try {
            Date date = new Date(dateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            temp = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return temp;
    }

    /**
     * 文件类别名称: 0 文件夹, 1 应用, 2 文档, 3 图片, 4 影音, 其他
     */
    public static String getCategoryName(int category) {
        // Any code outside 0 to 4 falls to 其他.
        switch (category) {
        case 0:
            return "文件夹";
        case 1:
            return "应用";
        case 2:
            return "文档";
        case 3:
            return "图片";
        case 4:
            return "影音";
        default:
            return "其他";
        }
    }
}
