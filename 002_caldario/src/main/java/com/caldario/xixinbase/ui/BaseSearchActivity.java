/*
 * Base for search pages that slide the page container up and down by the title bar's height, so a
 * search box can take the bar's place. init asks the base to measure the title bar, and
 * observeredTitleBar stores that height in translate for the 250 ms animations. While isMoving is
 * set, new touches are swallowed. onResume slides the page back down if it was moved up. A blurred
 * capture of the top of the screen is built on a background thread and recycled in onDestroy.
 */
package com.caldario.xixinbase.ui;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.view.ViewGroup;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.util.BitmapUtil;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.widget.SearchBox;
import com.caldario.xixinbase.widget.StopListener;

public abstract class BaseSearchActivity extends BaseActivity implements
		StopListener {
	/** The page root (activity_base_container); any ViewGroup with margin layout params. */
	protected ViewGroup mContainer;
	/**
	 * Slide distance in pixels, equal to the measured title bar height; it stays 0 until
	 * observeredTitleBar has run.
	 */
	protected int translate;
	private final int duration = 250;
	/**
	 * Package-visible so helper classes in this package can set it; while it is true,
	 * dispatchTouchEvent drops ACTION_DOWN.
	 */
	boolean isMoving;
	protected boolean hasMovedUp;
	public SearchBox searchBox;

	@Override
	protected int setView() {
		return 0;
	}

	@Override
	protected void findViews() {
		mContainer = (ViewGroup) findViewById(ViewIds.activity_base_container);
	}

	@Override
	protected void initEvent() {
	}

	public void moveUp() {
		// Slides the container from its place up by translate pixels; for example, a 48 px title
		// bar gives a 48 px move. Any running animation is cleared first so the two don't overlap.
		TranslateAnimation t = new TranslateAnimation(0, 0, 0, -translate);
		t.setDuration(duration);
		SearchSlideUpAnimationListener l = new SearchSlideUpAnimationListener(
				this);
		t.setAnimationListener(l);
		mContainer.clearAnimation();
		mContainer.startAnimation(t);
	}

	public void moveDown() {
		TranslateAnimation t = new TranslateAnimation(0, 0, 0, translate);
		t.setDuration(duration);
		SearchSlideDownAnimationListener l = new SearchSlideDownAnimationListener(
				this);
		t.setAnimationListener(l);
		mContainer.startAnimation(t);
	}

	public void resetContainer() {
		reset();
	}

	final void reset() {
		// Requires the container's layout params to be MarginLayoutParams; the top margin is set
		// back to 0.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mContainer
				.getLayoutParams();
		lp.topMargin = 0;
		mContainer.setLayoutParams(lp);
	}

	@Override
	protected void observeredTitleBar(int height) {
		translate = height;
	}

	@Override
	protected void init() {
		observerTitleBar();
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A page left moved up, for example by a search that opened another screen, has the search
		// box state restored and slides back down on return.
		if (hasMovedUp) {
			if (searchBox != null) {
				searchBox.restoreState();
			}
			moveDown();
		}
	}

	public abstract void jumpToSearchResult();

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (isMoving) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void stopped(boolean isHasSearch) {
		if (isHasSearch)
			jumpToSearchResult();
	}

	public void recycleResource() {
	}

	private Bitmap blurBitmap;

	public void getBlurBitmap() {
		// Schedules work only when there is no usable capture yet, so repeated calls don't queue
		// another blur while a bitmap exists.
		if (blurBitmap == null || blurBitmap.isRecycled()) {
			Logger.e("dev", "getBlurBitmap");
			TaskExecutor.getInstance().executeOtherThread(
					new SearchBlurRunnable(this), 10);
		}
	}

	final void blurBitmap() {
		// Captures only the top translate pixels of the screen and passes 20 as the blur setting
		// to BitmapUtil.blurBitmap.
		int contentHeight = translate;
		Bitmap bitmap = BitmapUtil.captureScreen(this, contentHeight);
		blurBitmap = BitmapUtil.blurBitmap(this, bitmap, 20);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (blurBitmap != null) {
			blurBitmap.recycle();
			blurBitmap = null;
		}
	}
}
