package com.caldario.xixinbase.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.caldario.xixinbase.DrawableIds;
import com.caldario.xixinbase.util.CameraHelper;

/**
 * The camera preview of the photo screen: a tap focuses the camera and shows a focus frame
 * where the finger was, while focusing is enabled.
 */
@SuppressWarnings("deprecation")
public class ToucheFocusCameraPreview extends FrameLayout {
	final CameraPreview preview;
	final View focusView;
	boolean autoFocused;
	private final FocusController focusController = new FocusController();

	/** Whether taps focus the camera. */
	public static final class FocusController {
		private boolean enabled = true;

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		boolean isEnabled() {
			return enabled;
		}
	}

	public ToucheFocusCameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		preview = new CameraPreview(context);
		addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		focusView = new View(context);
		focusView.setVisibility(GONE);
		int size = (int) (64 * getResources().getDisplayMetrics().density);
		addView(focusView, new LayoutParams(size, size));
	}

	public FocusController getFocusController() {
		return focusController;
	}

	public void startPreview() {
		preview.setPreviewEnabled(true);
		setVisibility(VISIBLE);
	}

	public void stopPreview() {
		preview.setPreviewEnabled(false);
	}

	/** Where the focus ended; the frame shows the result. */
	void onFocusResult(boolean focused) {
		focusView.setAlpha(focused ? 1f : 0.5f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Camera camera = CameraHelper.getInstance().getCamera();
		if (event.getAction() == MotionEvent.ACTION_UP && focusController.isEnabled() && camera != null) {
			focusView.setX(event.getX() - focusView.getLayoutParams().width / 2f);
			focusView.setY(event.getY() - focusView.getLayoutParams().height / 2f);
			focusView.setBackgroundResource(DrawableIds.duijiao1);
			focusView.setVisibility(VISIBLE);
			try {
				camera.autoFocus(new FocusCameraCallback(this));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
}
