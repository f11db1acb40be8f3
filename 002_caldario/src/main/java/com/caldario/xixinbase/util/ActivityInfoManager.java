package com.caldario.xixinbase.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in the order they opened, to find, finish or go back to them.
 */
public class ActivityInfoManager {
	private static ActivityInfoManager instance;

	private final List<ActivityRecord> records = new ArrayList<ActivityRecord>();
	private final List<String> activityNames = new ArrayList<String>();
	private RefreshListener refreshListener;

	public static synchronized ActivityInfoManager getInstance() {
		if (instance == null)
			instance = new ActivityInfoManager();
		return instance;
	}

	public synchronized void addRecord(ActivityRecord record) {
		if (record != null && !records.contains(record))
			records.add(record);
	}

	public void add(ActivityRecord record) {
		addRecord(record);
	}

	public void addActivityInfo(ActivityRecord record) {
		addRecord(record);
	}

	public void setActivityInfo(ActivityRecord record) {
		addRecord(record);
	}

	public void setCurrentActivity(ActivityRecord record) {
		addRecord(record);
	}

	/** Notes that an activity of this class is being opened. */
	public synchronized void addActivityName(String className) {
		activityNames.add(className);
	}

	public synchronized void removeRecord(ActivityRecord record) {
		records.remove(record);
	}

	/** Forgets every record of this activity. */
	public synchronized void removeActivity(Activity activity) {
		for (int i = records.size() - 1; i >= 0; i--) {
			if (records.get(i).getActivity() == activity)
				records.remove(i);
		}
		activityNames.remove(activity.getClass().getName());
	}

	public void remove(Activity activity) {
		removeActivity(activity);
	}

	public void detachActivity(Activity activity) {
		removeActivity(activity);
	}

	/** The newest record of this class with this tag (a null key matches an untagged record). */
	public synchronized ActivityRecord getRecord(String className, String key) {
		for (int i = records.size() - 1; i >= 0; i--) {
			ActivityRecord r = records.get(i);
			if (r.getActivity().getClass().getName().equals(className)
					&& (key == null ? r.getTag() == null : key.equals(r.getTag())))
				return r;
		}
		return null;
	}

	public ActivityRecord getActivityInfo(String className, String key) {
		return getRecord(className, key);
	}

	/** The newest record with this tag and class name (either may be null for any). */
	public synchronized ActivityRecord findRecord(String tag, String className) {
		for (int i = records.size() - 1; i >= 0; i--) {
			ActivityRecord r = records.get(i);
			if ((tag == null || tag.equals(r.getTag()))
					&& (className == null || className.equals(r.getActivity().getClass().getName())))
				return r;
		}
		return null;
	}

	/** The newest record of this class in this package. */
	public synchronized ActivityRecord find(String packageName, String className) {
		for (int i = records.size() - 1; i >= 0; i--) {
			Activity a = records.get(i).getActivity();
			if (a.getClass().getName().equals(className)
					&& (packageName == null || packageName.equals(a.getPackageName())))
				return records.get(i);
		}
		return null;
	}

	/** The activity opened just before this one, or null. */
	public synchronized Activity getPreviousActivity(Activity activity) {
		for (int i = records.size() - 1; i > 0; i--) {
			if (records.get(i).getActivity() == activity)
				return records.get(i - 1).getActivity();
		}
		return null;
	}

	public synchronized boolean isLastActivity() {
		return records.size() <= 1;
	}

	public synchronized void finishActivity(String className) {
		for (ActivityRecord r : new ArrayList<ActivityRecord>(records)) {
			if (r.getActivity().getClass().getName().equals(className))
				r.getActivity().finish();
		}
	}

	/** Finishes every open activity but the given one. */
	public synchronized void clearActivities(Activity keep) {
		for (ActivityRecord r : new ArrayList<ActivityRecord>(records)) {
			if (r.getActivity() != keep) {
				r.getActivity().finish();
				records.remove(r);
			}
		}
	}

	public synchronized void finishAll() {
		clearActivities(null);
	}

	/** Forgets all records without finishing them. */
	public synchronized void clear() {
		records.clear();
		activityNames.clear();
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
}
