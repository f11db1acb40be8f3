/*
 * Final step of the graffiti task: it reports the submission result to the task manager's
 * callback. The default outcome is success; select and event report failure with the owning task's
 * workId, flagged true for select and false for event.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

class GraffitiFetchCallback extends ItemCallback {
    final GraffitiTask owner;
    final TaskCallback taskCallback;

    GraffitiFetchCallback(GraffitiTask graffitiTask, TaskCallback callback){
        owner = graffitiTask;
        taskCallback = callback;
    }

    @Override
    public void onSelect(Object data) {
        taskCallback.onFailure(owner.workId,true);
    }

    @Override
    public void onEvent(int actionId, Object data) {
        taskCallback.onFailure(owner.workId,false);
    }

    @Override
    public void onDefault(Object userData) {
        taskCallback.onSuccess();
    }
}
