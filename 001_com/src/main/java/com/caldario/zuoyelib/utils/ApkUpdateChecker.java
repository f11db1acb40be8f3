/*
 * Checks a server for a newer APK version and walks the user through the dialogs that follow.
 * checkUpdate resets the shared updateHandled flag and, for interactive checks, starts a 5-second
 * timeout. It then queues a Volley request whose XML reply is parsed by ApkUpdateParser.
 * UpdateResponseListener and UpdateTimeoutTask then compete, under the static lock, to be the one
 * that handles the check. The dialogs built here hand their buttons to small listener classes that
 * report result codes through UpdateCallback. Because updateHandled, forceUpdate and showDialog
 * are static, every checker instance shares them.
 */
package com.caldario.zuoyelib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.libs.utils.volley.GzipApiRequest;
import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.bean.ApkUpdateInfo;
import com.caldario.zuoyelib.request.RequestManager;
import com.caldario.zuoyelib.update.ApkUpdateParser;
import com.caldario.zuoyelib.widget.CustomDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * APK version updater
 *
 */
public class ApkUpdateChecker {

    /**
     * Whether to force update
     */
    static boolean forceUpdate;

    /**
     * Whether the update check has already been handled or cancelled
     */
    static boolean updateHandled;
    /**
     * Copy of the last show argument, shared by every instance, so a later check overwrites it.
     * When true it adds the retry policy; when false it hides the don't-remind checkbox.
     */
    private static boolean showDialog;
    /**
     * Guards reads and writes of updateHandled, which come from the timer thread and from the
     * response callbacks.
     */
    static Object lock = new Object();

    Context context;
    UpdateCallback callback;
    /**
     * Holds only the version-too-low dialog; the update-info dialog lives in a local variable.
     */
    private CustomDialog dialog;
    private Timer timer;
    /**
     * A TimerTask can be scheduled only once, so checkUpdate(true) creates a fresh task
     * for each check.
     */
    private TimerTask timeoutTask = new UpdateTimeoutTask(this);
    private String updateUrl;
    /**
     * Set for each check and set to null by UpdateTimeoutTask once it cancels; the timeout acts
     * only while this is non-null.
     */
    GzipApiRequest request;

    /**
     * Constructor
     * @param callback  callback，receive event
     */
    public ApkUpdateChecker(Context context,final String updateUrl ,UpdateCallback callback){
        this.context = context;
        this.updateUrl = (updateUrl);
        this.callback = callback;
    }

    public void checkUpdate(final boolean show) {

        // Reset first so that this check's reply or timeout can claim it; a finished earlier check
        // would otherwise block them all.
        synchronized (lock) {
            updateHandled = false;
        }
        showDialog = show;
        // Only interactive checks get a timeout: after 5000 ms UpdateTimeoutTask cancels the
        // request and reports -1, unless a reply was handled first.
        if (show) {
            timer = new Timer();
            timeoutTask = new UpdateTimeoutTask(this);
            timer.schedule(timeoutTask, 5000);
        }

        // The don't-remind choice saved by RemindCheckListener; cacheValid starts as that choice
        // and is cleared once the choice has gone stale.
        boolean ignore = com.caldario.libs.utils.StorageUtils.getBooleanPref("APK_UPDATE_CONFIG", false);
        boolean cacheValid = ignore;
        if (ignore) {
            // A missing timestamp defaults to now, which gives an elapsed time near zero, so the
            // choice counts as fresh.
            long updateTime = com.caldario.libs.utils.StorageUtils.getLongPref("APK_UPDATE_EXPIRE_CONFIG", System.currentTimeMillis());
            // Elapsed milliseconds divided by 86400000 (milliseconds per day) and truncated. 8
            // days 1 hour gives 8, which exceeds 7 and drops the choice; 7 days 23 hours gives 7
            // and keeps it.
            long lg = System.currentTimeMillis() - updateTime;
            // Ignoring expires after 7 days
            if ((int) (lg / 86400000L) > 7) {
                cacheValid = false;
            }
        }

        // The response listener gets cacheValid and show so it can decide whether to show the
        // update-info dialog; all listeners share the checker's callback and context.
        request = new GzipApiRequest(updateUrl,
                new UpdateErrorListener(this),
                new UpdateResponseListener(this, cacheValid, show));

        if (showDialog) {
            // Volley retry policy: 5000 ms socket timeout, one retry, backoff multiplier 1.0.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 1, 1.0F));
        }

        request.setResponseType(4);
        // The reply is parsed as XML by ApkUpdateParser, and UpdateResponseListener later casts
        // the result back to that type.
        request.setXmlHandler(new ApkUpdateParser());

        // The checker goes in with the request, and UpdateTimeoutTask cancels through
        // RequestManager using that same checker.
        RequestManager.getInstance().add(request,this);
    }

    /**
     * Display version information dialog
     * @param info       version information
     */
    void showUpdateInfoDialog(ApkUpdateInfo info) {
        CustomDialog dialog = new CustomDialog(context, false, false);

        View contentView = View.inflate(context, LayoutIds.libs_apk_update_info, null);
        dialog.setTitleColor(Color.BLACK);
        CheckBox box = (CheckBox)contentView.findViewById(ViewIds.noRemainMe);
        // The don't-remind checkbox is hidden during a forced upgrade and for checks started with
        // show false; INVISIBLE keeps its layout space.
        if (forceUpdate || !showDialog) {
            box.setVisibility(View.INVISIBLE);
        }
        box.setOnCheckedChangeListener(new RemindCheckListener(this));
        TextView updateInfos = (TextView)contentView.findViewById(ViewIds.updateInfos);
        String[] infos = info.getUpdateInfos();
        // Each update line gets a trailing newline, so the lines a and b become a, newline, b,
        // newline.
        String txt = "";
        for (String temp : infos) {
            txt += temp + "\n";
        }

        dialog.setTitle(context.getString(StringResources.update_info, info.getVersionName()));
        dialog.setIcon(DrawableRes.ic_update);
        updateInfos.setText(txt);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        // Update now opens the download dialog through UpdateNowClickListener; later goes to
        // LaterClickListener, which finishes the activity during a forced upgrade.
        dialog.setOkButton(StringResources.update_immediately, new UpdateNowClickListener(this, info))
            .setCancelButton(StringResources.update_temporary, new LaterClickListener(this));

        // A finishing activity gets no dialog, so no button listener runs and this path reports no
        // result.
        if (context instanceof Activity) {
            if (!((Activity)context).isFinishing()) {
                dialog.show();
            }
        } else {
            dialog.show();
        }
    }

    /**
     * Close activity unless the callback asks to keep it
     */
    final void finishActivity() {

        // The callback can veto finishing through shouldKeepActivity; with no callback the
        // activity is finished.
        boolean isKeepActivity = false;
        if(callback != null){
            isKeepActivity = callback.shouldKeepActivity();
        }

        if (context instanceof Activity && !isKeepActivity) {
            Activity activity = (Activity)context;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Shows the dialog telling that the installed version is too low
     * @param info      The version information
     * @param callback  callback，receive event
     */
    final void showVersionTooLowDialog(ApkUpdateInfo info, UpdateCallback callback) {

        // Stored in the dialog field, unlike the update-info dialog. Confirm leads to the
        // update-info dialog; cancel may finish the activity and reports 2.
        dialog = new CustomDialog(context, false, false);
        dialog.setTitle(StringResources.version_too_low_alert);
        dialog.setCancelable(false);
        dialog.setTitleColor(Color.BLACK);
        dialog.setContentText(StringResources.version_too_low_info)
              .setOkButton(StringResources.confirm, new ConfirmUpdateClickListener(this, info))
              .setCancelButton(StringResources.cancel, new CancelClickListener(this, callback));
        if (context instanceof Activity) {
            if (!((Activity)context).isFinishing()) {
                dialog.show();
            }
        } else {
            dialog.show();
        }
    }
}
