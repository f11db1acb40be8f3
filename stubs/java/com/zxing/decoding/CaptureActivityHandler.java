package com.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Stand-in for the ZXing capture glue's handler (the library's Android part is not served): runs
 * the preview, sends each frame to the decode thread until a code is read, keeps the camera
 * focusing, and hands the result to the screen (CaptureCallback.handleDecode).
 */
public final class CaptureActivityHandler extends Handler {
	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;
	static final int AUTO_FOCUS = 4;
	static final int QUIT = 5;

	private final CaptureCallback callback;
	private final Vector<BarcodeFormat> formats;
	private final String characterSet;
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final DecodeHandler decodeHandler;
	private boolean decoding = true;

	public CaptureActivityHandler(CaptureCallback callback, Vector<BarcodeFormat> formats, String characterSet,
			Activity activity) {
		this.callback = callback;
		this.formats = formats;
		this.characterSet = characterSet;
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, formats, characterSet);
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	private void restartPreviewAndDecode() {
		decoding = true;
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		callback.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			if (decoding)
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			break;
		case DECODE_SUCCEEDED:
			decoding = false;
			callback.handleDecode((Result) message.obj, (Bitmap) null);
			break;
		case DECODE_FAILED:
			if (decoding)
				CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			break;
		}
	}

	/** Reads the code in a picture (e.g. one chosen from the gallery) as a camera frame would be. */
	public void decode(Bitmap bitmap) {
		Result result = DecodeHandler.decode(bitmap, formats, characterSet);
		if (result != null) {
			decoding = false;
			callback.handleDecode(result, bitmap);
		}
	}

	public void quitSynchronously() {
		decoding = false;
		CameraManager.get().stopPreview();
		decodeHandler.sendEmptyMessage(QUIT);
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			// the thread ends by itself
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(AUTO_FOCUS);
	}
}
