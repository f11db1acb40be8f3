/*
 * Callback for a shared media file that must be downloaded before forwarding. Success posts a
 * DownloadSuccessTask to a Handler made on the calling thread, which routes the message again;
 * error runs the base handling and shows a download-failed toast.
 */
package com.caldario.xixin.modules.chat.dispatch;

import android.widget.Toast;
import android.os.Handler;

import com.caldario.tp.mobile.R;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

class ShareDownloadCallback extends com.caldario.msgcloud.callback.DownloadCallback {
	final MessageDispatcher handler;
	final MessageData data;
	
	ShareDownloadCallback(MessageDispatcher handler, MessageData data){
		this.handler = handler;
		this.data = data;
	}
	
	@Override
	public void success(Object ob) {
		Handler h = new  Handler();
		h.post(new DownloadSuccessTask(ShareDownloadCallback.this));
	}
	
	@Override
	public void error(int errorCode, Object ob) {
		super.error(errorCode, ob);
		ToastUtil.makeText(handler.context, R.string.download_failed , Toast.LENGTH_SHORT, true).show();
	}
}
