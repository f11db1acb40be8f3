/*
 * Handles one file's upload outcome inside uploadFiles. Every instance for the same call shares
 * the counter and the filePaths array. A success may swap the slot at fileIndex for a server URL,
 * and whichever callback completes the counter picks the single success or failure notification.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import android.app.Activity;

import com.caldario.libs.utils.Logger;
import com.caldario.msgcloud.upload.UploadListener;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.UploadCounter;

final class UploadCallback implements UploadListener {

	final String[] filePaths;
	final int fileIndex;
	final UploadCounter counter;
	final ResultCallback listener;
	final Activity activity;

	UploadCallback(String[] filePaths, int fileIndex, UploadCounter counter,
			ResultCallback listener, Activity activity) {
		this.filePaths = filePaths;
		this.fileIndex = fileIndex;
		this.counter = counter;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void success(Object obj, String sFilePath, String key) {

		Logger.debug("tprequest", "upload success ");
		String s = key + "|" + sFilePath;
		Logger.debug("appkey", s);

		// The slot is replaced only when checkUploadKey accepts key|path. For example, sFilePath
		// "a/b.jpg" becomes FILE_SERVER_URL + "a/b.jpg". Otherwise the local path stays, yet the
		// file still counts as a success.
		if (AddressDatabase.checkUploadKey(s)) {
			filePaths[fileIndex] = FriendCircleUrls.FILE_SERVER_URL + sFilePath;
		}

		counter.addSuccess();
		if (counter.isComplete()) {
			// Completion after any earlier failure reports failure, even though this file
			// succeeded.
			if (counter.getFailCount() == 0) {
				FriendCircleRequests.notifyUploadSuccess(counter, filePaths,
						listener, activity);
			} else {
				FriendCircleRequests.notifyUploadFailure(counter, listener,
						activity);
			}
		}

	}

	@Override
	public void progress(long nCurrentId, long nCount, Object obj) {

	}

	@Override
	public void error(int errorType, Object obj) {
		Logger.debug("tprequest", "upload fail ");
		counter.addFail();
		Logger.debug("upload", "upload error failCount=" + counter.getFailCount()
				+ " sucCount=" + counter.getSuccessCount());
		if (counter.isComplete()) {
			FriendCircleRequests.notifyUploadFailure(counter, listener, activity);

		}
	}

}
