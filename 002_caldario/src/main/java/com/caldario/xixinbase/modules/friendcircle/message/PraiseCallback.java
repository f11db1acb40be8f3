/*
 * Turns a successful praise request into a local praise entry on the liked message and hands that
 * entry, not the raw result, to the caller; failures are logged and forwarded unchanged.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.bean.ResultInfo;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgDataUpdater;
import com.caldario.xixinbase.ui.BaseActivity;

class PraiseCallback extends ResultCallback {

	final MessageSender sender;
	final FriendGroupMsg item;
	final BaseActivity context;
	final ResultCallback callback;
	PraiseCallback(MessageSender sender,FriendGroupMsg item,BaseActivity context,ResultCallback callback)
	{
		this.sender = sender;
		this.item = item;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void success(Object resultObj)
	{
		ResultInfo resultInfo;
		// The result must be a ResultInfo; a null result fails at getMessageID below.
		resultInfo = (ResultInfo)resultObj;
		
		// Created on demand so addPraise always has a data object to write into.
		if(item.getPraiseAndCommentData() == null)
			item.setPraiseAndCommentData(new PraiseAndCommentData());
		
		FriendGroupMsg parse = new FriendGroupMsg();
		// Type 3 entry with the current user as author, the server's ID and time, and item as
		// parent.
		parse.setType(3);
		parse.setUserID(context.getUserInfo().getUserId());
		parse.setMessageID(resultInfo.getMessageID());
		parse.setTime(resultInfo.getSendTime());				
		parse.setParentID(item.getMessageID());
		parse.setParentAuthorID(item.getUserID());
		MsgDataUpdater.addPraise(FriendCircleMsgManager.getInstance().getUserInfoCache(), parse, context.getUserInfo().getUserId(), item.getPraiseAndCommentData(), item.getUserID());
		callback.success(parse);
	}

	@Override
	public void failed(int resultCode, Object resultObj)	
	{
		Logger.debug("tt", " 赞失败！ " + resultCode + " " + resultObj);
		callback.failed(resultCode, resultObj);
	}
}
