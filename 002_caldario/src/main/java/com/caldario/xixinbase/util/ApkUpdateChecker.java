/*
 * Checks a server for a newer app package and drives the update flow. check() sends an
 * AsyncHttpRequest with ApkUpdateParser as its XML handler and an ApkUpdateCallback holding this
 * checker as its callback. For a manual check, a Timer runs UpdateTimeoutTask after five seconds
 * to cancel the request. The dialog methods wire their buttons to listener objects that also
 * receive this checker, and downloadAndInstall fetches the package and opens InstallActivity.
 * Progress reaches the caller through exitListener, and the static fields LOCK, updateCancelled,
 * manualCheck and remindDisabled are shared by every instance and by the timer thread.
 */
package com.caldario.xixinbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.bean.ApkUpdateInfo;
import com.caldario.xixinbase.ui.InstallActivity;
import com.caldario.xixinbase.update.ApkUpdateParser;
import com.caldario.xixinbase.widget.CwDialog;

import java.util.Timer;
import java.util.TimerTask;

public class ApkUpdateChecker
{
    /**
     * The request in flight; UpdateTimeoutTask cancels it and sets it back to null when the
     * timeout fires.
     */
    AsyncHttpRequest checkTask;

    Context context;

    /**
     * Receives status from this class: excuteSelfMethod(2) when a download starts, (-1) when it
     * fails or times out, and the no-argument call before install. exitApp() decides whether the
     * Activity is still finished.
     */
    SelfMethodCallback exitListener;

    private String url;

    /**
     * Static, so the latest check() call sets it for all instances; showUpdateDialog reads it to
     * decide whether the no-remind box is shown.
     */
    private static boolean manualCheck;

    Timer timer;

    private CwDialog alertDialog;

    public ApkUpdateChecker(Context context, String url, SelfMethodCallback exitListener)
    {
        this.context = context;
        this.url = url;
        this.exitListener = exitListener;
    }

    /**
     * Guards the writes to updateCancelled, which come from both the calling thread and the Timer
     * thread.
     */
    static Object LOCK = new Object();
    static boolean updateCancelled;

    /**
     * A TimerTask cannot be scheduled twice, so check() replaces this with a fresh task before
     * each manual schedule.
     */
    private TimerTask timeoutTask = new UpdateTimeoutTask(this);

    public void check(boolean isManualCheck)
    {
        synchronized (LOCK)
        {
            // Clears the flag left by an earlier timeout, so that the timeout for this check can
            // act again.
            updateCancelled = false;
        }
        manualCheck = isManualCheck;
        if (isManualCheck)
        {
            // A new Timer per manual check; its 5000 ms delay matches the connect and read
            // timeouts set below.
            timer = new Timer();
            timeoutTask = new UpdateTimeoutTask(this);
            timer.schedule(timeoutTask, 5000L);
        }

        // When the user opted out of reminders, the opt-out holds while at most 7 whole days have
        // passed since the stored time. A missing time defaults to now, which gives 0 days, so
        // reminders stay off.
        boolean remindDisabled = StorageUtils.getBooleanPref("APK_UPDATE_CONFIG",
                false);
        if (remindDisabled)
        {
            long disabledTime = StorageUtils.getLongPref("APK_UPDATE_EXPIRE_CONFIG",
                    System.currentTimeMillis());
            // convert to day
            int countInDays = (int) ((System.currentTimeMillis() - disabledTime) / 86400000L);
            if (countInDays <= 7)
            {
                remindDisabled = true;
            }
            else
            {
                remindDisabled = false;
            }
        }
        ApkUpdateParser apkUpdateParser = new ApkUpdateParser();
        // This local remindDisabled shadows the static field of the same name; only
        // ApkUpdateCallback receives the local value.
        checkTask = new AsyncHttpRequest(url, new ApkUpdateCallback(this, remindDisabled,
                isManualCheck));
        // A manual check fails fast, with 5 s timeouts and one retry. An automatic check keeps the
        // request's own defaults.
        if (manualCheck)
        {
            checkTask.setConnectTimeout(5000);
            checkTask.setReadTimeout(5000);
            checkTask.setMaxRetryCount(1);
        }
        checkTask.setResultType(4);
        checkTask.setXmlHandler(apkUpdateParser);
        checkTask.disableVerifyParams();
        checkTask.execute();
    }

    /**
     * When true, showUpdateDialog hides the no-remind checkbox.
     */
    static boolean remindDisabled;

    void showUpdateDialog(final ApkUpdateInfo apkInfo)
    {
        CwDialog cwDialog = new CwDialog(context, false, false);
        View view = LayoutInflater.from(context).inflate(LayoutRes.libs_apk_update_info, null);
        cwDialog.setTitleTextColor(Color.BLACK);
        final CheckBox noRemain = (CheckBox) view.findViewById(ViewIds.noRemainMe);
        // The checkbox is offered only on a manual check, and only while reminders are not already
        // disabled.
        if (remindDisabled || !manualCheck)
        {
            noRemain.setVisibility(View.INVISIBLE);
        }
        noRemain.setOnCheckedChangeListener(new NoRemindCheckedListener(this));
        TextView updateInfos = (TextView) view.findViewById(ViewIds.updateInfos);
        String infos = "";
        // Each update note goes on its own line, and a newline also follows the last note.
        for (String item : apkInfo.getUpdateInfos())
        {
            infos += item + "\n";
        }
        cwDialog.setTitle(context.getString(StringIds.update_info, apkInfo.getVersionName()));
        cwDialog.setIconRes(DrawableRes.ic_update);
        updateInfos.setText(infos);
        cwDialog.setContentView(view);
        cwDialog.setCancelable(false);
        // The OK button goes to UpdateNowClickListener with the package info, and the cancel
        // button goes to TemporaryClickListener.
        cwDialog.setOkButtonRes(StringIds.update_immediately, new UpdateNowClickListener(this,
                apkInfo)).setCancelButtonRes(StringIds.update_temporary,
                new TemporaryClickListener(this));
        // An Activity that is finishing has no usable window for a dialog, so the dialog is
        // skipped there. Any other context shows it directly.
        if (context instanceof Activity)
        {
            if (!((Activity) context).isFinishing())
            {
                cwDialog.show();
            }
        }
        else
        {
            cwDialog.show();
        }

    }

    /**
     * exitApp() returning true means the listener handled the exit itself. Otherwise a host
     * Activity is finished, unless it is already finishing. A non-Activity context is left alone.
     */
    final void exitAppIfNeeded()
    {
        boolean result = false;
        if (exitListener != null)
        {
            result = exitListener.exitApp();
        }
        if (context instanceof Activity && !result)
        {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /**
     * The dialog is kept in alertDialog. Cancel receives the exitListener passed in here, which
     * can differ from the field of the same name.
     */
    final void showVersionTooLowDialog(final ApkUpdateInfo apkInfo, final SelfMethodCallback exitListener)
    {
        alertDialog = new CwDialog(context, false, false);
        alertDialog.setTitle(StringIds.version_too_low_alert);
        alertDialog.setCancelable(false);
        alertDialog.setTitleTextColor(Color.BLACK);
        alertDialog.setMessageRes(StringIds.version_too_low_info)
                .setOkButtonRes(StringIds.button_ok, new VersionOkClickListener(this, apkInfo))
                .setCancelButtonRes(StringIds.button_cancel,
                        new VersionCancelClickListener(this, exitListener));
        if (context instanceof Activity)
        {
            if (!((Activity) context).isFinishing())
            {
                alertDialog.show();
            }
        }
        else
        {
            alertDialog.show();
        }
    }


    /** The installed app's version code (0 when unknown). */
    int getVersionCode()
    {
        try
        {
            // Any failure, such as the package not being found, yields 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * Fetches the new package into the app's folder (the caller hears 2, then the end, or -1 when
     * the fetch fails), then opens the system installer on it.
     */
    void downloadAndInstall(final ApkUpdateInfo apkInfo)
    {
        if (exitListener != null)
        {
            exitListener.excuteSelfMethod(Integer.valueOf(2));
        }
        // A null or empty file name falls back to update.apk.
        String name = apkInfo.getFileName() != null && apkInfo.getFileName().length() > 0
                ? apkInfo.getFileName() : "update.apk";
        String path = FileStorage.getRootDir() + java.io.File.separator + name;
        // The download URL is also passed as the last argument, next to the save path.
        DownloadManager.getInstance().enqueue(apkInfo.getDownloadUrl(), null, path,
                new DownloadListener()
                {
                    @Override
                    public void onComplete(DownloadInfo info)
                    {
                        // A finished download and a file already on disk both lead straight to
                        // install.
                        install(info.getFilePath());
                    }

                    @Override
                    public void onAlreadyDownloaded(DownloadInfo info)
                    {
                        install(info.getFilePath());
                    }

                    @Override
                    public void onError(int errorCode, DownloadInfo info)
                    {
                        // The error code is not passed on; the caller only hears -1.
                        if (exitListener != null)
                        {
                            exitListener.excuteSelfMethod(Integer.valueOf(-1));
                        }
                    }
                }, apkInfo.getDownloadUrl());
    }

    private void install(String path)
    {
        if (exitListener != null)
        {
            // The no-argument callback fires before the installer screen starts.
            exitListener.excuteSelfMethod();
        }
        Intent intent = new Intent(context, InstallActivity.class);
        // The extra keyed by PATH_PREFIX carries the path with that same prefix in front of it.
        intent.putExtra(IntentKeys.PATH_PREFIX, IntentKeys.PATH_PREFIX + path);
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
