/*
 * Upload task listener for the submit screen, keyed by WorkUploadManager.UPLOAD_TAG. Success and
 * failure both hide the progress bar and enable the submit button again.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;

class SubmitWorkTaskCallback implements TaskListener {
    SubmitWorkTaskCallback(SubmitWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag) {
        activity.hideMiddleProgressBar();
        activity.submitButton.setEnabled(true);
    }

    @Override
    public void onFailure(String tag) {
        activity.hideMiddleProgressBar();
        activity.submitButton.setEnabled(true);
    }

    @Override
    public String getKey() {
        // The key is a fixed tag and is not tied to one upload.
        return WorkUploadManager.UPLOAD_TAG;
    }

    final SubmitWorkActivity activity;
}
