/*
 * Takes the first uploaded URL as both the voice message's resource and thumbnail, then sends it
 * through MessageSender.sendMsg with a VoiceSendCallback.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.List;

class VoiceUploadCallback extends ResultCallback {

	final MessageSender sender;
	final FriendGroupMsg item;
	final ResultCallback callback;

	VoiceUploadCallback(MessageSender sender, FriendGroupMsg item, ResultCallback callback)
	{
		this.sender = sender;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void success(Object resultObj)
	{
		List resultList = (List)resultObj;
		String url;
		// Any exception in these steps, such as a null or empty result list or a non-String entry,
		// is reported as code 0.
		try{
			url = (String)resultList.get(0);
			item.setResourceUrl(url);	
			item.setThumbnail(url);
			
			sender.sendMsg(item, new VoiceSendCallback(this));
		}catch(Exception e){
			if(callback != null)
				callback.failed(0, "上传语音失败");
		}
		
	}

	@Override
	public void failed(int resultCode, Object resultObj)
	{
		if(callback != null)
			callback.failed(resultCode, "上传语音失败");
	}

}
