package com.caldario.xixinbase.util;

import android.hardware.Camera;

import com.caldario.xixinbase.widget.CameraPreview;

/**
 * What VideoRecorder records from: the camera and its preview surface.
 */
@SuppressWarnings("deprecation")
public class RecordConfig {
	Camera camera;
	CameraPreview preview;

	public RecordConfig setCamera(Camera camera) {
		this.camera = camera;
		return this;
	}

	public RecordConfig setPreview(CameraPreview preview) {
		this.preview = preview;
		return this;
	}
}
