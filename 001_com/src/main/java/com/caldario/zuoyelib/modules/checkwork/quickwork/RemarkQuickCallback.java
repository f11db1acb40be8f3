/*
 * Reports the result of a RemarkQuickTask submission to its TaskCallback. The default outcome is
 * success. An event or a select reports failure, flagged true or false respectively, and carries
 * the submitted RemarkQuick, which is the type RemarkQuickTask.run accepts back as its second
 * argument.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.RemarkQuick;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

class RemarkQuickCallback extends ItemCallback{
    final RemarkQuickTask owner;
    final TaskCallback taskCallback;
    final RemarkQuick quick;

    RemarkQuickCallback(RemarkQuickTask remarkQuickTask, TaskCallback callback, RemarkQuick remarkQuick){
        owner = remarkQuickTask;
        taskCallback = callback;
        quick = remarkQuick;

    }

    @Override
    public void onEvent(int actionId, Object data) {
        taskCallback.onFailure(quick,true);
    }

    @Override
    public void onSelect(Object data) {
        taskCallback.onFailure(quick,false);
    }

    @Override
    public void onDefault(Object userData) {
        taskCallback.onSuccess();
    }
}
