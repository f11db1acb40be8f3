/*
 * Confirm-button handler for removing an e-paper: it closes the dialog, shows progress and a
 * toast, drops the entry from the activity's list, then passes it to AssignWorkDao.deleteBooks.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.DialogInterface;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkDao;

class EPaperAddConfirmListener implements DialogInterface.OnClickListener {

    final EPaperActivity activity;
    final EpaperInfo info;

    EPaperAddConfirmListener(EPaperActivity activity, EpaperInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        d.dismiss();
        // EPaperRemoveTaskCallback, keyed to deleteBooksKey, is the listener in this package that
        // hides this progress bar again.
        activity.showMiddleProgressBar();
        activity.showToastAlert(R.string.add_server_upload);
        activity.removeEpaper(info);
        AssignWorkDao.getInstance().deleteBooks(info);
    }
}
