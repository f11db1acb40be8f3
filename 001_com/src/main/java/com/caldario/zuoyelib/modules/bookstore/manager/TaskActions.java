package com.caldario.zuoyelib.modules.bookstore.manager;

import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkDao;

/**
 * 任务Action
 * 
 */
public class TaskActions {
	
	/**
	 * 添加至快速作业
	 */
	public static final String quickWorkAction = AssignWorkDao.class.getName()
			+ "add_book_to_quickly_work";
	
	/**
	 * 添加至书架
	 */
	public static final String bookcaseAction = AssignWorkDao.class.getName()
			+ "add_book_to_bookcase";
}
