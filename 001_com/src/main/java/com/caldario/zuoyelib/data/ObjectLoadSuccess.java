/*
 * Posted after a successful read; passes the loaded object to listener.onDefault on the handler
 * thread.
 */
package com.caldario.zuoyelib.data;

/**
 * 对象读取成功
 * 
 */
class ObjectLoadSuccess implements Runnable {
	
	final ObjectLoadTask task;
	final Object result;

	ObjectLoadSuccess(ObjectLoadTask task, Object result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		task.listener.onDefault(result);
	}

}
