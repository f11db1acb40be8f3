/*
 * Publishes a homework that carries uploaded files. run makes this task the listener of the work's
 * UploadQueue, then resumes, starts or skips the upload. When all uploads are done, each file
 * becomes a FileResources entry. submitOrUpload then publishes at once if a work id exists;
 * otherwise it first registers the resource list through createFileWork. SubmitWorkCallback
 * reports the outcome through taskHandle, which run sets before any callback can fire.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

import android.text.TextUtils;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.modules.assignwork.net.AssignWorkApi;
import com.caldario.zuoyelib.modules.assignwork.upload.UploadListener;
import com.caldario.zuoyelib.modules.assignwork.upload.UploadTask;
import com.caldario.zuoyelib.modules.dowork.bean.FileResources;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

class AssignQuickTask implements UploadListener, Task {
    /**
     * Allows three retries: onRetry retries while the count is 3, 2 and 1, and on the fourth call,
     * with the count at 0, reports failure.
     */
    private int retryCount = 3;
    AssignWork work;
    /**
     * Marked transient, so Java serialization skips it; run sets it again on every call.
     */
    transient TaskCallback taskHandle;

    public AssignQuickTask(AssignWork work) {
        super();
        this.work = work;
    }

    @Override
    public void run(TaskCallback handle, Serializable task) {
        this.taskHandle = handle;
        if (task != null) {
            work = (AssignWork) task;
        }
        if (this.work != null && this.work.getState() != null) {
            if (this.work.getResources() == null) {
                // An empty list is needed because addResource appends to it once uploads finish.
                this.work.setResources(new ArrayList<FileResources>());
            }
            this.work.getState().setListener(this);// 监听回调
            // A queue caught mid-upload is retried, a finished one goes straight to submission,
            // and any other state starts the upload from the beginning.
            if (this.work.getState().isUploading()) {// 上传重试机制
                this.work.getState().retry();
            } else if (this.work.getState().isFinished()) {
                submitOrUpload();// 上传完成
            } else {
                this.work.getState().start();
            }
        }
    }

    @Override
    public String getName() {
        return AssignWorkActions.assignQuicklyKey;
    }

    @Override
    public void onStart() {
        // 开始上传

    }

    @Override
    public void onProgress(int status, int finished, int total) {
        // 上传进度

    }

    @Override
    public void onAllUploaded(LinkedList<UploadTask> results) {
        // Each finished upload becomes one resource, and its upload mode picks the file type.
        for (UploadTask task : results) {
            addResource(task.getInfo(), task.getMode());//组成新作业数据
        }
        System.out.println("上传文件成功!");
        submitOrUpload();
    }

    @Override
    public void onFailed(int errorCode) {
        Logger.d("AssignWorkDao", "errorCode:" + errorCode);
        // Any upload error ends the task with a failure report carrying the current work.
        this.taskHandle.onFailure(this.work, false);
    }

    @Override
    public void onRetry() {
        if (retryCount > 0) {
            this.work.getState().retry();
        } else {
            this.taskHandle.onFailure(this.work, false);
        }
        // Decremented after the check, so after failure is reported the count stands at -1 and any
        // further call reports failure again.
        retryCount--;
        Logger.d("AssignWorkDao", "attemptUploadFile__requestCout:" + retryCount);
    }

    private void submitOrUpload() {
        // TextUtils.isEmpty treats null and empty alike, so a work without an id always goes
        // through createFileWork first.
        if (!TextUtils.isEmpty(work.getWorkId())) {
            submitWork();
        } else {
            AssignWorkApi.createFileWork(this.work.getResources().toString(),
                    new UploadFileCallback(this));
        }
    }

    final void submitWork() {
        AssignWorkApi.publishWork(this.work.getWorkId(), this.work.getTitle(), this.work.getContent(),
                this.work.getType(), this.work.getGrade(), this.work.getClassId(), this.work.getSubjectId(),
                this.work.getTeacherId(), this.work.getDeadline(), this.work.getRemark(), this.work.getStatus(),
                new SubmitWorkCallback(this));
    }

    private void addResource(UploadInfo info, int type) {
        if (info != null) {
            FileResources resources = new FileResources();
            resources.setFileExt(info.getSurfix());
            resources.setFileName(info.getFileName());
            resources.setFileUrl(info.getUrl());
            // Modes 1 and 2 are copied straight to the file type; any mode other than 1, 2 or 5
            // leaves the type unset but still adds the entry.
            switch (type) {
                case 1:
                    resources.setFileType(1);
                    break;
                case 2:
                    resources.setFileType(2);
                    break;
                case 5:
                    // the uploaded url is kept as the description instead of the file url
                    resources.setFileType(5);
                    resources.setFileUrl("");
                    resources.setFileDesc(info.getUrl());
                    break;
            }
            work.getResources().add(resources);
        }
    }

}
