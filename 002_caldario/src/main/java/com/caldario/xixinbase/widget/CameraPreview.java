package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldario.xixinbase.util.CameraHelper;

/**
 * The surface the camera shows on: it hands itself to CameraHelper and tells its callback when
 * the preview starts, stops and changes size.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	PreviewCallback previewCallback;
	private boolean previewEnabled = true;

	public CameraPreview(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setPreviewEnabled(boolean enabled) {
		previewEnabled = enabled;
	}

	public void setPreviewCallback(PreviewCallback callback) {
		previewCallback = callback;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!previewEnabled)
			return;
		CameraHelper.getInstance().setPreviewDisplay(holder);
		if (previewCallback != null)
			previewCallback.onPreviewStart();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (previewEnabled)
			new SurfaceChangedTask(this, width, height).run();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		CameraHelper.getInstance().setPreviewDisplay(null);
		if (previewCallback != null)
			previewCallback.onPreviewStop();
	}
}
