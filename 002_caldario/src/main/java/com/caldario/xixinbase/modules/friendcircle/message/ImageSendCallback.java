/*
 * Final step of the image path started by ImageUploadCallback: on success it copies the server's
 * result onto the shared item and notifies the caller, and on failure it sets the item's send
 * state to 2; a null callback is skipped.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.callback.ResultCallback;

class ImageSendCallback extends ResultCallback {
	final ImageUploadCallback uploadCallback;
	ImageSendCallback(ImageUploadCallback imageuploadcallback)
	  {
	    uploadCallback = imageuploadcallback;
	  }
	@Override
	public void success(Object resultObj)
	{
		uploadCallback.sender.copyResultInfo(resultObj, uploadCallback.item);
			
		if(uploadCallback.callback != null)
			uploadCallback.callback.success(resultObj);
	}

	@Override
	public void failed(int resultCode, Object object)
	{
		uploadCallback.item.setSendState(2);
		if(uploadCallback.callback != null)
			uploadCallback.callback.failed(resultCode, "发送图片消息失败");
	}

}
