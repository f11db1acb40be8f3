package com.caldario.xixin.modules.desk.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.callback.DeskDownload;

class AddVideoCallback extends ResultCallback {
    final AddVideoActivity activity;

    AddVideoCallback(AddVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object obj, int progress) {
        // Upload progress arrives through success together with a progress value.
        activity.onUploadProgress(obj, progress);
    }

    @Override
    public void failed(int resultCode, Object obj) {
        if (resultCode == 3) {
            Logger.e(AddVideoActivity.TAG, "");
        } else if (resultCode == 5) {
            Logger.e(AddVideoActivity.TAG, "");
        }
        // Every failure code closes the loading view and shows the same retry text. obj must be
        // non-null for the final log line.
        if (DeskDownload.loadingDialog != null && DeskDownload.loadingDialog.isShowing()) {
            DeskDownload.loadingDialog.dismiss();
        }
        activity.progressText.setText(R.string.upload_fail_please_try);
        Logger.e(AddVideoActivity.TAG, obj.toString());
    }
}
