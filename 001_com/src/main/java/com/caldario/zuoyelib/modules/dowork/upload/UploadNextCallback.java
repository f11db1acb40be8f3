/*
 * Chains file uploads for UploadFilesTask. Each successful upload result is converted, stored on
 * the task and counted in uploadIndex, then the next path is uploaded with the same mode and
 * TaskCallback. API errors report failure with flag true, and Volley errors with false.
 */
package com.caldario.zuoyelib.modules.dowork.upload;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;

class UploadNextCallback extends ItemCallback {

    final UploadFilesTask manager;
    final TaskCallback callback;
    final int mode;

    UploadNextCallback(UploadFilesTask manager, TaskCallback callback, int mode) {
        this.manager = manager;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onEvent(int i, Object result) {
        this.callback.onFailure((Serializable) this.manager.resources, true);
    }

    @Override
    public void onSelect(Object result) {
        this.callback.onFailure((Serializable) this.manager.resources, false);
    }

    @Override
    public void onDefault(Object result) {
        Logger.logInfo("upload", this.manager.uploadIndex + "------upload------");
        // A null result counts as failure and is reported with flag false, like a Volley error.
        if (result == null) {
            this.callback.onFailure((Serializable) this.manager.resources, false);
        } else {
            UploadInfo info = (UploadInfo) result;
            this.manager.addResource(this.manager.toFileResources(info));
            this.manager.uploadIndex++;
            // upload the next file, or submit once the last one is done
            if (this.manager.uploadIndex < this.manager.filePaths.size()) {
                this.manager.uploadFile(this.manager.filePaths.get(this.manager.uploadIndex), mode, this.callback);
            } else if (this.manager.uploadIndex == this.manager.filePaths.size()) {
                // With three paths, successes at index 0 and 1 start uploads of paths 1 and 2.
                // After the third success uploadIndex equals 3, and the submission runs.
                String json = this.manager.getUploadResult().toString();
                this.manager.submitResult(json, this.callback);
            }

        }
    }
}
