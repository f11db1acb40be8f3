package com.caldario.xixinbase.util;

import android.app.Activity;

/**
 * An open activity as ActivityInfoManager keeps it: the activity and the tag it was opened
 * with.
 */
public class ActivityRecord {
	private final Activity activity;
	private final String tag;
	private boolean needLowerAnimation;

	public ActivityRecord(Activity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	public Activity getActivity() {
		return activity;
	}

	public String getTag() {
		return tag;
	}

	public void setNeedLowerAnimation(boolean needLowerAnimation) {
		this.needLowerAnimation = needLowerAnimation;
	}
}
