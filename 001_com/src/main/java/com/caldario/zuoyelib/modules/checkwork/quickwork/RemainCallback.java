/*
 * Reports the result of a RemainTask request to its TaskCallback. The default outcome is success.
 * An event or a select reports failure, flagged true or false respectively, and carries the
 * RemainInfo that was sent, which is the type RemainTask.run accepts as its second argument.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.RemainInfo;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

class RemainCallback extends ItemCallback{
    final RemainTask owner;
    final TaskCallback taskCallback;
    final RemainInfo info;

    RemainCallback(RemainTask remainTask, TaskCallback callback, RemainInfo remainInfo){
        owner = remainTask;
        taskCallback = callback;
        info = remainInfo;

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
