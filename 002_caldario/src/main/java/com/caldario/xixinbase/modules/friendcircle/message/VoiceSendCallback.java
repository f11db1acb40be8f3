/*
 * Last step of the voice path: on success it copies the server result onto the voice message and
 * notifies the caller, on failure it reports a fixed text, and a null callback is skipped.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.callback.ResultCallback;

class VoiceSendCallback extends ResultCallback {

	final VoiceUploadCallback uploadCallback;

	VoiceSendCallback(VoiceUploadCallback voiceuploadcallback)
	  {
		uploadCallback = voiceuploadcallback;
	  }
	@Override
	public void success(Object resultObj)
	{
		uploadCallback.sender.copyResultInfo(resultObj, uploadCallback.item);
			
		if(uploadCallback.callback != null)
			uploadCallback.callback.success(resultObj);
	}

	@Override
	public void failed(int resultCode, Object resultObj)
	{
		if(uploadCallback.callback != null)
			uploadCallback.callback.failed(resultCode, "发送语音消息失败");
	}

}
