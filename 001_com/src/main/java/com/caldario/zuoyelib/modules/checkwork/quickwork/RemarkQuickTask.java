/*
 * A queued task that submits a comment with a score through
 * QuickWorkManager.submitRemarkWithScore, with RemarkQuickCallback reporting the outcome. The
 * constructor fills a single RemarkQuick. run submits it unless handed another RemarkQuick, which
 * is the object RemarkQuickCallback passes to onFailure.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.zuoyelib.modules.checkwork.bean.RemarkQuick;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;

class RemarkQuickTask implements Task{
    private RemarkQuick remarkQuick = new RemarkQuick();
    public RemarkQuickTask(String recordId, String userIds, String strRemark, int remarkType,String resId) {
        remarkQuick.setStrRemark(strRemark);
        remarkQuick.setUserIds(userIds);
        // remarkType is stored in the score field, and submitQuickRemark sends it in the score
        // position.
        remarkQuick.setScore(remarkType);
        remarkQuick.setResId(resId);
        remarkQuick.setWordId(recordId);
    }
    @Override
    public void run(TaskCallback callback,Serializable serializable) {
        if(serializable == null){
            submitQuickRemark(callback,remarkQuick);
        }else{
            submitQuickRemark(callback, (RemarkQuick) serializable);
        }
    }

    private void submitQuickRemark(TaskCallback callback, RemarkQuick remarkQuick) {
        // The remark type argument is fixed at 1 no matter what type the caller gave.
        QuickWorkManager.getInstance().submitRemarkWithScore(remarkQuick.getWordId(),remarkQuick.getResId(), 1,remarkQuick.getUserIds(),remarkQuick.getStrRemark(),remarkQuick.getScore(),new RemarkQuickCallback(this,callback,remarkQuick));
    }

    @Override
    public String getName() {
        return QuickWorkManager.REMARK_QUICK_KEY;
    }
}
