/*
 * Posted when token loading throws; calls listener.onSelect(null) on the handler thread.
 */
package com.caldario.zuoyelib.data;

/**
 * Token加载失败
 * 
 */
class TokenLoadFailure implements Runnable {
	
	final TokenLoadTask task;

	TokenLoadFailure(TokenLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onSelect(null);
	}

}
