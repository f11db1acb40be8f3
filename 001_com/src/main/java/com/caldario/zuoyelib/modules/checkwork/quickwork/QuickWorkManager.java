/*
 * A lazily created singleton that fronts the check-work requests. Most of its methods pass their
 * arguments straight to one CheckWorkApi call together with the caller's ItemCallback. Two methods
 * build correction-page addresses, and the enqueue methods wrap their arguments in Task objects
 * and add them to TaskManager. The key constants name those task kinds, and each task's getName
 * returns one of them. When run, the tasks call back into this manager's request methods.
 */
package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.libs.utils.volley.HttpUtils;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.modules.checkwork.request.CheckWorkApi;
import com.caldario.zuoyelib.modules.checkwork.request.CheckWorkUrls;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuickWorkManager {
    private static QuickWorkManager instance;
    /**
     * Each key is the simple class name plus a suffix; for example, "QuickWorkManager" + "remark"
     * gives "QuickWorkManagerremark". They are package-visible so the task classes can return them
     * from getName.
     */
    static final String REMARK_KEY = QuickWorkManager.class.getSimpleName()+"remark",
            REMARK_QUICK_KEY = QuickWorkManager.class.getSimpleName()+"remark_quick", TUYA_KEY = QuickWorkManager.class.getSimpleName()+"tuya",
            REMAIN_KEY = QuickWorkManager.class.getSimpleName()+ "remain";

    private QuickWorkManager() {
    }

    public static QuickWorkManager getInstance() {
        // The unlocked check skips synchronization once the instance exists. createInstance
        // repeats the check under the class lock, so two threads that both see null still create a
        // single instance.
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new QuickWorkManager();
        }
    }

    public void submitQuickWork(String recordId, String moduleIds, String userIds,ItemCallback callback) {
        CheckWorkApi.getModuleList(recordId,moduleIds,userIds, callback);
    }

    public void submitQuickScore(int doId,int doWorkId,int moduleId,int sid,String recordId,int userIds,int isReferIdiom,ItemCallback callback) {
        CheckWorkApi.getWorkList(doId,doWorkId,moduleId,sid,recordId,userIds,isReferIdiom, callback);
    }

    public void submitCheck(String doId, String moduleId,ItemCallback callback) {
        CheckWorkApi.getWorkResources(doId,moduleId, callback);
    }
    public void fetchCheckResult(String content,ItemCallback callback) {
        CheckWorkApi.getDoWorks(content, callback);
    }

    public void queryRemain(String moduleId,String doId,ItemCallback callback) {
        CheckWorkApi.getUnitWorks(moduleId,doId, callback);
    }

    public void queryRemarkList(String workId,String recordId,ItemCallback callback) {
        CheckWorkApi.getFileWorks(workId,recordId,callback);
    }
    public void queryQuickRemark(String followReadIds, String teacherId, ItemCallback itemCallback) {
        CheckWorkApi.getFollowReadAnswers(followReadIds,teacherId,itemCallback);
    }

    /**
     * 提交评语
     */
    public void submitRemark(String recordId, String userIds, int remarkType,String strRemark,String listOption,ItemCallback itemCallback) {
        CheckWorkApi.submitComment(recordId,userIds,remarkType,strRemark,listOption,itemCallback);
    }
    /**
     * 提交评语和分数
     */
    public void submitRemarkWithScore(String recordId, String userIds, int remarkType,String strRemark,String listOption,int score,ItemCallback itemCallback) {
        CheckWorkApi.submitCommentFile(recordId,userIds,remarkType,strRemark,listOption,score,itemCallback);
    }

    /**
     * RemainTask sends its work id and content id through this method.
     */
    public void queryScore(String recordId,String userIds,ItemCallback itemCallback) {
        CheckWorkApi.sendRemind(recordId,userIds,itemCallback);
    }

    /**
     * 涂鸦
     */
    public void queryCheck(String content,ItemCallback callback) {
        CheckWorkApi.getGraffitiFileCount(content, callback);
    }

    /**
     * 拼接带doworkId和contentId参数的地址
     */
    public String buildDoWorkUrl(String doWorkId, String recordId) {
        // For example, ("12", "34") adds doworkId=12 and contentId=34 to listenCorrectUrl through
        // HttpUtils.appendParams.
        Map<String, String> map = new HashMap<>();
        map.put("doworkId", doWorkId);
        map.put("contentId", recordId);
        return HttpUtils.appendParams(map, CheckWorkUrls.listenCorrectUrl);
    }

    /**
     * 拼接带doworkId和contentId参数的地址
     */
    public String buildContentUrl(String doWorkId, String recordId) {
        Map<String, String> map = new HashMap<>();
        map.put("doworkId", doWorkId);
        map.put("contentId", recordId);

        return HttpUtils.appendParams(map, CheckWorkUrls.paperCorrectUrl);
    }
    public void enqueueRemark(String workId, String contentId, String userIds, String strRemark) {
        // The enqueue methods give the caller no callback. The request is made later in the task's
        // run, and the result goes to the TaskCallback that run receives.
        TaskManager.getInstance().addTask(new RemarkTask(workId,contentId,userIds,strRemark));
    }
    public void enqueueQuickRemark(String recordId, String userIds, String strRemark, int remarkType, String remarkId) {
        TaskManager.getInstance().addTask(new RemarkQuickTask(recordId,userIds,strRemark,remarkType,remarkId));
    }

    /**
     * The task keeps tempDetails by reference and reads it only when it builds the submission info
     * after the upload step.
     */
    public void enqueueGraffiti(String doWorkId,String doId, int sid, String fileUrl, ArrayList<QuickWorkDetail> tempDetails) {
        TaskManager.getInstance().addTask(new GraffitiTask(doWorkId,sid,fileUrl,tempDetails));

    }


    public void enqueueRemain(String workId,String moduleId) {
        TaskManager.getInstance().addTask(new RemainTask(workId,moduleId));
    }

}
