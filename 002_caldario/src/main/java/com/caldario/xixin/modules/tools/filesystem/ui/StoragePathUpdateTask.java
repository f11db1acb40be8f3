/*
 * Applies a loaded path to StorageActivity: it sets currentPath and parentPath and labels the back
 * button. The label is all_file at the root and a literal text elsewhere. It shows the path, then
 * either shows the new list or removes the container's last child view.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import com.caldario.tp.mobile.R;

import java.io.File;
import java.util.List;

class StoragePathUpdateTask implements Runnable {
	final StorageActivity activity;
	final String path;
	final boolean withList;
	final List list;
	
	StoragePathUpdateTask(StorageActivity activity, String path, boolean withList, List list) {
		this.activity = activity;
		this.path = path;
		this.withList = withList;
		this.list = list;
	}
	
	@Override
	public void run() {
		activity.currentPath = path;
		// File.getParent returns null at the filesystem root, so browsing "/" leaves parentPath
		// null.
		activity.parentPath = new File(activity.currentPath).getParent();
		if (activity.currentPath != null
				&& activity.currentPath.equals(activity.rootPath)) {
			activity.setBackText(R.string.all_file);
		} else {
			activity.setBackText("  上一级  ");
		}
		activity.pathText.setText(activity.currentPath);
		if (withList)
			activity.showList(list);
		else
			activity.container.removeViewAt(activity.container.getChildCount() -1);
	}
}
