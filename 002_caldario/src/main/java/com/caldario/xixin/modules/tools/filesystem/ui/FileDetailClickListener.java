/*
 * Routes taps on the file detail screen's operation buttons to the owning FileDetailInfoActivity
 * by view id. It reads and changes that activity's layouts, dialog and download info directly. The
 * download and cancel buttons swap the download and operate layouts, so after either tap exactly
 * one of the two is visible. Open dispatches on the activity's fileCategory, while forwarding and
 * deletion are left to the activity.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.DownLoad;
import com.caldario.xixinbase.util.DownLoadFile;

import java.util.ArrayList;

class FileDetailClickListener extends RepeatSafeClickListener {
    final FileDetailInfoActivity activity;

    FileDetailClickListener(FileDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        int id = view.getId();
        // Download progress is shown before sendFile is called, so the layout swap happens first.
        if (id == R.id.operate_down_load_tx) {
            activity.downloadLayout.setVisibility(View.VISIBLE);
            activity.operateLayout.setVisibility(View.GONE);
            activity.sendFile();
        } else if (id == R.id.operate_open_tx) {
            // file category of the opened file
            switch (activity.fileCategory) {
                // Category 1 hands the current download record to the DownLoad singleton. The
                // context is set on that same instance first, because onFinish is called on it
                // next.
                case 1:
                    DownLoad.getInstance().setContext(activity);
                    DownLoad.getInstance().onFinish(activity.downloadInfo);
                    break;
                case 2:
                case 4:
                case 5:
                    activity.openFile();
                    break;
                case 3:
                    // The image viewer gets a one-element list holding only this file's save path,
                    // opened at index 0.
                    ArrayList<String> images = new ArrayList<String>();
                    images.add(activity.downloadInfo.getSavePath());
                    ActivityJumper.jumpToScanImage(activity, R.string.go_back, images, 0,
                            2, 2, 0);
                    break;

                // Any other category does nothing.
                default:
                    break;
            }
        } else if (id == R.id.operate_transpond_tx) {
            activity.forwardFile();
        } else if (id == R.id.operate_delete_tx) {
            activity.dialog.show();
        } else if (id == R.id.cancel_down_iv) {
            // Cancelling restores the operate buttons and posts the download info to DownLoadFile
            // with a null second argument.
            activity.downloadLayout.setVisibility(View.GONE);
            activity.operateLayout.setVisibility(View.VISIBLE);
            DownLoadFile.getInstance().postTask(activity.downloadInfo,null);
        }
    }
}
