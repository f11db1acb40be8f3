/*
 * Continues an image post after its files upload: the returned URLs are joined into the message's
 * resource URL, a thumbnail is chosen, and the message is sent through FriendCircleRequests
 * straight to the caller's callback, so no server result is copied onto the item here.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.api.FriendCircleRequests;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.util.AddressDatabase;

import java.util.List;

class ImageMsgCallback extends ResultCallback {
	final MessageSender sender;
	final FriendGroupMsg item;
	final String firstPath;
	final ResultCallback callback;

	ImageMsgCallback(MessageSender sender,FriendGroupMsg item,String firstPath,ResultCallback callback){
		this.sender = sender;		
		this.item = item;
		this.firstPath = firstPath;
		this.callback = callback;
	}

	@Override
	public void success(Object resultObj)
	{
		// A null upload result counts as a failure with code 0.
		if(resultObj != null){
			List resultList = (List)resultObj;
			int length = resultList.size();
			String url = AddressDatabase.joinUrls(resultList);						

			item.setResourceUrl(url);	
			// 只有一张图片时使用缩略图地址
			String thumbnail = length == 1 
					? MsgHelper.buildThumbnailUrl(url,
							MsgHelper.getThumbnailSuffix(firstPath)) : url;
			// For example, two uploaded images give a thumbnail equal to the whole joined URL
			// string.
			item.setThumbnail(thumbnail);
			item.setSendState(0);
			FriendCircleRequests.sendMsg(item,callback);
			
		}else{
			callback.failed(0, "发送图片消息失败");
		}
	}

	@Override
	public void failed(int resultCode, Object object)
	{
		callback.failed(resultCode, "发送图片消息失败");
	}
}
