/*
 * Posted after the token row is read; passes the filled OAuthParams to listener.onDefault on the
 * handler thread.
 */
package com.caldario.zuoyelib.data;

import com.caldario.libs.utils.volley.OAuthParams;

/**
 * Token加载成功
 * 
 */
class TokenLoadSuccess implements Runnable {
	
	final TokenLoadTask task;
	final OAuthParams token;

	TokenLoadSuccess(TokenLoadTask task, OAuthParams token) {
		this.task = task;
		this.token = token;
	}

	@Override
	public void run() {
		task.listener.onDefault(token);
	}

}
