package com.caldario.xixinbase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.util.List;

/**
 * The one camera the screens share: which one (back or front), opening it on the preview
 * surface, the flash mode and taking a picture.
 */
@SuppressWarnings("deprecation")
public class CameraHelper {
	private static CameraHelper instance;
	private Camera camera;
	private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
	private SurfaceHolder holder;
	private String flashMode = Camera.Parameters.FLASH_MODE_AUTO;
	private TakePictureCallback captureCallback;

	public static synchronized CameraHelper getInstance() {
		if (instance == null)
			instance = new CameraHelper();
		return instance;
	}

	public Camera getCamera() {
		return camera;
	}

	private int findCamera(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing)
				return i;
		}
		return -1;
	}

	public boolean hasFrontCamera() {
		return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT) >= 0;
	}

	/** Chooses the front camera; false when there is none. */
	public boolean openFrontCamera() {
		int id = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
		if (id < 0)
			return false;
		cameraId = id;
		return true;
	}

	public boolean openBackCamera() {
		int id = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		if (id < 0)
			return false;
		cameraId = id;
		return true;
	}

	/** Opens the chosen camera (if not open) and shows it on the preview surface, if any. */
	public synchronized void open(Context context) {
		if (camera == null) {
			try {
				camera = Camera.open(cameraId);
			} catch (RuntimeException e) {
				e.printStackTrace();
				return;
			}
		}
		applyFlash();
		if (holder != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.setDisplayOrientation(90);
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setPreviewDisplay(SurfaceHolder holder) {
		this.holder = holder;
	}

	/** The preview surface got its size: the camera is opened on it. */
	public void setup(int width, int height, Context context) {
		open(context);
	}

	/** Picks the preview size closest to the surface's. */
	public void updateSize(int width, int height) {
		if (camera == null)
			return;
		Camera.Parameters p = camera.getParameters();
		List<Camera.Size> sizes = p.getSupportedPreviewSizes();
		if (sizes == null || sizes.isEmpty())
			return;
		Camera.Size best = sizes.get(0);
		for (Camera.Size s : sizes)
			if (Math.abs(s.width * s.height - width * height) < Math.abs(best.width * best.height - width * height))
				best = s;
		p.setPreviewSize(best.width, best.height);
		camera.setParameters(p);
	}

	/** "auto", "on" or "off". */
	public void setFlashMode(String mode) {
		flashMode = mode;
		applyFlash();
	}

	private void applyFlash() {
		if (camera == null)
			return;
		Camera.Parameters p = camera.getParameters();
		List<String> modes = p.getSupportedFlashModes();
		if (modes != null && modes.contains(flashMode)) {
			p.setFlashMode(flashMode);
			camera.setParameters(p);
		}
	}

	public void setCaptureCallback(TakePictureCallback callback) {
		captureCallback = callback;
	}

	/** Takes a picture; the callback gets it as a Bitmap, or onFailed. */
	public void capture() {
		if (camera == null) {
			if (captureCallback != null)
				captureCallback.onFailed();
			return;
		}
		try {
			camera.takePicture(null, null, new Camera.PictureCallback() {
				@Override
				public void onPictureTaken(byte[] data, Camera c) {
					Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
					if (captureCallback != null)
						captureCallback.onPictureTaken(bitmap);
				}
			});
		} catch (RuntimeException e) {
			e.printStackTrace();
			if (captureCallback != null)
				captureCallback.onFailed();
		}
	}

	public synchronized void closeCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void release() {
		closeCamera();
	}
}
