/*
 * Reports the result of a RemarkTask submission to its TaskCallback. The default outcome is
 * success. An event or a select reports failure, flagged true or false respectively, and carries
 * the submitted RemarkInfo, which is the type RemarkTask.run accepts back.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.RemarkInfo;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

class RemarkCallback extends ItemCallback {
    final RemarkTask owner;
    final TaskCallback taskCallback;
    final RemarkInfo info;

    RemarkCallback(RemarkTask remarkTask, TaskCallback callback, RemarkInfo remarkInfo){
        owner = remarkTask;
        taskCallback = callback;
        info = remarkInfo;

    }

    @Override
    public void onEvent(int actionId, Object data) {
        taskCallback.onFailure(info,true);
    }

    @Override
    public void onSelect(Object data) {
        taskCallback.onFailure(info,false);
    }

    @Override
    public void onDefault(Object userData) {
        taskCallback.onSuccess();
    }
}
