/*
 * A singleton that manages the download tasks stored with from-type 2. The constructor loads them
 * from DownloadDao and builds the visible list. onStart hands the work to DownLoadCheckTask on
 * TaskExecutor, which can call back into startDownload; DownloadManager then reports through
 * DownLoadCallback. Pause, resume and stop set status 2, 1 and 3, keyed by the save path. Saving,
 * deleting and toasts run as tasks posted to TaskExecutor. setContext must be called before
 * onFinish or registerInstallReceiver, since both use context.
 */
package com.caldario.xixinbase.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;
import com.caldario.xixinbase.listener.DownLoadListener;
import com.caldario.xixinbase.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoad implements DownLoadListener
{
    /**
     * Computed once, when the class loads.
     */
    public static final String saveDir = FileStorage.getRootDir() + File.separator;

    /**
     * Static, and assigned in getInstance together with the first instance.
     */
    static DownloadManager downloader;

    /**
     * Built only in the constructor. onDelete removes a task from allTasks but not from this list.
     */
    List<DownLoadDetailInfo> visibleTasks;

    private static DownLoad instance;

    List<DownLoadDetailInfo> allTasks;

    Context context;

    DownLoadApkInstallReceiver apkReceiver;

    Handler mainHandler;

    /**
     * Loading has to come before filtering, because filterVisibleTasks reads allTasks.
     */
    private DownLoad()
    {
        loadTasks();
        filterVisibleTasks();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static DownLoad getInstance()
    {
        // Lazily created on the first call; every later call returns the same object.
        if (instance == null)
        {
            instance = new DownLoad();
            downloader = DownloadManager.getInstance();
        }
        return instance;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    private ProgressCallback listener;

    public void setListener(ProgressCallback listener)
    {
        this.listener = listener;
    }

    @Override
    public void onStart(DownLoadDetailInfo info)
    {
        // The check runs through TaskExecutor instead of inline on the caller's thread.
        TaskExecutor.getInstance().execute(new DownLoadCheckTask(this, info), 10);
    }

    final void startDownload(DownLoadDetailInfo info)
    {
        Logger.info("se7en", "startDownload");
        // a paused task is resumed instead of being started again
        if (info.getStatus() == 2)
        {
            onResume(info);
        }
        else
        {
            // Status 1 is set before the enqueue. The save path serves as both target and key,
            // matching what pause, resume and cancelAndDelete are given.
            info.setStatus(1);
            downloader.enqueue(info.getUrl(), null, info.getSavePath(), new DownLoadCallback(this, info),
                    info.getSavePath());
        }
    }

    /**
     * Hands the file to the system installer through ACTION_VIEW with the package-archive MIME
     * type. Any failure, including a null context, is only logged.
     */
    @Override
    public void onFinish(DownLoadDetailInfo info)
    {
        try
        {
            File apkFile = new File(info.getSavePath());
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            installIntent.putExtra("INTENT_FLAG_SOURCE", true);
            installIntent.putExtra("GO_BACK_ID", BaseActivity.DEF_GO_BACK);
            context.startActivity(installIntent);
        }
        catch (Exception ex)
        {
            Logger.error("ljp", ex.getMessage());
        }
    }

    /**
     * Keeps at most one receiver. The earlier one is unregistered first, and the
     * IllegalArgumentException Android throws for a receiver that is not registered is ignored.
     */
    final void registerInstallReceiver(DownLoadDetailInfo info)
    {
        if (apkReceiver != null)
        {
            try
            {
                context.unregisterReceiver(apkReceiver);
            }
            catch (IllegalArgumentException ex)
            {
                Logger.info("ljp", "receiver already unregistered");
            }
        }
        apkReceiver = new DownLoadApkInstallReceiver(this, info);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        // PACKAGE_ADDED and PACKAGE_REPLACED broadcasts carry a package: data URI, so without this
        // scheme the filter would match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(apkReceiver, filter);
    }

    void notifyProgress(int completeSize)
    {
        if (listener != null)
        {
            listener.onProgress(completeSize);
        }
    }

    @Override
    public void onPause(DownLoadDetailInfo info)
    {
        Logger.info("se7en", "pauseTask");
        Logger.info("ljp", "puase  path = " + info.getSavePath());
        info.setStatus(2);
        downloader.pause(info.getSavePath());
        // Sends progress 0 after pause, resume and delete, so the listener resets its display.
        notifyProgress(0);
        // Only pause and stop persist the task; resume changes status in memory alone.
        notifyTaskStopped(info);
    }

    @Override
    public void onResume(DownLoadDetailInfo info)
    {
        Logger.info("se7en", "resumeTask");
        Logger.info("ljp", "resume  path = " + info.getSavePath());
        info.setStatus(1);
        downloader.resume(info.getSavePath());
        notifyProgress(0);
    }

    @Override
    public void onDelete(DownLoadDetailInfo info)
    {
        // The task leaves memory at once, while the stored record is removed later by
        // DeleteDownLoadTask.
        allTasks.remove(info);
        notifyProgress(0);
        TaskExecutor.getInstance()
                .postDelayed(new DeleteDownLoadTask(this, info), 10);
    }

    public void stopTask(DownLoadDetailInfo info)
    {
        Logger.info("se7en", "stopTask");
        info.setStatus(3);
        downloader.cancelAndDelete(info.getSavePath(), false);
        notifyTaskStopped(info);
    }

    public void refreshTasks()
    {
        TaskExecutor.getInstance().execute(new ResumeUnfinishedTask(this), 10);
    }

    private void filterVisibleTasks()
    {
        visibleTasks = new ArrayList<DownLoadDetailInfo>();
        for (DownLoadDetailInfo info : allTasks)
        {
            // Tasks with status 4 are kept in allTasks but left out of the visible list.
            if (info.getStatus() != 4)
            {
                visibleTasks.add(info);
            }
        }
    }

    public List<DownLoadDetailInfo> getVisibleTasks()
    {
        return visibleTasks;
    }

    private void loadTasks()
    {
        allTasks = DownloadDao.queryByFromType(2);
    }

    public List<DownLoadDetailInfo> getAllTasks()
    {
        return allTasks;
    }

    final void notifyTaskUpdated(DownLoadDetailInfo downLoadInfo)
    {
        TaskExecutor.getInstance()
                .post(new SaveDownLoadTask(this, downLoadInfo), 10);
    }

    final void notifyTaskStopped(DownLoadDetailInfo downLoadInfo)
    {
        TaskExecutor.getInstance().post(new SaveOrUpdateTask(this, downLoadInfo), 10);
    }

    void postToast(String msg)
    {
        TaskExecutor.getInstance().post(new UpdateStatusTask(this, msg), 10);
    }
}
