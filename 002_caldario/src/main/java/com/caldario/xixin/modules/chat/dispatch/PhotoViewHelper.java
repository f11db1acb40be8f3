/*
 * Keeps the ordered list of photo entries for a chat and schedules the measurement of their screen
 * rectangles. The list is package-visible so PhotoRectTask can clear and set each entry's rect,
 * while the add, insert, remove and clear methods change its contents. computePhotoRects only
 * reads one offset and posts the work to the ListView, so the rects are ready only when the
 * callback runs.
 */
package com.caldario.xixin.modules.chat.dispatch;

import android.content.Context;
import android.view.Window;
import android.widget.ListView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixin.modules.chat.adapter.MessageListAdapter;
import com.caldario.xixinbase.bean.PhotoViewInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewHelper {

	List<PhotoViewInfo> photoList = new ArrayList<PhotoViewInfo>();

	private DisplayOptions imageOptions;

	private MessageListAdapter adapter;
	
	private int maxSize = 1100;

	public PhotoViewHelper(Context context) {
		// The cap is the screen height limited to 1100: a 1920 pixel screen gives 1100, an 800
		// pixel one keeps 800.
		maxSize = DeviceUtils.getScreenHeight() ;
		if(maxSize >= 1100){
			maxSize = 1100;
		}
		this.imageOptions = ImageLoadManager.getInstance()
				.createDefaultOptions()
				.cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(0)
                .showImageOnFail(0)
				.considerExifParams(false)
				.build();
	}

	public void insertPhotos(int index,List<PhotoViewInfo> pList){
		// index must lie between 0 and the current size, as List.addAll requires.
		if ((photoList != null)&&(pList != null))
			photoList.addAll( index,pList);
	}

    public void addPhoto(PhotoViewInfo pViewInfo){
        if ((photoList != null)&&(pViewInfo != null))
            photoList.add(pViewInfo);
    }


	public void removePhoto(PhotoViewInfo pViewInfo){
		if ((photoList != null)&&(pViewInfo != null))
			photoList.remove(pViewInfo );
	}

	public void clearPhotos(){
		if (photoList != null){
			photoList.clear();
		}
	}

	/**
	 * The offset is read on the calling thread. The rects are computed by a task posted to the
	 * list: it reads the list's rows on the list's own thread.
	 */
	public synchronized void computePhotoRects(Context context,ListView lv,List<MessageData> messageList, int firstVisPos, int visCount,final ResultCallback callback,
                                  final MessageListAdapter adapter) {

		// context must be a BaseActivity; the offset is the top of the window's content view,
		// passed to the task as topOffset.
		final BaseActivity activity = (BaseActivity) context;
		this.adapter = adapter;

		int statusBarHeight = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();

        lv.post(new PhotoRectTask(PhotoViewHelper.this, messageList, firstVisPos, visCount, lv, statusBarHeight, callback));
	}
	
	public List<PhotoViewInfo> getPhotoList() {
		return photoList;
	}
}
