/*
 * Wraps a send so that, on success, the server's ID, time and seq are copied onto the message
 * before the caller gets the raw result; failures pass through unchanged.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class SendCallback extends ResultCallback {

	final MessageSender sender;
	final FriendGroupMsg msg;
	final ResultCallback callback;

	SendCallback(MessageSender sender,FriendGroupMsg msg,ResultCallback callback){
		this.sender = sender;		
		this.msg = msg;
		this.callback = callback;
	}

	@Override
	public void success(Object resultObj)
	{
		sender.copyResultInfo(resultObj, msg);
			
		callback.success(resultObj);
	}

	@Override
	public void failed(int errCode, Object resultObj)
	{
		callback.failed(errCode, resultObj);
	}

}
