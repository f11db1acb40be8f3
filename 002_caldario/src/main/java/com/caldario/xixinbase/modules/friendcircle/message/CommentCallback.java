/*
 * Handles the result of deleting a message. On success, unless the deleted item is type 1, it
 * finds the item's parent in the shared message list and takes the comment or praise out of the
 * parent's PraiseAndCommentData using the manager's user-info cache. The outer callback then gets
 * the result either way, and failures pass straight through.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgDataUpdater;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.List;
import java.util.Map;

class CommentCallback extends ResultCallback {

	final MessageSender sender;
	final int type;
	final List msgList;
	final FriendGroupMsg item;
	final BaseActivity context;
	final long classId;
	final ResultCallback callback;


	CommentCallback(MessageSender sender,int type,List msgList,FriendGroupMsg item,BaseActivity context,
			final long classId,ResultCallback callback)
	{
		this.sender = sender;
		this.type = type;
		this.msgList = msgList;
		this.item = item;
		this.context = context;
		this.classId = classId;
		this.callback = callback;
	}

	@Override
	public void success(Object resultObj)
	{
		// deleteMsg
		if(type != 1){
			// If the parent is not in msgList or has no praise and comment data, the local update
			// is skipped but success is still reported.
			FriendGroupMsg msg = MsgHelper.findMsgById(msgList,item.getParentID());
			PraiseAndCommentData data = msg == null ? null : msg.getPraiseAndCommentData();
			if(data != null){
				FriendCircleMsgManager manager = FriendCircleMsgManager.getInstance();
				Map<Long, BaseUserInfo> cache = manager.getUserInfoCache();	
				// Type 2 goes through removeComment; type 3 goes through removePraise with classId. Other
				// types change nothing.
				if(type == 2){
					// The last argument is the parent's author ID, not the deleted item's.
					MsgDataUpdater.removeComment(context, cache, item, data, msg.getUserID());
				}else if(type == 3){
					// classId here is the current user's ID, as captured by
					// MessageSender.addCommentToParent.
					MsgDataUpdater.removePraise(cache, item, classId, data);
				}		
			}
		}

		callback.success(resultObj);
	}

	@Override
	public void failed(int errCode, Object resultObj)
	{
		callback.failed(errCode, resultObj);
	}

}
