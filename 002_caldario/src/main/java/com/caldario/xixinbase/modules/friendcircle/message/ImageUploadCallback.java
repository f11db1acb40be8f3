/*
 * Receives the uploaded image URLs, stores them and a thumbnail on the message, then sends it
 * through MessageSender.sendMsg with an ImageSendCallback that reads this object's fields. Failure
 * sets send state 2 and reports through a Handler post.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import android.os.Handler;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.util.AddressDatabase;

import java.util.List;

class ImageUploadCallback extends ResultCallback {
	final MessageSender sender;
	final FriendGroupMsg item;
	final String firstPath;
	final ResultCallback callback;

	ImageUploadCallback(MessageSender sender,FriendGroupMsg item,String firstPath,ResultCallback callback){
		this.sender = sender;		
		this.item = item;
		this.firstPath = firstPath;
		this.callback = callback;
	}

	@Override
	public void success(Object resultObj)
	{
		// A null result stops here without calling callback.
		if(resultObj != null){
			List resultList = (List)resultObj;
			int length = resultList.size();
			String url = AddressDatabase.joinUrls(resultList);						

			item.setResourceUrl(url);	
			// 只有一张图片时使用缩略图地址
			String thumbnail = length == 1 
					? MsgHelper.buildThumbnailUrl(url,
							MsgHelper.getThumbnailSuffix(firstPath)) : url;
			item.setThumbnail(thumbnail);
			sender.sendMsg(item,new ImageSendCallback(this));
			
		}
	}

	@Override
	public void failed(int resultCode, final Object resultObj)
	{
		item.setSendState(2);
		if(callback != null){
			// A Handler built with no Looper argument uses the current thread's Looper, so the
			// failure is delivered later on that thread's queue.
			Handler uiHandler = new Handler();
			uiHandler.post(new UploadFailRunnable(this, resultCode));
			
		}
	}

}
