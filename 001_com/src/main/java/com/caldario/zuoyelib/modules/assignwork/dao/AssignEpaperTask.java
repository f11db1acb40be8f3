/*
 * Publishes an electronic-paper homework as a queued task in two requests. run asks the server to
 * create a work package. CreateWorkCallback stores the returned id in the shared work and calls
 * submitWork. SubmitEpaperCallback then reports the result through taskHandle, so submitWork works
 * only after run has stored that handle.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

import com.caldario.zuoyelib.modules.assignwork.net.AssignWorkApi;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;

/**
 * 电子书发布作业任务
 */
class AssignEpaperTask implements Task {
    AssignWork work;
    TaskCallback taskHandle;

    public AssignEpaperTask(AssignWork work) {
        super();
        this.work = work;
    }

    @Override
    public void run(TaskCallback handle, Serializable task) {
        // Stored before any request so the publish callback, which reads this field, can reach it.
        this.taskHandle = handle;
        if (task != null) {
            this.work = (AssignWork) task;
        }
        // Without a Work payload no request is sent and the handle is never called.
        if (this.work != null && this.work.getWork() != null) {
            AssignWorkApi.createWorkPackage(this.work.getWork().toString(), this.work.getClassId(),
                    new CreateWorkCallback(this, handle));
        }
    }

    @Override
    public String getName() {
        return AssignWorkActions.assignEpaperKey;
    }

    final void submitWork() {
        AssignWorkApi.publishWork(this.work.getWorkId(), this.work.getTitle(), this.work.getContent(),
                this.work.getType(), this.work.getGrade(), this.work.getClassId(), this.work.getSubjectId(),
                this.work.getTeacherId(), this.work.getDeadline(), this.work.getRemark(), this.work.getStatus(),
                new SubmitEpaperCallback(this));
    }

}
