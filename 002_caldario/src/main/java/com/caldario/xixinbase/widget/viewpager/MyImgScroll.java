package com.caldario.xixinbase.widget.viewpager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * An advert pager that turns to the next picture every few seconds and shows a row of dots (one
 * inflated item per page in the given LinearLayout, the current one with the focused drawable).
 */
public class MyImgScroll extends ViewPager {
	private List<View> pages;
	private int interval = 4000;
	private LinearLayout ovalLayout;
	private int itemViewId;
	private int focusedRes;
	private int normalRes;
	private boolean running;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			if (!running || pages == null || pages.size() < 2) {
				return;
			}
			setCurrentItem((getCurrentItem() + 1) % pages.size(), true);
			handler.postDelayed(this, interval);
		}
	};

	public MyImgScroll(Context context) {
		super(context);
	}

	public MyImgScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the pages, draws the dots and starts turning every ms milliseconds. */
	public void start(Activity activity, List<View> views, int ms, LinearLayout oval, int itemLayout,
			int itemId, int focused, int normal) {
		this.pages = views;
		this.interval = ms > 0 ? ms : 4000;
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View v = pages.get(position);
				if (v.getParent() instanceof ViewGroup) {
					((ViewGroup) v.getParent()).removeView(v);
				}
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
			}
		});
		initOvalLayout(oval, itemLayout, itemId, focused, normal);
		startTimer();
	}

	/** One dot per page (itemLayout inflated into oval; itemId is the dot view inside it). */
	public void initOvalLayout(LinearLayout oval, int itemLayout, int itemId, int focused, int normal) {
		this.ovalLayout = oval;
		this.itemViewId = itemId;
		this.focusedRes = focused;
		this.normalRes = normal;
		// the screen may have refilled the page list it gave to start()
		if (getAdapter() != null) {
			getAdapter().notifyDataSetChanged();
		}
		if (oval == null || pages == null) {
			return;
		}
		oval.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < pages.size(); i++) {
			inflater.inflate(itemLayout, oval, true);
		}
		markDot(getCurrentItem());
	}

	private void markDot(int position) {
		if (ovalLayout == null) {
			return;
		}
		for (int i = 0; i < ovalLayout.getChildCount(); i++) {
			View item = ovalLayout.getChildAt(i);
			View dot = item.findViewById(itemViewId);
			(dot != null ? dot : item).setBackgroundResource(i == position ? focusedRes : normalRes);
		}
	}

	public void startTimer() {
		stopTimer();
		running = true;
		handler.postDelayed(turn, interval);
	}

	public void stopTimer() {
		running = false;
		handler.removeCallbacks(turn);
	}
}
