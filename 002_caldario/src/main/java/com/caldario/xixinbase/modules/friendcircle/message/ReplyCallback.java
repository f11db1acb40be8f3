/*
 * Turns a successful reply request into a local type 2 comment on the replied-to message, adds it
 * to that message's PraiseAndCommentData via MsgDataUpdater with the manager's user-info cache,
 * and passes the new comment to the caller. Failures are logged and forwarded unchanged.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.bean.ResultInfo;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgDataUpdater;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.Map;

class ReplyCallback extends ResultCallback {

	final MessageSender sender;
	final FriendGroupMsg item;
	final String msgId;
	final BaseActivity context;
	final String replyMsgContent;
	final FriendGroupMsg replyTo;
	final ResultCallback callback;


	ReplyCallback(MessageSender sender,FriendGroupMsg item,String msgId,BaseActivity context,
			String replyMsgContent,final FriendGroupMsg replyTo,ResultCallback callback)
	{
		this.sender = sender;
		this.item = item;
		this.msgId = msgId;
		this.context = context;
		this.replyMsgContent = replyMsgContent;
		this.replyTo = replyTo;
		this.callback = callback;
	}

	@Override
	public void success(Object resultObj)
	{
		ResultInfo resultInfo;
		resultInfo = (ResultInfo)resultObj;
		PraiseAndCommentData praiseAndCommentData = item.getPraiseAndCommentData();
		// The data object is created, or given a main message ID, before the result is checked, so
		// this happens even when the result is null.
		if(praiseAndCommentData == null){
			praiseAndCommentData = new PraiseAndCommentData(msgId);
			item.setPraiseAndCommentData(praiseAndCommentData);
		}
		if(praiseAndCommentData.getMainMsgId() == null){
			praiseAndCommentData.setMainFgmId(msgId);
		}		
		
		// With a null result no comment is built and callback is never called.
		if(resultInfo != null){
			FriendGroupMsg replyMsg = new FriendGroupMsg();
			replyMsg.setType(2);										
			replyMsg.setUserID(context.getUserInfo().getUserId());
			replyMsg.setContent(replyMsgContent);	
			replyMsg.setMessageID(resultInfo.getMessageID());
			replyMsg.setTime(resultInfo.getSendTime());
			
			replyMsg.setParentID(item.getMessageID());				
			replyMsg.setParentAuthorID(item.getUserID());
			
			// A replyTo of type 1 leaves reply author and reply message ID unset, so the comment
			// only points at its parent.
			if(replyTo != null&&replyTo.getType() != 1){
				replyMsg.setReplyAuthorID(replyTo.getUserID());
				replyMsg.setReplyMessageID(replyTo.getMessageID());				
			}
			
			
			FriendCircleMsgManager manager = FriendCircleMsgManager.getInstance();
			Map<Long, BaseUserInfo> cache = manager.getUserInfoCache();	
			// Uses item's current data, which the steps above made non-null.
			MsgDataUpdater.addComment(context,cache, replyMsg, item.getPraiseAndCommentData(), item.getUserID());
			callback.success(replyMsg);
		}	
	}

	@Override
	public void failed(int errCode, Object resultObj)
	{
		Logger.debug("replyMsg", "消息回复失败：");	
		callback.failed(errCode, resultObj);
	}
}
