/*
 * Runnable holding a new surface size. It configures the shared CameraHelper for that size and
 * then notifies the preview's callback.
 */
package com.caldario.xixinbase.widget;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.util.CameraHelper;

class SurfaceChangedTask implements Runnable {
	final int width;
	final int height;
	final CameraPreview preview;

	SurfaceChangedTask(CameraPreview customSurfaceView, int width, int height) {
		this.preview = customSurfaceView;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		try {
			Logger.log("CameraPreview", "surfaceChanged");
			// setup runs before updateSize, and both get the same width and height.
			CameraHelper.getInstance().setup(width, height,
					this.preview.getContext());
			CameraHelper.getInstance().updateSize(width, height);

			if (this.preview.previewCallback != null) {
				this.preview.previewCallback.onSurfaceChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
