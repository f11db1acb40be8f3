/*
 * Computes the on-screen rectangle of each visible image message and stores it in the helper's
 * shared photo list, then calls the callback. Every entry's rect is cleared first, so only images
 * in the given range end up with one.
 */
package com.caldario.xixin.modules.chat.dispatch;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.PhotoViewInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;

import java.util.List;

class PhotoRectTask implements Runnable {

    final PhotoViewHelper photoHelper;
    final List messages;
    final int startIndex;
    final int count;
    final ListView listView;
    final  ResultCallback callback;
    final int topOffset;

    PhotoRectTask(PhotoViewHelper helper, List messages, int startIndex, int count, ListView listView, int topOffset,
            ResultCallback callback){
        this.photoHelper = helper;
        this.messages = messages;
        this.startIndex = startIndex;
        this.count = count;
        this.listView = listView;
        this.topOffset = topOffset;
        this.callback = callback;
    }

	@Override
	public void run() {
		if (messages != null) {

			for (PhotoViewInfo info : photoHelper.photoList) {
				info.setRect(null);
			}

			// i walks message positions and k the child rows of the ListView from child 0: for
			// startIndex 5 and count 3, messages 5, 6, 7 use children 0, 1, 2; positions past the
			// list end are skipped.
			for (int i = startIndex, k=0; i < startIndex + count; i++, k++) {
				if (i < messages.size()) {
					final MessageData msg = (MessageData) messages.get(i);
					MsgContent contentObject = msg.getMsgContent();

					if (contentObject != null
							&& contentObject.getContentType() == 1) {
						Rect rect = new Rect();
						
						//Follow the item containing ImageView
						final ImageView iv = (ImageView) listView.getChildAt(k)
								.findViewById(R.id.grade_answer_photo);
						int[] locations = new int[2];
						iv.getLocationOnScreen(locations);
						rect.left = locations[0];
						// Screen coordinates are shifted up by topOffset: a view at y 400 with
						// offset 75 gets top 325 and bottom 325 plus its height.
						rect.top = locations[1] - topOffset;
						rect.right = rect.left + iv.getWidth();
						rect.bottom = rect.top + iv.getHeight();

						// A probe carrying only the message id finds the stored entry through
						// indexOf, which relies on PhotoViewInfo's equals.
						PhotoViewInfo orgInfo = new PhotoViewInfo();
						orgInfo.setId("" + msg.get_id());
						PhotoViewInfo currInfo = photoHelper.photoList.get(photoHelper.photoList
								.indexOf(orgInfo));
						currInfo.setRect(rect);
					}
				}
			}
			
			// Runs on the list's thread after all rects are set: the callback shows the viewer.
			if(callback != null){
				callback.success();
			}
		}
	}
}
