/*
 * After a share download, clears the message's download callback and sends the message back
 * through the dispatcher's type-based routing.
 */
package com.caldario.xixin.modules.chat.dispatch;

class DownloadSuccessTask implements Runnable {
	final ShareDownloadCallback callback;
	
	DownloadSuccessTask(ShareDownloadCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.data.setDownloadCallback(null);
		callback.handler.dispatchByType( callback.data );
	}
}
