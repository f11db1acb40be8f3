/*
 * Handles the dialog button labelled cancel: it cancels the download under the URL that
 * showDownloadDialog passed to enqueue, then reports onComplete and result 3 to the owner's
 * listener if there is one.
 */
package com.caldario.zuoyelib.utils;

import android.content.DialogInterface;

import com.caldario.libs.utils.DownloadManager;

class UpdateCancelListener implements DialogInterface.OnClickListener {

    final AppUpdateDownloader owner;
    final DownloadManager downloader;

    UpdateCancelListener(AppUpdateDownloader owner, DownloadManager downloader) {
        this.owner = owner;
        this.downloader = downloader;
    }

    public void onClick(DialogInterface dialog, int which) {
        downloader.cancel(owner.downloadUrl);
        if (owner.listener != null) {
            owner.listener.onComplete();
            owner.listener.onResult(3);
        }
    }

}
