/*
 * Holds one homework being assigned; the assign tasks and their callbacks share and change it. The
 * flat fields are passed in order to publishWork, work is sent as text to create an
 * electronic-paper package, resources collects uploaded files and state drives their upload. It is
 * Serializable because Task.run receives its payload as Serializable; serializing it also needs
 * the Work, list, FileResources and UploadQueue objects it holds to be serializable.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

import com.caldario.zuoyelib.modules.assignwork.bean.Work;
import com.caldario.zuoyelib.modules.assignwork.upload.UploadQueue;
import com.caldario.zuoyelib.modules.dowork.bean.FileResources;

import java.io.Serializable;
import java.util.List;

public class AssignWork implements Serializable {
    /**
     * Null or empty until a callback stores the id returned by createWorkPackage or
     * createFileWork; AssignQuickTask skips creation when it is already set.
     */
    private String workId;//	作业ID
    private String title;//	作业主题
    private String content;//	作业内容
    private int type;//	作业类型
    private int grade;//	年级
    private int classId;//	班级id
    private int subjectId;//	科目id
    private int teacherId;//	教师id
    private int deadline;//	截止日期
    private String remark;//	其他说明
    /**
     * Sent as the last publishWork argument.
     */
    private int status;

    /**
     * Only AssignEpaperTask reads it: its toString is the package content, and a null value makes
     * that task send nothing.
     */
    private Work work;
    private List<FileResources> resources;//资源列表

    /**
     * A null queue makes AssignQuickTask do nothing; otherwise that task becomes its listener.
     */
    private UploadQueue state;


    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getDeadline() {
        return deadline;
    }

    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Work getWork() {
        return work;
    }

    public void setWork(Work work) {
        this.work = work;
    }

    public List<FileResources> getResources() {
        return resources;
    }

    public void setResources(List<FileResources> resources) {
        this.resources = resources;
    }


    public UploadQueue getState() {
        return state;
    }

    public void setState(UploadQueue state) {
        this.state = state;
    }
}
