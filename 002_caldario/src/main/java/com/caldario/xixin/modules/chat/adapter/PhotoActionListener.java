/*
 * Handles actions on the photo viewer's current image: 0 returns its path as an image result with
 * code 2, 1 toggles it as a favorite, and 2 saves it. Other action codes are ignored.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.util.MediaUtil;
import com.caldario.xixinbase.widget.gallery.ImageActionListener;

class PhotoActionListener implements ImageActionListener {
	final MessageListAdapter adapter;
	PhotoActionListener(MessageListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onAction(int action) {
		String path = adapter.photoViewer.getCurrentPath();
		
		switch (action) {
		case 0:
			adapter.returnImageResult(
					path, 2);
			break;
		case 1:
			MediaUtil.toggleFavorite(adapter.context, path);
			break;
		case 2:
			MediaUtil.saveImage(adapter.context, path);
			break;
		}
	}
}
