/*
 * Adapts ItemCallback events to a TaskCallback for the upload task. onDefault reports success,
 * while onEvent and onSelect both report failure with the task's resources field.
 */
package com.caldario.zuoyelib.modules.dowork.upload;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;

class UploadErrorCallback extends ItemCallback {

    final TaskCallback callback;
    final UploadFilesTask manager;


    UploadErrorCallback(UploadFilesTask manager, TaskCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onEvent(int i, Object result) {
        Logger.logDebug("debug", String.valueOf(result));
        // Passes true for onEvent failures and false for onSelect ones, matching
        // UploadNextCallback; onEvent also logs the result first.
        this.callback.onFailure((Serializable) this.manager.resources, true);
    }

    @Override
    public void onSelect(Object result) {
        this.callback.onFailure((Serializable) this.manager.resources, false);
    }

    @Override
    public void onDefault(Object result) {
        this.callback.onSuccess();
    }
}
