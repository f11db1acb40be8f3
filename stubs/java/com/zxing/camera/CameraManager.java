package com.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the ZXing capture glue's camera manager (the library's Android part is not served;
 * decoding is zxing core's): opens the back camera on the preview surface and hands preview
 * frames and auto-focus events to a handler.
 */
public final class CameraManager {
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	private Rect framingRect;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null)
			cameraManager = new CameraManager(context.getApplicationContext());
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder, int width, int height) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null)
				throw new IOException("no camera");
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** The next preview frame goes to handler as message: arg1 width, arg2 height, obj the NV21 bytes. */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (camera != null && previewing)
			camera.setOneShotPreviewCallback((data, cam) -> {
				Camera.Size size = cam.getParameters().getPreviewSize();
				handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
			});
	}

	public void requestAutoFocus(final Handler handler, final int message) {
		if (camera != null && previewing)
			camera.autoFocus((success, cam) -> handler.sendEmptyMessageDelayed(message, 1500));
	}

	/** The square in the middle of the screen that is scanned. */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics m = context.getResources().getDisplayMetrics();
			int side = Math.min(m.widthPixels, m.heightPixels) * 5 / 8;
			int left = (m.widthPixels - side) / 2, top = (m.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}
}
