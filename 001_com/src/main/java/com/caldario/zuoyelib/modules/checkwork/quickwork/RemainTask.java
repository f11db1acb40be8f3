/*
 * A queued task that sends a work id and content id through QuickWorkManager.queryScore, with
 * RemainCallback reporting the outcome. The constructor packs both ids into a RemainInfo. run
 * sends that one unless it is handed another RemainInfo, which is the object RemainCallback passes
 * to onFailure.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.zuoyelib.modules.checkwork.bean.RemainInfo;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;

class RemainTask implements Task{
    private String workId,contentId;
    private RemainInfo remainInfo;

    public RemainTask(String workId,String contentId){
        this.workId = workId;
        this.contentId = contentId;
        remainInfo = new RemainInfo();
        remainInfo.setWorkId(this.workId);
        remainInfo.setContentId(this.contentId);
    }

    @Override
    public void run(TaskCallback callback,Serializable serializable) {
        if(serializable == null){
            submitRemain(callback,remainInfo);
        }else{
            submitRemain(callback, (RemainInfo) serializable);
        }
    }

    private void submitRemain(TaskCallback callback, RemainInfo remainInfo) {
        // A new RemainCallback is made on each run, so it carries whichever RemainInfo was
        // actually sent.
        QuickWorkManager.getInstance().queryScore(remainInfo.getWorkId(),remainInfo.getContentId(),new RemainCallback(this,callback,remainInfo));
    }

    @Override
    public String getName() {
        return QuickWorkManager.REMAIN_KEY;
    }
}
