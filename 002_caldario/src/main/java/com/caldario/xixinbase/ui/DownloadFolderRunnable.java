/*
 * Passes a result code on to the DownLoadActivity. Code 7 shows the folder_exist error toast, and
 * any other code refreshes the download adapter's list.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.StringIds;

class DownloadFolderRunnable implements Runnable {
    final DownLoadActivity activity;
    final int resultCode;

    DownloadFolderRunnable(DownLoadActivity activity, int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    public void run() {
        // 7: the folder already exists
        if(resultCode == 7) {
            activity.showToastError(StringIds.folder_exist);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
