package com.caldario.xixinbase.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.widget.FrameLayout;

import com.caldario.libs.utils.DeviceUtils;

/**
 * Root view of every screen: it slides in when the screen opens and slides out to the right
 * when it closes, telling its callback each step (onRecordEnd with the current scroll) and the
 * end (onRecordStart once settled, onRecordEnd(true, ...) once slid out).
 */
public class RootViewGroup extends FrameLayout {
	private VoiceRecordCallback callback;
	private ValueAnimator animator;

	public RootViewGroup(Context context) {
		super(context);
	}

	public RootViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallback(VoiceRecordCallback callback) {
		this.callback = callback;
	}

	private int width() {
		return Math.max(getWidth(), DeviceUtils.getScreenWidth());
	}

	/** Slides in from the right edge. */
	public void playEnterAnimation(int duration) {
		scrollTo(-width(), 0);
		slide(-width(), 0, duration, false);
	}

	/** Slides out past the right edge (close) or back to its place. */
	public void smoothScroll(VelocityTracker velocityTracker, boolean close, int duration) {
		slide(getScrollX(), close ? -width() - 1 : 0, duration, close);
	}

	private void slide(int from, final int to, int duration, final boolean close) {
		if (animator != null)
			animator.cancel();
		animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int x = (Integer) animation.getAnimatedValue();
				scrollTo(x, 0);
				if (callback != null && x != to)
					callback.onRecordEnd(false, x, 0);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (cancelled || callback == null)
					return;
				if (close)
					callback.onRecordEnd(true, to, 0);
				else
					callback.onRecordStart();
			}
		});
		animator.start();
	}
}
