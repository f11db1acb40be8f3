/*
 * Downloads an update APK and then opens the installer, showing progress in a dialog or, once the
 * user chooses background updating, in a status-bar notification. The constructor creates the
 * download directory and a notification with a custom view. showDownloadDialog shows the dialog
 * and enqueues the download with a DownloadCallback, which calls back into updateNotification,
 * onDownloadError and onDownloadFinished. The inBackground flag decides at each callback whether
 * the dialog or the notification is used. With ApkUpdateChecker.forceUpdate set, the dialog has no
 * buttons, and both failure and foreground completion end the host activity.
 */
package com.caldario.zuoyelib.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadManager;
import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.ui.InstallActivity;
import com.caldario.zuoyelib.widget.CustomDialog;

import java.io.File;
import java.text.DecimalFormat;

public class AppUpdateDownloader
{
	private final Context context;
	private final String versionName;
	private final String apkFileName;
	/**
	 * Package-visible so UpdateCancelListener can cancel the download by the same URL that was
	 * passed to enqueue.
	 */
	final String downloadUrl;
	/**
	 * Holds the manager of the most recently constructed instance, so static callers can reach the
	 * update notification; it is null until one instance exists.
	 */
	private static NotificationManager sharedNotificationManager;

	/**
	 * frameIndex picks one of these frames; DownloadCallback and updateNotification both advance
	 * it and wrap it to 0 when it reaches frameCount.
	 */
	private final int[] downloadFrames = { DrawableRes.stat_sys_download_anim1,
			DrawableRes.stat_sys_download_anim2,
			DrawableRes.stat_sys_download_anim3,
			DrawableRes.stat_sys_download_anim4,
			DrawableRes.stat_sys_download_anim5 };
	final int frameCount = downloadFrames.length;
	public static final String downloadDir = com.caldario.libs.utils.StorageUtils.getAppDirPath()
			+ "/download/";

	private final NotificationManager notificationManager;
	private final Resources resources;
	private final Notification notification;
	/**
	 * Formats percentages with two decimals, so 1 of 3 becomes "33.33".
	 */
	DecimalFormat percentFormat = new DecimalFormat("0.00");
	int frameIndex = 0;

	UpdateCallback listener;

	public AppUpdateDownloader(Context context, String versionName,
			String apkFileName, String downloadUrl, UpdateCallback cb)
	{
		this.context = context;
		this.versionName = versionName;
		this.apkFileName = apkFileName;
		this.downloadUrl = downloadUrl;
		this.listener = cb;

		// Creates the download directory if needed so the enqueued file path has a parent.
		File apkDir = new File(downloadDir);
		if (!apkDir.exists())
		{
			apkDir.mkdirs();
		}

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		sharedNotificationManager = notificationManager;
		// 下载程序栏通知
		resources = context.getResources();
		String ns = resources.getString(StringResources.app_name);

		// 创建一个下载的notification
		notification = new Notification(downloadFrames[0],
				resources.getString(StringResources.downing_update, ns),
				System.currentTimeMillis());
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				LayoutIds.libs_download_notice_view);
		remoteViews.setTextViewText(ViewIds.app_version_info, ns + "    "
				+ resources.getString(
				StringResources.version_code, versionName));
		notification.contentView = remoteViews;
	}
	
	public static NotificationManager getSharedNotificationManager()
	{
		return sharedNotificationManager;
	}

	/**
	 * Set to true by UpdateBackgroundListener; from then on, progress goes to the notification and
	 * completion posts an install notification instead of installing directly.
	 */
	boolean inBackground;

	public void showDownloadDialog()
	{
		DownloadManager downloader = DownloadManager.getInstance();
		DownloadManager.setMaxConcurrent(5);

		CustomDialog customDialog = new CustomDialog(context);
		View downloadView = LayoutInflater.from(context).inflate(
				LayoutIds.libs_update_download, null);
		final ProgressBar progressBar = (ProgressBar) downloadView
				.findViewById(ViewIds.downloadProgress);
		final TextView percentTextView = (TextView) downloadView
				.findViewById(ViewIds.downloadPercent);
		final TextView appSize = (TextView) downloadView
				.findViewById(ViewIds.downloadAppSize);
		customDialog.setContentView(downloadView);
		customDialog.setIcon(DrawableRes.ic_update);

		frameIndex++;

		customDialog.setTitle(StringResources.downloading);
		customDialog.setCancelable(false);
		// For a forced update no buttons are added and the dialog is not cancelable, so the user
		// cannot leave it until the download ends.
		if (!ApkUpdateChecker.forceUpdate)
		{
			customDialog.setOkButton(StringResources.cancel,
					new UpdateCancelListener(this, downloader));
			customDialog.setCancelButton(StringResources.update_background,
					new UpdateBackgroundListener(this));
		}
		// Skips showing the dialog when the host activity is already finishing, but the download
		// is still enqueued.
		if (context instanceof Activity)
		{
			if (!((Activity) context).isFinishing())
			{
				customDialog.show();
			}
		} else
		{
			customDialog.show();
		}
		// Removes any earlier file at the target path before the download begins.
		File file = new File(downloadDir + apkFileName);
		file.delete();
		downloader.enqueue(downloadUrl, null, file.getAbsolutePath(),
				new DownloadCallback(this, progressBar, percentTextView,
						appSize, customDialog), downloadUrl);
	}

	/**
	 * The listener always gets onComplete and then onResult(-1, -2). The dialog is dismissed only
	 * in the foreground for an optional update, and the background path shows failure through the
	 * (-1, -1) pair.
	 */
	final void onDownloadError(int resultCode, DownloadInfo info,
			CustomDialog customDialog)
	{
		Logger.log("debug", "下载更新apk出错     errorType:" + resultCode
				+ "     下载地址:" + info.getUrl());
		if (listener != null)
		{
			listener.onComplete();
			listener.onResult(-1, -2);
		}
		if (!inBackground)
		{
			if (!ApkUpdateChecker.forceUpdate && customDialog.isShowing())
			{
				customDialog.dismiss();
			}
		}
		if (inBackground)
		{
			updateNotification(-1, -1);
		}
		if(ApkUpdateChecker.forceUpdate)
			finishHostActivity();
	}

    /**
     * Finishes the context only when it is an Activity that is not already finishing and the
     * listener does not ask to keep it; with no listener, keepActivity is false.
     */
    private void finishHostActivity()
    {
        boolean keepActivity = this.listener != null
                ? this.listener.shouldKeepActivity() : false;

        if (context instanceof Activity && !keepActivity)
        {
            Activity activity = ((Activity) context);
            if(!activity.isFinishing())
            {
                activity.finish();
            }
        }
    }

    /**
     * In the foreground, the dialog is dismissed and the APK installed, then completion is
     * reported or, for a forced update, the activity is ended. In the background, nothing is
     * installed here; the notification becomes a tap target for InstallActivity.
     */
    void onDownloadFinished(CustomDialog customDialog)
    {
        if (!inBackground)
        {
            if (context instanceof Activity)
            {
                if (!((Activity) context).isFinishing())
                {
                    customDialog.dismiss();
                }
            }
            else
            {
                customDialog.dismiss();
            }
            installApk();
            if(!ApkUpdateChecker.forceUpdate)
            {
                if (listener != null)
                    listener.onComplete();
            }
            else
                finishHostActivity();
        }
        else
        {
            Intent installIntent = new Intent(context, InstallActivity.class);
            // The extra's key is the download directory string and its value is the full APK path.
            installIntent.putExtra(downloadDir, downloadDir + apkFileName);
            notification.flags = Notification.FLAG_SHOW_LIGHTS;
            notification.icon = DrawableRes.ic_update;
            // FLAG_UPDATE_CURRENT keeps any matching existing PendingIntent but replaces its
            // extras with these.
            PendingIntent pIntent = PendingIntent.getActivity(
                    context,
                    0,
                    installIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(context, context
                            .getString(StringResources.app_name), context
                            .getString(StringResources.update_download_complete),
                    pIntent);
            // Uses the same id as the progress notification, so it replaces that notification
            // rather than adding a second one.
            notificationManager.notify(90465501, notification);
        }
    }

    /**
     * Takes the downloaded amount first and then the total; (-1, -1) marks failure. Both branches
     * end in the notify call at the bottom, under one id.
     */
    void updateNotification(int downloadedSize, int totalSize)
    {
        RemoteViews remoteViews = notification.contentView;
        if (totalSize == -1 && downloadedSize == -1)
        {
            // On failure, the ongoing notification is removed, the bar and size are hidden, the
            // text shows the failure message, and the flags become auto-cancel; it is then posted
            // again below so the user can dismiss it.
            notificationManager.cancel(90465501);
            remoteViews.setViewVisibility(ViewIds.download_progress,
                    View.GONE);
            remoteViews.setViewVisibility(ViewIds.download_app_size,
                    View.GONE);
            remoteViews.setTextViewText(ViewIds.download_percent, "下载失败");
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // A content intent is attached only on API level 13 and below.
            if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.HONEYCOMB_MR2)
            {
                Intent installIntent = new Intent(context,
                        InstallActivity.class);
                PendingIntent pIntent = PendingIntent.getActivity(
                        context,
                        0,
                        installIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentIntent=pIntent;
            }
        }
        else
        {
            // Clamps the count so the bar and percentage never pass the total; for example, 1100
            // of 1000 shows 100.00%.
            downloadedSize = downloadedSize > totalSize ? totalSize
                    : downloadedSize;
            remoteViews.setImageViewResource(ViewIds.download_indicate,
                    downloadFrames[frameIndex]);
            remoteViews.setTextViewText(ViewIds.download_percent,
                    percentFormat.format(downloadedSize * 100f / totalSize)
                             + "%");
            remoteViews.setProgressBar(ViewIds.download_progress,
                    totalSize, downloadedSize, false);
            notification.icon = downloadFrames[frameIndex];
            notification.tickerText =
                    context.getString(StringResources.app_name);
            remoteViews.setTextViewText(ViewIds.download_app_size,
                    totalSize + "kb");
            notification.flags = Notification.FLAG_SHOW_LIGHTS
                    | Notification.FLAG_ONGOING_EVENT;
            if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.HONEYCOMB_MR2)
            {
                Intent installIntent = new Intent(context,
                        InstallActivity.class);
                PendingIntent pIntent = PendingIntent.getActivity(
                        context,
                        0,
                        installIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentIntent = pIntent;
            }
            // Advances the frame for the next call and wraps it at frameCount, so with five frames
            // index 4 becomes 0.
            frameIndex++;
            if (frameIndex >= frameCount)
            {
                frameIndex = 0;
            }
        }
        notificationManager.notify(90465501, notification);
    }

    private void installApk()
    {
        IntentHelper.openInstallActivity(context, apkFileName);
    }
}
