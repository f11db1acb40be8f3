/*
 * Posted when reading a stored object throws IOException; calls listener.onEvent with code -6 and
 * the exception message.
 */
package com.caldario.zuoyelib.data;

import java.io.IOException;

/**
 * 对象读取失败
 * 
 */
class ObjectLoadIoFailure implements Runnable {
	
	final ObjectLoadTask task;
	final IOException error;

	ObjectLoadIoFailure(ObjectLoadTask task, IOException error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		task.listener.onEvent(-6, error.getMessage());
	}

}
