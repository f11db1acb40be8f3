/*
 * Background body of an upload: once prepareUpload leaves status at -1, it opens the output stream
 * and writes each file, or the single stream, until cancelled. It then writes the closing
 * multipart boundary, closes the stream and calls completeUpload. Failures go back to
 * UploadHandler as messages.
 */
package com.caldario.libs.utils.volley;

import android.os.Message;

import com.caldario.libs.utils.Logger;

import java.io.FileInputStream;
import java.net.SocketTimeoutException;

class UploadTask implements Runnable {
	
	final AsyncUploadLargeFile uploader;
	
	UploadTask(AsyncUploadLargeFile uploader) {
		this.uploader = uploader;
	}

	@Override
	public void run() {
		try {
			uploader.prepareUpload();
			if (uploader.status == -1) {
				uploader.openStream();
				if (uploader.files != null) {
					for (String file : uploader.files) {
						if (!uploader.cancelled) {
							AsyncUploadLargeFile.writeFile(uploader, new FileInputStream(file),
									AsyncUploadLargeFile.getFileName(uploader, file));
						}
					}
				} else if (uploader.singleStream != null
						&& !uploader.cancelled) {
					AsyncUploadLargeFile.writeFile(uploader, uploader.singleStream, null);
				}
				
				// The logged size counts this boundary even when skipClosingBoundary leaves it
				// out.
				String multi = "--" + uploader.boundary + "--\r\n";
				Logger.d("debug", "size:"
						+ (uploader.outputStream.size() + multi.getBytes().length));
				
				if (!uploader.skipClosingBoundary) {
					uploader.outputStream.writeBytes(multi);
				}
				uploader.outputStream.flush();
				uploader.outputStream.close();
				uploader.outputStream = null;

				uploader.completeUpload();
			}
		} catch (Exception e) {
			// A socket timeout is retried through message 3 while retryCount is below 2, so the
			// third timeout is reported as an error through message 2.
			if (e instanceof SocketTimeoutException
					&& uploader.retryCount < 2) {
				uploader.retryCount++;
				Logger.d("UploadLargeFile", "RETRY:"+uploader.retryCount);
				uploader.handler.obtainMessage(3).sendToTarget();
			} else {
				e.printStackTrace();
				Message msg = uploader.handler
						.obtainMessage(2);
				msg.obj = e;
				msg.sendToTarget();
			}
		}
	}
}
