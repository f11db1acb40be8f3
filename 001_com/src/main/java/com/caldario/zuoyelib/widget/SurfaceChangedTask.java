/*
 * Runnable that starts the camera preview at the given width and height, sets that preview size,
 * then tells the preview's listener that the surface is ready.
 */
package com.caldario.zuoyelib.widget;

import com.caldario.libs.utils.Logger;

class SurfaceChangedTask implements Runnable {
	final CameraPreview cameraPreview;
	final int width;
	final int height;

	SurfaceChangedTask(CameraPreview cameraPreview, int w, int h) {
		this.cameraPreview = cameraPreview;
		this.width = w;
		this.height = h;
	}

	@Override
	public void run() {
		// If either camera call throws, the exception is printed and onSurfaceReady is skipped.
		try {
			Logger.log("CameraPreview", "surfaceChanged");
			CameraManager.getInstance().startPreview(width, height,
					cameraPreview.getContext());
			CameraManager.getInstance().setPreviewSize(width, height);
			if (cameraPreview.createdListener != null) {
				cameraPreview.createdListener.onSurfaceReady();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
