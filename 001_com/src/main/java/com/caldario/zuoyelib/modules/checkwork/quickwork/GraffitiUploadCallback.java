/*
 * Middle step of the graffiti task. On the default outcome with a non-null UploadInfo, it builds
 * the submission info and starts the fetch step with the same TaskCallback, so success is reported
 * later by GraffitiFetchCallback. Every other outcome reports failure with the doWorkId this
 * request was made for.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.GraffitiQuickInfo;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

class GraffitiUploadCallback extends ItemCallback {
    final GraffitiTask owner;
    final TaskCallback taskCallback;
    final String workId;

    GraffitiUploadCallback(GraffitiTask graffitiTask, TaskCallback callback, String doWorkId){
        owner = graffitiTask;
        taskCallback = callback;
        workId = doWorkId;
    }

    @Override
    public void onSelect(Object data) {
        taskCallback.onFailure(workId,false);
    }

    @Override
    public void onEvent(int actionId, Object data) {
        taskCallback.onFailure(workId,true);
    }

    @Override
    public void onDefault(Object userData) {
        if (userData != null) {
            // The cast assumes the data layer delivers an UploadInfo here; any other non-null type
            // throws ClassCastException.
            UploadInfo uploadInfo = (UploadInfo) userData;
            GraffitiQuickInfo graffitiInfo = owner.buildGraffitiInfo(uploadInfo);
            owner.fetchGraffitiByWork(graffitiInfo.toString(),taskCallback);
        }else{
            taskCallback.onFailure(workId,false);
        }
    }
}
