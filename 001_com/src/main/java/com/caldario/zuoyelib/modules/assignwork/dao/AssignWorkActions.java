/*
 * Builds one task name per assign-work task by appending a suffix straight onto the AssignWorkDao
 * class name, e.g. a name ending in AssignWorkDaodelBooks; each task's getName returns its key.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

public class AssignWorkActions {
    /**
     * 删除书籍 网络任务 Key
     */
    public static final String deleteBooksKey = AssignWorkDao.class.getName() + "delBooks";
    /**
     * 电子书发布作业 网络任务 Key
     */
    public static final String assignEpaperKey = AssignWorkDao.class.getName() + "assign_epaper_homework";
    /**
     * 快速发布作业 网络任务 Key
     */
    public static final String assignQuicklyKey = AssignWorkDao.class.getName() + "assign_quickly_homework";

}
