/*
 * A queued task that submits a comment through QuickWorkManager.submitRemark, with RemarkCallback
 * reporting the outcome. The constructor fills a single RemarkInfo. run submits it unless handed
 * another RemarkInfo, which is the object RemarkCallback passes to onFailure.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.zuoyelib.modules.checkwork.bean.RemarkInfo;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;

class RemarkTask implements Task{
    private RemarkInfo remarkInfo = new RemarkInfo();
    public RemarkTask(String workId, String contentId, String userIds, String strRemark) {
        remarkInfo.setWordId(workId);
        remarkInfo.setContentId(contentId);
        remarkInfo.setStrRemark(strRemark);
        remarkInfo.setUserIds(userIds);
    }
    @Override
    public void run(TaskCallback callback,Serializable serializable) {
        if(serializable == null){
            submitRemarkInfo(callback,remarkInfo);
        }else{
            submitRemarkInfo(callback, (RemarkInfo) serializable);
        }
    }

    private void submitRemarkInfo(TaskCallback callback,RemarkInfo info) {
        // The remark type argument is fixed at 1, and the RemarkInfo actually sent travels in the
        // callback for failure reports.
        QuickWorkManager.getInstance().submitRemark(info.getWordId(),info.getContentId(), 1,info.getUserIds(),info.getStrRemark(),
                new RemarkCallback(this,callback,info));
    }

    @Override
    public String getName() {
        return QuickWorkManager.REMARK_KEY;
    }
}
