/*
 * Lifecycle callbacks for a camera preview: start, surface ready and stop.
 */
package com.caldario.zuoyelib.widget;

public interface PreviewCallback {
	void onStart();

	void onSurfaceReady();

	void onStop();
}
