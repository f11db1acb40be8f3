/*
 * Shows a short download-error toast using the context of the dispatcher reached through the given
 * MediaDownloadCallback; it runs when posted as a Runnable.
 */
package com.caldario.xixin.modules.chat.dispatch;

import android.view.Gravity;
import android.widget.Toast;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

class DownloadErrorTask implements Runnable {
	final MediaDownloadCallback callback;
	
	DownloadErrorTask(MediaDownloadCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		ToastUtil.makeText(callback.handler.context, R.string.download_error , Toast.LENGTH_SHORT, true).setGravity(Gravity.NO_GRAVITY).show();
	}
}
