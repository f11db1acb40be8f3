/*
 * Posted when a stored object's class cannot be resolved; calls listener.onEvent with code -5 and
 * the exception message.
 */
package com.caldario.zuoyelib.data;

class ObjectLoadClassFailure implements Runnable {
	
	final ObjectLoadTask task;
	final ClassNotFoundException error;

	ObjectLoadClassFailure(ObjectLoadTask task, ClassNotFoundException error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		task.listener.onEvent(-5, error.getMessage());
	}

}
