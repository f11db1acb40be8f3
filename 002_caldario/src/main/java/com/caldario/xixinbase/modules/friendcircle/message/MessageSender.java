/*
 * Single shared entry point for friend-circle message operations, mostly forwarding to
 * FriendCircleRequests. Text posts go out directly; image and voice posts upload their files
 * first, and the upload callbacks then set the returned URLs on the message and send it. Praise,
 * reply and delete results go through PraiseCallback, ReplyCallback and CommentCallback, which
 * update the parent message's PraiseAndCommentData with the manager's user-info cache before
 * telling the caller. copyResultInfo is the shared step that writes the server's ID, time and seq
 * back onto a sent message.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import android.app.Activity;
import android.text.TextUtils;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.api.FriendCircleRequests;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.bean.ResultInfo;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.List;

public final class MessageSender {

	private static volatile MessageSender instance;

	private MessageSender() {

	}

	/**
	 * Double-checked lazy creation. The volatile field stops another thread from seeing a
	 * half-built instance. The lock is the FriendCircleMsgManager class object, not this class.
	 */
	public static MessageSender getInstance() {
		if (instance == null) {
			synchronized (FriendCircleMsgManager.class) {
				if (instance == null) {
					instance = new MessageSender();
				}
			}
		}
		return instance;
	}

	public void fetchMsgList(long classID, final ResultCallback callback) {
		FriendCircleRequests.queryNewMsg(classID, callback);
	}

	/**
	 * The operation code is forwarded unchanged; praiseMsg passes 3 and fills the classId slot
	 * with an author ID.
	 */
	public void sendMsgOperation(final int operation, String parentMsgId,
			long classId, ResultCallback rc) {
		FriendCircleRequests
				.sendPraise(operation, parentMsgId, classId, rc);
	}

	/**
	 * A null item does nothing, and an exception is only printed, so in both cases callback is
	 * never called. Example: an item with user ID 0 and parentAuthorID 7 sends 7.
	 */
	public void praiseMsg(final FriendGroupMsg item, long parentAuthorID,
			final BaseActivity context, final ResultCallback callback) {
		if (null != item) {
			try {
				// 消息没有作者ID时使用传入的作者ID
				long authorId = item.getUserID();
				if (authorId == 0)
					authorId = parentAuthorID;

				sendMsgOperation(3, item.getMessageID(), authorId,
						new PraiseCallback(this,item,context,callback));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Type 1 items send empty parent ID and parent author strings; other types send the parent ID
	 * and the parent author ID as a decimal string, e.g. 42 becomes "42". A null item sends
	 * nothing.
	 */
	public void deleteMsg(final FriendGroupMsg item,  final ResultCallback callback) {
		if (item != null) {
			int type = item.getType();
			String parentId = "";
			String parentAuthorId = "";
			String messageId = item.getMessageID();

			if (type != 1) {
				parentId = item.getParentID();
				parentAuthorId = item.getParentAuthorID() + "";
			}

			FriendCircleRequests.deleteMsg(messageId, parentId,
					parentAuthorId, type, callback);
		}
	}

	/**
	 * Issues a server delete for item; on success CommentCallback removes it from its parent's
	 * data in msgList. classId is the current user's ID from context.
	 */
	public void addCommentToParent(final FriendGroupMsg item, final BaseActivity context,
			final List<FriendGroupMsg> msgList, final ResultCallback callback) {
		if (null != item) {
			final long classId = context.getUserInfo().getUserId();
			final int type = item.getType();
			
			try {
				deleteMsg(item,new CommentCallback(this,type,
						msgList,item,context,
						classId,callback));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 回复某一条消息
	 * 
	 * @param parent
	 *            被回复的消息
	 * @param replyTo
	 *            回复的消息，与parent相同时不带回复消息ID
	 * @param replyMsgContent
	 *            回复的消息内容
	 * @param callback
	 */
	public void replyComment(final FriendGroupMsg parent, final FriendGroupMsg replyTo,
			String replyMsgContent, final ResultCallback callback) {
		if (parent != null&&replyTo != null) {
			String replyTold = replyTo.getMessageID();
			long authorId = replyTo.getUserID();
			
			if(replyTold != null && replyTold.equals(parent.getMessageID()))
				replyTold = null;
			
			// Uses operation 2, with parent's user as the parent author and replyTo's user as the
			// reply author; nothing is sent if either message is null.
			FriendCircleRequests.sendComment(2, parent.getMessageID(),
					parent.getUserID(), replyTold, authorId,
					replyMsgContent, callback);
		}
	}

	public void replyCommentIfValid(final BaseActivity context, final FriendGroupMsg item,
			final FriendGroupMsg replyTo, String replyMsgContent, final ResultCallback callback) {
		// Null or empty content, or a null item or replyTo, sends nothing and never calls
		// callback.
		if (null != item && null != replyTo && !TextUtils.isEmpty(replyMsgContent)) {
			final String msgId = item.getMessageID();
			replyComment(item, replyTo, replyMsgContent,					
					new ReplyCallback(this,item,msgId,context,
							replyMsgContent,
							replyTo,
							callback));

		}
	}

	/**
	 * 快捷操作，在列表中按ID查找被回复的消息并添加回复消息
	 * 
	 * @param context
	 * @param msgId
	 *            被回复的id
	 * @param replyTo
	 *            回复的消息
	 * @param replyMsgContent
	 * @param msgList
	 * @param callback
	 */
	public void replyToMsgInList(BaseActivity context, String msgId,
			FriendGroupMsg replyTo, String replyMsgContent, List<FriendGroupMsg> msgList,
			ResultCallback callback) {
		try {
			// The probe holds only the message ID with equalType 1; whether indexOf finds an entry
			// depends on how FriendGroupMsg.equals uses those fields. No match sends nothing.
			FriendGroupMsg item = new FriendGroupMsg();
			item.setMessageID(msgId);
			item.setEqualType(1);

			int position = msgList.indexOf(item);
			if (position != -1) {
				item = msgList.get(position);
				replyCommentIfValid(context, item, replyTo, replyMsgContent,
						callback);
			}
		} catch (Exception e) {
			// Any exception here, such as from a null msgList, is reported as failure code 0 with
			// the exception itself as the result.
			callback.failed(0, e);
		}
	}

	public void fetchFriendCircle(String classID, String id, String timeStamp,
			ResultCallback callback) {
		FriendCircleRequests.getRespMsg(classID, id, timeStamp,
				callback);
	}

	public void fetchMsgCount(long longLocalField, long longValue,
			int applyRecord, ResultCallback callback) {
		FriendCircleRequests.getNewMsg(longLocalField,
				applyRecord, callback);
	}

	public void fetchUserMsgs(long longLocalField, int seq,
			ResultCallback callback) {
		FriendCircleRequests.getOldMsg(longLocalField, seq,
				callback);
	}

	public void fetchMsgPage(long longLocalField, int longValue, int applyRecord,
			ResultCallback callback) {
		FriendCircleRequests.getUserOldMsg(longLocalField,
				longValue, applyRecord, callback);
	}

	public void uploadFiles(String[] filePathList, int fileType,
			ResultCallback callback, Activity activity) {
		FriendCircleRequests
				.uploadFiles(filePathList, fileType, callback, activity);
	}

	public void uploadVoiceMsg(final FriendGroupMsg item, final ResultCallback callback,
			Activity activity) {
		// The path array always has one slot; without a resource it stays null and is still
		// uploaded as file type 3.
		String[] filespath = new String[1];
		if (item.getResource() != null) {
			filespath[0] = item.getPath()[0];
		}
		uploadFiles(filespath, 3,
				new VoiceUploadCallback(this,item,callback), activity);
	}

	public void uploadImageMsg(final FriendGroupMsg item, final ResultCallback callback,
			Activity activity) {
		if(item != null){
			String[] filespath = item.getPath();
			// Without paths, firstPath stays empty and the array, even if null, is still passed to
			// uploadFiles as file type 1.
			String firstPath = "";
			if (filespath != null && filespath.length > 0) {// 图片分享有图
				firstPath = filespath[0];
			}
			uploadFiles(filespath, 1, new ImageUploadCallback(this,
					item, firstPath, callback), activity);			
		}
	}

	void copyResultInfo(Object resultObj, FriendGroupMsg item) {
		// The instanceof test already rejects null; any other result type leaves item untouched.
		if (resultObj != null && resultObj instanceof ResultInfo) {
			ResultInfo retult = (ResultInfo) resultObj;
			item.setMessageID(retult.getMessageID());
			item.setTime(retult.getSendTime());
			item.setSeq(retult.getSeq());
			item.setSendState(0);
		}
	}

	public void sendShuoShuo(final ShuoShuo item, final BaseActivity context,
			final ResultCallback callback) {
		final FriendGroupMsg mysMsg = MsgHelper.toFriendGroupMsg(item,
				context);
		final Resource resource = mysMsg.getResource();
		if (resource != null) {
			// Resource type 1 takes the picture path and 2 the voice path; any other type sends
			// nothing and never calls callback.
			int type = resource.getType();
			if (type == 1) {
				sendPicMsg(mysMsg, callback, context);
			} else if (type == 2) {
				sendVoiceMsg(mysMsg, callback, context);
			}
		} else {
			// Here the caller's callback is used directly, so copyResultInfo is not applied to
			// this message.
			FriendCircleRequests.sendMsg(mysMsg, callback);
		}

	}

	public void sendMsg(final FriendGroupMsg msg, final ResultCallback callback) {
		// Wrapping in SendCallback writes the server's ID, time and seq onto msg before the caller
		// hears of success.
		FriendCircleRequests.sendMsg(msg, new SendCallback(this,msg,callback));
	}

	/**
	 * Same upload as uploadImageMsg but with ImageMsgCallback, which sends without going through
	 * sendMsg; item is not null-checked here.
	 */
	public void sendPicMsg(final FriendGroupMsg item, final ResultCallback callback,
			BaseActivity context) {
		String[] filespath = item.getPath();
		String firstPath = "";
		if (filespath != null && filespath.length > 0) {// 图片分享有图
			firstPath = filespath[0];
		}
		FriendCircleRequests.uploadFiles(filespath, 1,
				new ImageMsgCallback(this,item,firstPath,
						callback), context);
	}

	/**
	 * Mirrors uploadVoiceMsg but calls FriendCircleRequests directly.
	 */
	public void sendVoiceMsg(final FriendGroupMsg item, final ResultCallback callback,
			BaseActivity context) {
		String[] filespath = new String[1];
		if (item.getResource() != null) {
			filespath[0] = item.getPath()[0];
		}
		FriendCircleRequests.uploadFiles(filespath, 3,

				new VoiceUploadCallback(this,item,callback), context);
	}

	public void queryNewMsg(long classId, long msgId) {
		// NewMsgQueryCallback notifies the manager only when new messages exist and the returned
		// ID differs from msgId.
		fetchMsgList(classId,
				new NewMsgQueryCallback(this,msgId));
	}

	public void fetchPraiseList(long msgId, int applyRecord,
			ResultCallback callback) {
		FriendCircleRequests.getUserNewMsg(msgId,
				applyRecord, callback);
	}

}
