/*
 * Back handling for the folder browser. At rootPath it closes the activity; anywhere else it loads
 * parentPath with false. When currentPath is null it does nothing.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import com.caldario.xixinbase.listener.OnBackListener;

class StorageBackListener implements OnBackListener {
	final StorageActivity activity;
	StorageBackListener(StorageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void goBack() {
		if (activity.currentPath != null
				&& activity.currentPath.equals(activity.rootPath)) {
			activity.finish();
		} else if (activity.currentPath != null
				&& !activity.currentPath.equals(activity.rootPath)) {
			activity.loadPath(activity.parentPath,false);
		}
	}
}
