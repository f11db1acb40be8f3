/*
 * Callbacks for camera preview start, stop and surface changes; SurfaceChangedTask calls
 * onSurfaceChanged.
 */
package com.caldario.xixinbase.widget;

public interface PreviewCallback {
	void onPreviewStart();

	void onPreviewStop();

	void onSurfaceChanged();
}
