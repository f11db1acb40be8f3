/*
 * A queued task that carries one graffiti mark through two chained requests. run asks
 * ContentDataManager for data under a doWorkId, and GraffitiUploadCallback turns the resulting
 * UploadInfo into a GraffitiQuickInfo through buildGraffitiInfo. fetchGraffitiByWork then sends
 * that object's string form through QuickWorkManager.queryCheck, and GraffitiFetchCallback reports
 * the outcome. The TaskCallback passed to run is handed along each step, and only
 * GraffitiFetchCallback calls onSuccess.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.zuoyelib.data.ContentDataManager;
import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckQuickInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.GraffitiQuickDetail;
import com.caldario.zuoyelib.modules.checkwork.bean.GraffitiQuickInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class GraffitiTask implements Task {
    /**
     * Package-visible because GraffitiFetchCallback reads it when it reports a failure.
     */
    String workId;
    private int sid;
    private String fileUrl;
    private ArrayList<QuickWorkDetail> details;

    public GraffitiTask(String doWorkId, int sid, String fileUrl, ArrayList<QuickWorkDetail> tempDetails) {
        this.workId = doWorkId;
        this.sid = sid;
        this.fileUrl = fileUrl;
        this.details = tempDetails;
    }
    @Override
    public void run(TaskCallback callback,Serializable serializable) {
        // A null argument means the constructor's workId is used. Otherwise the argument must be a
        // String doWorkId, which is the type both graffiti callbacks hand to onFailure.
        if(serializable == null){
            uploadGraffiti(callback,workId);
        }else{
            uploadGraffiti(callback, (String) serializable);
        }
    }

    void fetchGraffitiByWork(String content,TaskCallback callback){
        QuickWorkManager.getInstance().queryCheck(content, new GraffitiFetchCallback(this,callback));
    }

    /**
     * 根据上传结果构建提交涂鸦的参数
     * @param uploadInfo 上传结果
     * @return 涂鸦提交参数
     */
    final GraffitiQuickInfo buildGraffitiInfo(UploadInfo uploadInfo){
        GraffitiQuickInfo graffitiQuickInfo = new GraffitiQuickInfo();
        List<GraffitiQuickDetail> graffitiFiles = new ArrayList<>();
        GraffitiQuickDetail calorder = new GraffitiQuickDetail();
        calorder.setSid(sid);
        /*上传后得到的地址*/
        calorder.setComment(uploadInfo.getUrl());
        graffitiFiles.add(calorder);
        CheckQuickInfo checkInfo = new CheckQuickInfo();
        checkInfo.setFileUrl(fileUrl);

        List<CheckQuickInfo> cks = new ArrayList<>();
        cks.add(checkInfo);
        /*按fileUrl在已有作业详情中查找对应的一项*/
        QuickWorkDetail qd = new QuickWorkDetail();
        qd.setWorkAnswers(cks);

        int indexOf = details.indexOf(qd);
        // With no matching entry, doId and doWorkId stay unset, and the info is still returned
        // with the single graffiti file.
        if(indexOf != -1){
            qd = details.get(indexOf);
            graffitiQuickInfo.setDoId(qd.getDoId());
            graffitiQuickInfo.setDoWorkId(qd.getDoworkId ());
        }
        graffitiQuickInfo.setGraffitiFiles(graffitiFiles);
        return graffitiQuickInfo;
    }
    private void uploadGraffiti(TaskCallback callback, String doWorkId) {
        // The upload callback keeps this doWorkId for its own failure reports, which can differ
        // from the task's workId when run was given one.
        ContentDataManager.getInstance().requestDataWithType(doWorkId,0,new GraffitiUploadCallback(this,callback,doWorkId));
    }
    @Override
    public String getName() {
        // Returns the graffiti key defined in QuickWorkManager, so every graffiti task reports the
        // same name.
        return QuickWorkManager.TUYA_KEY;
    }
}
