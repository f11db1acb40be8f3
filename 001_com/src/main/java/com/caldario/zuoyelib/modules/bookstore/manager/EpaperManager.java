/*
 * A lazily created singleton that fronts the bookstore requests. addToQuickWork and addToBookcase
 * wrap their input in tasks and queue them on TaskManager, so results arrive only through those
 * tasks' callbacks. The submit and query methods call BookstoreApi directly and pass the caller's
 * ItemCallback through unchanged.
 */
package com.caldario.zuoyelib.modules.bookstore.manager;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.bookstore.BookstoreApi;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;

/**
 * 作业请求管理器
 * 
 */
public class EpaperManager {

	/** 唯一实例 */
	private static EpaperManager instance;

	private EpaperManager() {
	}

	/**
	 * Reads instance without a lock and takes the lock only inside createInstance when it is still
	 * null.
	 */
	public static EpaperManager getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	/**
	 * Synchronized on the class; the second null check stops a thread that waited for the lock
	 * from replacing the instance the first thread made.
	 */
	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new EpaperManager();
		}
	}

	/**
	 * 添加至快速作业
	 * 
	 * @param epaper
	 */
	public void addToQuickWork(EpaperInfo epaper) {
		// Returns as soon as the task is queued; nothing is reported to the caller here.
		TaskManager.getInstance().addTask(new AddToQuickWorkTask(epaper));
	}

	/**
	 * 添加至书架
	 * 
	 * @param epaper
	 */
	public void addToBookcase(EpaperInfo epaper, int type) {
		// The type travels with the book in one Serializable EpaperTaskParams, so the task and its
		// failure callback both receive the pair together.
		EpaperTaskParams param = new EpaperTaskParams();
		param.setEpaperInfo(epaper);
		param.setType(type);
		TaskManager.getInstance().addTask(new AddToBookcaseTask(param));
	}

	public void submitEpaperDetail(int appId, int resourceId, int isbn,
			int productState, int createState, int packageType,
			int packageState, Object userData, ItemCallback callback) {
		BookstoreApi.requestMyBooks(appId, resourceId, isbn, productState,
				createState, packageType, packageState, userData, callback);
	}

	public void queryEpaperStatus(long appId, long resourceId, int deviceType,
			int resourceType, ItemCallback callback) {
		BookstoreApi.requestServiceProducts(appId, resourceId, deviceType,
				resourceType, callback);
	}

	public void queryEpaperProgress(long resourceId, int productState,
			int createState, int packageType, int packageState,
			ItemCallback callback) {
		BookstoreApi.requestProductList(resourceId, productState, createState,
				packageType, packageState, callback);
	}

	public void queryEpaperCount(int deviceType, int resourceType, int level,
			int pageSize, ItemCallback callback) {
		BookstoreApi.requestShelfBooks(deviceType, resourceType, level,
				pageSize, callback);
	}

	/**
	 * Forwards to BookstoreApi.requestSetBookToWork. AddToQuickWorkTask calls it with an app id, a
	 * product id and product state 1.
	 */
	public void queryEpaperByName(int deviceType, String status,
			int productState, ItemCallback callback) {
		BookstoreApi.requestSetBookToWork(deviceType, status, productState,
				callback);
	}

	public void queryEpaperById(long status, ItemCallback callback) {
		BookstoreApi.requestIsOpenSchoolStore(status, callback);
	}
}
