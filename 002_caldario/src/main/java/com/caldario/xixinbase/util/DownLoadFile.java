/*
 * A singleton that starts file downloads and fans their progress out to observers. startTask runs
 * PrepareDownLoadFileTask on TaskExecutor, which can call startDownload. DownloadManager then
 * reports to DownLoadFileCallback, and completion goes through notifyOnUiThread to
 * FinishDownLoadFileTask. finishedTasks backs isFinished, and postTask queues a
 * CancelDownLoadFileTask that carries the caller's ResultCallback.
 */
package com.caldario.xixinbase.util;

import android.content.Context;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadFile
{
    public static final String saveDir = FileStorage.getRootDir() + File.separator;

    static DownloadManager downloader;

    private static DownLoadFile instance;

    /**
     * isFinished checks this list with List.contains, so DownLoadDetailInfo.equals decides which
     * tasks match.
     */
    List<DownLoadDetailInfo> finishedTasks = new ArrayList<DownLoadDetailInfo>();

    Context context;

    DownLoadFileApkInstallReceiver apkReceiver;

    public void startTask(DownLoadDetailInfo info)
    {
        TaskExecutor.getInstance().execute(new PrepareDownLoadFileTask(this, info), 10);
    }

    /**
     * Status 1 is set before the enqueue. The save path is both the file target and the key
     * DownloadManager uses.
     */
    final void startDownload(DownLoadDetailInfo info)
    {
        Logger.info("se7en", "startDownload");

        info.getStatus();
        info.setStatus(1);
        // 开始下载,info实例会在回调的时候返回，以确定哪个实例在此时被启动
        downloader.enqueue(info.getUrl(), null, info.getSavePath(), new DownLoadFileCallback(this, info),
                info.getSavePath());
    }

    private DownLoadFile()
    {
    }

    public static DownLoadFile getInstance()
    {
        if (instance == null)
        {
            instance = new DownLoadFile();
            // downloader is static and set only here, so getInstance must run before any download
            // starts.
            downloader = DownloadManager.getInstance();
        }
        return instance;
    }

    void notifyOnUiThread(DownLoadDetailInfo info, final DownloadInfo downloadInfo)
    {
        TaskExecutor.getInstance().execute(new FinishDownLoadFileTask(this, downloadInfo, info),
                10);
    }

    public void postTask(DownLoadDetailInfo info, ResultCallback callback)
    {
        TaskExecutor.getInstance().postDelayed(new CancelDownLoadFileTask(this, info, callback),
                10);
    }

    private List<DownLoadUpdateListener> observers = new ArrayList<DownLoadUpdateListener>();

    public void addObserver(DownLoadUpdateListener observer)
    {
        observers.add(observer);
    }

    public void removeObserver(DownLoadUpdateListener observer)
    {
        observers.remove(observer);
    }

    /**
     * Observers are called in the order they were added, each receiving the same three arguments.
     */
    public void notifyObservers(int completeSize, DownLoadDetailInfo info, DownloadInfo downloadInfo)
    {
        if (observers == null || observers.size() == 0)
            return;

        for (int i = 0; i < observers.size(); i++)
        {
            observers.get(i).update(completeSize, info, downloadInfo);
        }
    }

    public boolean isFinished(DownLoadDetailInfo downLoadDetailInfo)
    {
        return finishedTasks.contains(downLoadDetailInfo);
    }
}
