package com.caldario.zuoyelib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens of the homework app, in the order they were created.
 */
public class ActivityManager {

	private static ActivityManager instance;

	private final List<TaskKey> activities = new ArrayList<TaskKey>();

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void addActivity(TaskKey key) {
		activities.add(key);
	}

	public void removeActivity(TaskKey key) {
		activities.remove(key);
	}

	public boolean isEmpty() {
		return activities.isEmpty();
	}

	/**
	 * The last registered screen of that class and tag, or null.
	 */
	public TaskKey findActivityInfo(String className, String tag) {
		String key = className + tag;
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).toString().equals(key)) {
				return activities.get(i);
			}
		}
		return null;
	}

	public void finishAll() {
		for (TaskKey key : new ArrayList<TaskKey>(activities)) {
			if (key.getActivity() != null && !key.getActivity().isFinishing()) {
				key.getActivity().finish();
			}
		}
		activities.clear();
	}
}
