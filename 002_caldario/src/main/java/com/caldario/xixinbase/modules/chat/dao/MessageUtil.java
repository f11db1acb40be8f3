/*
 * Turns incoming cloud messages and relation notifications into stored session and message rows,
 * and rebuilds message content for sending and for reading back from the database. An incoming
 * chat message takes two steps. First, buildSessionHistory drops duplicates, resolves the peer and
 * saves the session. Then createMessageData uses that saved session's ID to insert the message
 * row. Notifications enter through fromNotification, which picks a builder that writes a title,
 * creates or updates the session, and inserts a content type 11 row through buildNotificationData.
 * The static messageSeq counter is shared by both steps and is added to second-based timestamps.
 */
package com.caldario.xixinbase.modules.chat.dao;

import android.database.Cursor;
import android.util.Log;

import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.msgcloud.CloudClient;
import com.caldario.msgcloud.client.proto.CloudMessage;
import com.caldario.msgcloud.client.proto.CloudMessageBuilder;
import com.caldario.msgcloud.storage.proto.CloudMessageRecord;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.BaseManager;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.Notification.NotifiType;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.tcp.proto.ImMessage;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.util.TextUtil;

import java.io.File;
import java.util.List;

/**
 * Stateless apart from the static messageSeq counter; every member is static, so callers use the
 * class directly.
 */
public class MessageUtil extends BaseManager{

	/**
	 * Builds an outgoing message from already parsed content and inserts it at once, so the row
	 * exists before any send. The method is synchronized on the class, as buildChatMessage is.
	 * When isRepeat is true, the send status 1 set by buildChatMessage is replaced with 3.
	 */
	public static synchronized MessageData buildMessageWithContent(
			SessionHistory sessionHistory, MsgContent msgContent, BaseItem toItem, boolean isRepeat) {
		MessageData data = buildChatMessage(sessionHistory, msgContent.getContentType(), toItem);
		if(isRepeat){
			data.setMsgSendStatus(3);
		}
		if (msgContent != null) {
			data.setMsgContent(msgContent);
			data.setDescription(msgContent.getDescriptionInfo());
		}
		// The full content bytes are serialized only for the insert and then cleared, so the
		// returned object holds parsed content plus the new row ID.
		data.setMsgBytesContent(getContentBytes(data, true));
		long id=MessageDao.insertMessage(data);// 写入数据库
		data.setMsgBytesContent(null);
		data.set_id(id);// 完成插入
		return data;
	}
	
	/**
	 * Returns null without writing anything when the message is already stored or when a group
	 * session should not be kept. Otherwise it returns the saved session, whose _id
	 * createMessageData needs.
	 */
	public static SessionHistory buildSessionHistory(CloudMessage cloudMessage, ImMessage imMessage) {
		SessionHistory sessionHistory = new SessionHistory();
		int friendId = cloudMessage.getSenderId();
		int groupID = cloudMessage.getGroupId();
		
		// 如果已经存在该message的记录，则不添加
		int count = MessageDao.countMessagesById(cloudMessage.getMsgId() + cloudMessage.getSenderId());
		// The lookup key is the message ID concatenated with the sender ID, the same form
		// createMessageData stores. For example, ID "abc" from sender 42 is checked as "abc42".
		if(count > 0) {
			FileUtils.logInfo("Repetition MsgId=" + cloudMessage.getMsgId());
			Logger.info("chatService", "Repetition MsgId=" + cloudMessage.getMsgId());
			return null;
		}
		
		// Incoming messages start as unread with sound on. Both flags are reset to 0 below when
		// the current user is the sender.
		sessionHistory.setIsPlayMusic(1);
		sessionHistory.setUnreadMsg(1);
		
		// 如果是自己发出去的消息
		if(friendId == TcpManager.getInstance().getCurrentUser().getUserId()) {
			// 单聊的消息可能是直接发给了某个好友
			if(groupID == 0 && !(cloudMessage.getReceiverIds() == null || cloudMessage.getReceiverIds().isEmpty())) {
				// For a one-to-one message the current user sent, the session is keyed by the
				// first receiver rather than by the user themself.
				friendId = cloudMessage.getReceiverIds().get(0);
			}
			
			sessionHistory.setUnreadMsg(0);
			sessionHistory.setIsPlayMusic(0);
		}
		
		// Looked up with the possibly swapped friendId. It supplies the private chat name and
		// avatar, and the sender prefix for group previews.
		BaseUserInfo userInfo = RelationDB.getInstance().queryUserInfoAll(friendId);
		
		// Message types 1004 and 1005 take their name and avatar from the public account table.
		// Types 1009 and 1008 map to fixed session user IDs 1 and 2 with fixed names. Group ID 0
		// means a private chat of session type 6. Anything else is a group session.
		if (cloudMessage.getMsgType() == 1005 || cloudMessage.getMsgType() == 1004) {
			PublicAccountInfo pubAccountBean = RelationDB.getInstance().queryPublicAccountInfoByPublicId(friendId);
			sessionHistory.setUserId(friendId);
			if (pubAccountBean != null) {
				sessionHistory.setUserName(pubAccountBean.getPublicName());
				sessionHistory.setAvatar(pubAccountBean.getBaseAvatar());
			}
		} else if(cloudMessage.getMsgType() == 1009){
			sessionHistory.setUserId(1);
			sessionHistory.setUserName("移动广播");
		} else if (cloudMessage.getMsgType() == 1008) {
			sessionHistory.setUserId(2);
			sessionHistory.setUserName("作业通知");
		} else if (groupID == 0) {// 私聊
			sessionHistory.setUserId(friendId);
			sessionHistory.setSessionType(6);
			if(userInfo != null) {
				sessionHistory.setUserName(userInfo.getUserName());
				sessionHistory.setAvatar(userInfo.getAvatar());
			}
		} else {//群组(班级和讨论组)通知
			boolean needSaveSession = StorageUtils.getBooleanPref(AppConfig.getPrefKey(), true);
			// Since && binds tighter than ||, this returns null when the preference is false, or
			// when both groupID < 70000000 and the group type is 4.
			if (!needSaveSession || groupID < 70000000 && cloudMessage.getGroupType() == 4) {
				return null;
			}
			
			sessionHistory.setUserId(groupID);
			sessionHistory.setSessionType(SessionHistory.getSessionTypeByGroupType(cloudMessage.getGroupType()));
			GroupInfo groupBean = new GroupInfo();
			// The new GroupInfo above is replaced by the query result, which may be null; in that
			// case the name and avatar stay unset.
			groupBean = RelationDB.getInstance().queryGroupInfo(
					sessionHistory.getSessionType(), sessionHistory.getUserId());
			if (groupBean != null) {
				sessionHistory.setUserName(groupBean.getClassName());
				sessionHistory.setAvatar(groupBean.getClassAvatar());
				
				// Class type 5 replaces the group avatar with the fixed key "class_school_avatar".
				if (groupBean.getClassType() != null 
						&& groupBean.getClassType() == 5) {
					sessionHistory.setAvatar("class_school_avatar");
				}
			}
			
		}
		
		String strPrefix = "";
		// Only group chat messages whose sender is known get a "name:" prefix, for example "Li:"
		// followed by the preview.
		if(shouldShowSenderName(cloudMessage.getMsgType(), groupID) && userInfo != null) {
			strPrefix = (userInfo.getUserName() + ":");
		}
		String strSuffix;
		// With no ImMessage the suffix is empty. With an empty description the suffix falls back
		// to a bracketed label by content type; for example, content type 1 gives "[图片]".
		if (imMessage == null || "".equals(imMessage.getDescription())) {
			strSuffix = imMessage == null ? "" : getContentPreview(imMessage.getContentType());
		} else {
			strSuffix = new String(imMessage.getDescription());
			// Carriage returns are turned into newlines before TextUtil.formatText runs on the
			// description.
			strSuffix = strSuffix.replaceAll("[" + "\r" + "]", "\n");
			strSuffix = TextUtil.formatText(strSuffix);
		}
		sessionHistory.setMsgContent(strPrefix + strSuffix);
		
		sessionHistory.setMsgType(cloudMessage.getMsgType());
		// Converts seconds to milliseconds and adds the current messageSeq without advancing it.
		// For example, timestamp 100 with messageSeq 7 gives 100007.
		sessionHistory.setModifyTime(cloudMessage.getTimestamp()*1000L + messageSeq);
		// For the special message types, this overrides any session type chosen above. Type 1005
		// also notifies the subscribe session before the session is saved.
		switch (cloudMessage.getMsgType()) {
			// 公共帐号消息
			case 1004 :
				sessionHistory.setSessionType(17);
				break;

			case 1008:
				sessionHistory.setSessionType(19);
				break;

			case 1009:
				sessionHistory.setSessionType(20);
				break;
			case 1005:
				sessionHistory.setSessionType(16);
				SessionDao.notifySubscribeSession(sessionHistory, true);
				break;
		}
		sessionHistory = SessionHistoryDao.saveOrUpdate(sessionHistory);
		return sessionHistory;
	}
	
	/**
	 * Returns false for the four public, broadcast and notice message types, and for every private
	 * chat (group ID 0).
	 */
	private static boolean shouldShowSenderName(int msgType, int groupID) {
		// 公共帐号消息
		if (msgType == 1005 ||
				msgType == 1004 ||
				msgType == 1008 ||
				msgType == 1009 ||
				groupID == 0) {//单聊的消息
			return false;
		}
		return true;
	}
	
	/**
	 * 获得消息的预览(最后一条消息)
	 */
	public static String getContentPreview(int msgType) {
		
		// Any content type not listed, text included, gives an empty preview.
		String strContentPrefix = "";
		if(msgType == 2) {
			strContentPrefix = "[音频]";
		}
		else if(msgType == 1) {
			strContentPrefix = "[图片]";
		}
		else if(msgType == 6) {
			strContentPrefix = "[位置信息]";
		}
		else if(msgType == 12) {
			strContentPrefix = "[拍拍答疑]";
		}
		else if(msgType == 3) {
			strContentPrefix = "[视频]";
		} else if (msgType == 7){
			strContentPrefix = "[音乐]";
		} else if (msgType == 16){
			strContentPrefix = "[文件]";
		}
		
		return strContentPrefix;
	}
	
	/**
	 * Returns null and does nothing when imMessage is null; the sequence counter is not advanced
	 * in that case. sessionHistory must already be saved, because its _id becomes the message's
	 * session ID.
	 */
	public static MessageData createMessageData(CloudMessage cloudMsg, ImMessage imMessage,
			SessionHistory sessionHistory) {
		MessageData data = null;
		if (imMessage != null) {
			messageSeq++;
			// Keeps messageSeq in 0 to 100: from 100 the increment reaches 101, which resets to 0.
			if (messageSeq > 100) {
				messageSeq = 0;
			}
			int friendId = cloudMsg.getSenderId();
			data = new MessageData();
			data.setSessionID(sessionHistory.get_id());
			data.setUserId(friendId);
			// Same ID concatenation that buildSessionHistory checks, so a redelivered message is
			// recognised as a duplicate.
			data.setMsgID(cloudMsg.getMsgId() + cloudMsg.getSenderId());
			data.setMsgType(cloudMsg.getMsgType());
			// Uses the freshly advanced sequence. Two messages arriving in the same second at
			// timestamp 50 with sequences 3 and 4 get 50003 and 50004.
			data.setCreatTime(cloudMsg.getTimestamp() * 1000L + messageSeq);
			data.setContentType(imMessage.getContentType());
			data.setSession(sessionHistory);
			data.setIsRead(2);
			data.setReserve("");
			if (imMessage.getMachineRoomIp() != null) {
				data.setMachineRoomIp(imMessage
						.getMachineRoomIp());
			}
			data.setMachineRoomIp(imMessage.getMachineRoomIp());
			BaseUserInfo userInfo = RelationDB.getInstance().queryUserInfoAll(friendId);
			if (userInfo != null) {
				data.setAvatar(userInfo.getAvatar());
				if(userInfo.getUserName() != null) {
					data.setUserName(userInfo.getUserName());
				}
			}
			
			// The raw content is parsed in partial mode. When the envelope carries no description,
			// the parsed content's own description is used instead.
			data.setMsgBytesContent(imMessage.getContent().toByteArray());
			fillMsgContent(data, false);
			if (imMessage.getDescription() == null
					|| "".equals(imMessage.getDescription())) {
				data.setDescription(data.getMsgContent().getDescriptionInfo());
			} else {
				data.setDescription(imMessage.getDescription());
			}
			// For media and file types (content types 1, 2, 3 and 16), the raw bytes are replaced
			// with a full re-serialization before the insert. Other types store the incoming bytes
			// as received.
			fillMsgBytes(data);
			long id=MessageDao.insertMessage(data);// 写入数据库
			data.setMsgBytesContent(null);
			data.set_id(id);// 完成插入
			// File messages (content type 16) also queue a download task once the row ID is known.
			if (data.getContentType() == 16) {
				submitMessageTask(data);
			}
		}
		return data;
	}
	
	public static void submitMessageTask(MessageData data) {
		// Wraps the message in a FileDownloadTask and hands it to the shared TaskExecutor.
		TaskExecutor.getInstance().execute(new FileDownloadTask(data), 10);
	}
	
	/**
	 * Copies thirteen stored fields into a new CloudMessage builder. The message ID and receiver
	 * IDs are not among them.
	 */
	public static CloudMessage toCloudMessage(CloudMessageRecord cloudMessageRecord) {
		CloudMessageBuilder builder = CloudMessage.newBuilder();
		
		builder.setMsgType(cloudMessageRecord.getMsgType());
		builder.setSenderId(cloudMessageRecord.getSenderId());
		builder.setGroupId(cloudMessageRecord.getGroupId());
		builder.setContentType(cloudMessageRecord.getContentType());
		builder.setContentBytes(cloudMessageRecord.getContentBytes());
		builder.setServerIp(cloudMessageRecord.getServerIp());
		builder.setSessionId(cloudMessageRecord.getSessionId());
		builder.setUniqueCode(cloudMessageRecord.getUniqueCode());
		builder.setExtra(cloudMessageRecord.getExtra());
		builder.setSeq(cloudMessageRecord.getSeq());
		builder.setCloudKey(cloudMessageRecord.getCloudKey());
		builder.setGroupType(cloudMessageRecord.getGroupType());
		builder.setTimestamp(cloudMessageRecord.getTimestamp());
		
		return builder.build();
	}
	
	/**
	 * Does nothing when no bytes are present. The factory chooses the content class by content
	 * type, and fullContent is passed through to decide how much is parsed.
	 */
	public static void fillMsgContent(MessageData _chatMessage,
			boolean fullContent) {
		if (_chatMessage.getMsgBytesContent() != null) {
			MsgContent msgContent = MsgContentFactory
					.createContent(_chatMessage.getContentType());
			msgContent.setContentBytes(_chatMessage.getMsgBytesContent(),
					fullContent);
			_chatMessage.setMsgContent(msgContent);
		}
	}
	
	/**
	 * Builds the wire envelope around the partial content form; the database keeps the full form.
	 * The message must already have its msgContent set.
	 */
	public static byte[] buildMessageBytes(MessageData _chatMessage) {
		ImMessage.Builder builder = ImMessage.newBuilder();
		builder.setContentType(_chatMessage.getContentType());
		if (_chatMessage.getDescription() != null) {
			builder.setDescription(_chatMessage.getDescription());
		}
		builder.setContent(com.google.protobuf.ByteString.copyFrom(getContentBytes(_chatMessage, false)));
		builder.setClientId(CloudClient.getInstance().getClientId());
		return builder.build().toByteArray();
	}
	
	/**
	 * Throws if msgContent is null. Pass true for the stored form and false for the network form.
	 */
	public static byte[] getContentBytes(MessageData _chatMessage,
			boolean fullContent) {
		return _chatMessage.getMsgContent().getContentBytes(fullContent);
	}
	
	/**
	 * Returns null when a message with this notification's ID is already stored. The two delete
	 * notification types only update stranger sessions and always return null.
	 */
	public static MessageData fromNotification(Notification notification) {
		MessageData message = null;
		
		if(MessageDao.countMessagesById(notification.getMsgId()) <= 0) {
			switch(notification.getMsgType()) {
				case NotifiType.MSG_TYPE_QUN_JOINED_IN:
					message = buildJoinGroupMessage(notification);
					break;
				case NotifiType.MSG_TYPE_QUN_EXIT:
					message = buildQuitGroupMessage(notification);
					break;
				case NotifiType.MSG_TYPE_QUN_T_EXIT:
					message = buildRemovedFromGroupMessage(notification);
					break;
				case NotifiType.MSG_TYPE_QUN_DISMISS:
					message = buildGroupDissolvedMessage(notification);
					break;
				case NotifiType.MSG_TYPE_QUN_MODIFY:
					message = buildGroupRenameMessage(notification);
					break;
				case NotifiType.MSG_TYPE_FRIEND_VERIFY:
				case NotifiType.MSG_TYPE_FAMILY_HANDLE:
					message = buildFriendApprovalMessage(notification);
					break;
				case NotifiType.MSG_TYPE_FRIEND_DELETE:
				case NotifiType.MSG_TYPE_FAMILY_DELETE:
				    updateStrangerSession(notification);
				break;
				default:
					break;
			}
			
			// A result whose _id is 0 is discarded, so only messages carrying a nonzero row ID
			// reach the caller.
			if(message != null && message.get_id() == 0) {
				message = null;
			}
		}
		
		return message;
	}
	
	private static MessageData buildJoinGroupMessage(Notification notification) {
		// temu carries only the current user's ID. It serves as the probe for contains checks on
		// the operator and target lists.
		BaseUserInfo temu = new BaseUserInfo();
		temu.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());
		if(notification.getReoptUsers() != null && notification.getOptUsers() != null
				&& notification.getReoptUsers().size() > 0 &&
				notification.getOptUsers().size() > 0 ){
		
			// 自己触发的操作
			if(notification.getOptUsers().contains(temu)) {
				// When the current user is the operator and opttm is 4 or 5, no message is made.
				if(notification.getOpttm() == 5 
						|| notification.getOpttm() == 4){
					return null;
				}
				if(notification.getMsgDesc().getQunType() == 2){
					//讨论组
					String msgTitle = "你邀请 ";
					// Joins the names of the invited users other than the current user, each
					// followed by "、". For example, invitees [A, self, B] give "你邀请 A、B、" before
					// trimming.
					for (BaseUserInfo useInfo : notification.getReoptUsers()) {
						if(useInfo.getUserId() != temu.getUserId() ){
							msgTitle += useInfo.getUserName() + "、";
						}
					}
					// Drops the final character, which is the trailing "、", so the example becomes
					// "你邀请 A、B加入讨论组".
					msgTitle = msgTitle.substring(0, msgTitle.length() - 1);
					msgTitle += "加入讨论组";
					notification.setMsgTitle(msgTitle);

				}else if(notification.getMsgDesc().getQunType() == 1){
					// 自己同意了加入该群的申请
					String msgTitle = "你同意 " + notification.getReoptUsers().get(0).getUserName() + " 加入该群";
					notification.setMsgTitle(msgTitle);
				}
			}else{
				//不是自己触发的操作，是别人触发的加群操作
				if(notification.getReoptUsers().contains(temu)){
				
					
					//此操作是加入群
						if(notification.getMsgDesc().getQunType() == 2){
							//讨论组
							String msgTitle = notification.getOptUsers().get(0).getUserName() + "邀请你、";
							for (BaseUserInfo useInfo : notification.getReoptUsers()) {
								if(useInfo.getUserId() != temu.getUserId() ){
									msgTitle += useInfo.getUserName() + "、";
								}
							}
							// The opening "邀请你、" already ends with a separator, so when no other
							// users were invited, the trim removes that one.
							msgTitle = msgTitle.substring(0, msgTitle.length() - 1);
							msgTitle += "加入讨论组";
							notification.setMsgTitle(msgTitle);

						}else if(notification.getMsgDesc().getQunType() == 1){
							//群
							String msgTitle = notification.getOptUsers().get(0).getUserName() + " 同意你加入该群";
							notification.setMsgTitle(msgTitle);
						}
					
					
				}else{
					
					// 是别人同意别人，同意加群操作，别的人加入该群 ，不包含自己，
					if(notification.getMsgDesc().getQunType() == 1){
						//群
						String msgTitle =  notification.getReoptUsers().get(0).getUserName() + " 加入该群";
						notification.setMsgTitle(msgTitle);
					}
					
					if(notification.getMsgDesc().getQunType() == 2){
						//讨论组
						String msgTitle =  notification.getOptUsers().get(0).getUserName() + "邀请 ";
						// When a third party invites others, every target is listed, with no
						// skipping.
						for (BaseUserInfo useInfo : notification.getReoptUsers()) {
								msgTitle += useInfo.getUserName() + "、";
						}
						msgTitle = msgTitle.substring(0, msgTitle.length() - 1);
						msgTitle += "加入讨论组";
						notification.setMsgTitle(msgTitle);
					}
					
				}
			}
		}else{

			// 请求是别人同意的自己
			if(notification.getOptUsers() != null && notification.getOptUsers().size() > 0){
			// Reached when either list is null or empty. If the operator list has entries, the
			// title names its first user; the opttm 4 or 5 check still suppresses the user's own
			// action.
			if(notification.getOptUsers().contains(temu)) {
					if(notification.getOpttm() == 5 
							|| notification.getOpttm() == 4){
						return null;
					}	
				}
			String msgTitle = notification.getOptUsers().get(0).getUserName() + " 加入该群";
			notification.setMsgTitle(msgTitle);
			
			}
		
		}
		
		// If no branch above set a title, the notification keeps whatever title it arrived with.
		return buildNotificationMessage(notification);
	}
	
	/**
	 * When the current user is the one who quit, no message is made; the group session's status
	 * may be updated asynchronously. Class groups (group type 3) go to the class builder. Group
	 * types other than 1 to 3 end up with an empty title.
	 */
	private static MessageData buildQuitGroupMessage(Notification notification) {
		BaseUserInfo temu = new BaseUserInfo();
		temu.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());
		
		if(notification.getOptUsers() != null ){
			if (notification.getOptUsers().contains(temu)){
				// Unless opttm is 5, the group's session is updated with -1 and 2 before returning
				// null.
				if(notification.getOpttm() != 5 
						|| notification.getOpttm() == 4){
					SessionDao.updateMsgStatusAsync(notification.getMsgDesc().getQunId(), SessionHistory.getSessionTypeByGroupType(notification.getMsgDesc().getQunType()), -1, 2);
				}
				return null;
			}
			String msgTitle = "";
			if(notification.getMsgDesc().getQunType() == 1){
				msgTitle = notification.getOptUsers().get(0).getUserName() + " 退出该群";		
			}
			if(notification.getMsgDesc().getQunType() == 2){
				msgTitle = notification.getOptUsers().get(0).getUserName() + " 退出了讨论组";		
			}
			
			if(notification.getMsgDesc().getQunType() == 3) {
				String optName=notification.getOptUsers().get(0).getUserName() + " 退出了该班级" ;
				notification.setMsgTitle(optName);
				
				return buildClassNotificationMessage(notification);
			}
			
			

			notification.setMsgTitle(msgTitle);
		}
		return buildNotificationMessage(notification);
	}
	
	/**
	 * Covers three cases: the current user was removed, another user removed someone else, or the
	 * current user removed someone. Class groups (group type 3) go to the class builder in each
	 * case.
	 */
	private static MessageData buildRemovedFromGroupMessage(Notification notification) {
		BaseUserInfo temu = new BaseUserInfo();
		temu.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());
		
		if(	notification.getReoptUsers() != null && notification.getOptUsers() != null &&
				notification.getReoptUsers().size() > 0 &&
				notification.getOptUsers().size() > 0) {
			String msgTitle = "";
			// 被踢出群
			if (notification.getReoptUsers().contains(temu)){
				if(notification.getMsgDesc().getQunType() == 2){
					//讨论组
					msgTitle = "你被 " + notification.getOptUsers().get(0).getUserName() + " 移出讨论组"; 
				}else if(notification.getMsgDesc().getQunType() == 1){
					//群
					msgTitle = "你被 " + notification.getOptUsers().get(0).getUserName() + " 移出该群"; 
				}else if(notification.getMsgDesc().getQunType() == 3) {
					notification.setMsgTitle("你被 " + notification.getOptUsers().get(0).getUserName() + " 移出该班级");
					return buildClassNotificationMessage(notification);
				}
			 // 别人把其他人移出
			}else if(!notification.getOptUsers().contains(temu)){ 
				if(notification.getMsgDesc().getQunType() == 2){
					//讨论组
					msgTitle = notification.getOptUsers().get(0).getUserName() + " 把 " + notification.getReoptUsers().get(0).getUserName()+ " 移出讨论组"; 
				}else if(notification.getMsgDesc().getQunType() == 1){
					//群
					msgTitle = notification.getOptUsers().get(0).getUserName() + " 把 " + notification.getReoptUsers().get(0).getUserName()+ " 移出了该群"; 
				}else if(notification.getMsgDesc().getQunType() == 3) {
					notification.setMsgTitle(notification.getOptUsers().get(0).getUserName() + " 把 " + notification.getReoptUsers().get(0).getUserName()+ " 移出了该班级");
					return buildClassNotificationMessage(notification);
					
				}
			}else{
				// 是自己踢除其他人
				if(notification.getOpttm() == 5 
						|| notification.getOpttm() == 4){
					return null;
				}
				if(notification.getMsgDesc().getQunType() == 2){
					//讨论组
					msgTitle = "你把 " + notification.getReoptUsers().get(0).getUserName() + " 移出讨论组"; 
				}else if(notification.getMsgDesc().getQunType() == 1){
					//群
					msgTitle = "你把 " + notification.getReoptUsers().get(0).getUserName() + " 移出该群"; 
				}else if(notification.getMsgDesc().getQunType() == 3) {
					notification.setMsgTitle("你把 " + notification.getReoptUsers().get(0).getUserName() + " 移出该班级");
					return buildClassNotificationMessage(notification);
				}
			}
			notification.setMsgTitle(msgTitle);
		}
		return buildNotificationMessage(notification);
	}
	
	/**
	 * The title always uses discussion-group wording whatever the group type. A null msgDesc or
	 * null operator list leaves the title unchanged.
	 */
	private static MessageData buildGroupRenameMessage(Notification notification) {
		BaseUserInfo temu = new BaseUserInfo();
		temu.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());
		
		String msgTitle = "";
		if(notification.getOptUsers() != null && notification.getMsgDesc() != null){
			if(notification.getOptUsers().contains(temu)) {
				if(notification.getOpttm() == 5 
						|| notification.getOpttm() == 4){
					return null;
				}
			
				msgTitle = " 你修改讨论组名称为 " + "\"" + notification.getMsgDesc().getQunName() + "\"";
			}else{
				msgTitle = notification.getOptUsers().get(0).getUserName() + " " + "修改讨论组名称为 " + "\"" + notification.getMsgDesc().getQunName() +"\"";
			}
			notification.setMsgTitle(msgTitle);
		}
		return buildNotificationMessage(notification);
	}
	
	/**
	 * When the current user dissolved the group, the session status may be updated and no message
	 * is made. Only group type 1 gets a dissolve title; type 3 goes to the class builder, and the
	 * others get an empty title.
	 */
	private static MessageData buildGroupDissolvedMessage(Notification notification) {
		BaseUserInfo temu = new BaseUserInfo();
		temu.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());
		
		String msgTitle = "";
		if(notification.getOptUsers() != null){
			if(notification.getOptUsers().contains(temu)) {
				if(notification.getOpttm() != 5 
						|| notification.getOpttm() == 4){
					SessionDao.updateMsgStatusAsync(notification.getMsgDesc().getQunId(), SessionHistory.getSessionTypeByGroupType(notification.getMsgDesc().getQunType()), -1, 2);
				}
				return null;
			}else{
				if(notification.getMsgDesc().getQunType() == 1){
					//群
					msgTitle = notification.getOptUsers().get(0).getUserName() + " 已解散该群"; 
				}else if(notification.getMsgDesc().getQunType() == 3) {
					notification.setMsgTitle(notification.getOptUsers().get(0).getUserName() + " 已解散该班级");
					return buildClassNotificationMessage(notification);
				}
				notification.setMsgTitle(msgTitle);
			}
		}
		return buildNotificationMessage(notification);
	}
	
	/**
	 * Returns null when either user list is null, or when the current user approved with opttm 4
	 * or 5. Otherwise it builds a private session message: keyed by the requester when the current
	 * user approved, and by the approver in every other case.
	 */
	private static MessageData buildFriendApprovalMessage(Notification repNotification)
	{
	    MessageData data = null;
		BaseUserInfo localUser=new BaseUserInfo();
		localUser.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());
		if(repNotification.getOptUsers() != null && repNotification.getReoptUsers() != null){
		
			if(repNotification.getOptUsers().contains(localUser)) // 自己同意了陌生人
			{
				if(repNotification.getOpttm() == 5 
						|| repNotification.getOpttm() == 4){
					return null;
				}else{

					String name = repNotification.getReoptUsers().get(0).getUserName();
					
					if(repNotification.getMsgType() == NotifiType.MSG_TYPE_FAMILY_HANDLE)
					{
						repNotification.setMsgTitle("你同意了"+name+"的添加家人请求，你们现在可以聊天了");
					}
					else
					{
						repNotification.setMsgTitle("你同意了"+name+"的好友请求，你们现在可以聊天了");
					}
					
					// Turns the requester's session back into a normal one-to-one session (type 6
					// with 0) before the message is built.
					SessionHistoryDao.updateStranger(repNotification.getReoptUsers().get(0).getUserId(),6, 0);
					data = buildGroupMessageFromUser(repNotification, false);
				}
			}else{
				// 别人 同意了 自己
				if (repNotification.getReoptUsers().contains(localUser)) {
					String name = repNotification.getOptUsers().get(0).getUserName();
					//打招呼更改为单聊会话
					if(repNotification.getMsgType() == NotifiType.MSG_TYPE_FAMILY_HANDLE)
					{
						repNotification.setMsgTitle(name+"同意了你的添加家人请求，你们现在可以聊天了");
					}
					else
					{
						repNotification.setMsgTitle(name+"同意了你的好友请求，你们现在可以聊天了");
					}
					SessionHistoryDao.updateStranger(repNotification.getOptUsers().get(0).getUserId(),6, 0);

				}
				// Runs even when the current user is in neither list. In that case the title is
				// left as received, but a session and message are still created.
				data = buildGroupMessageFromUser(repNotification, true);
			}
		}

		return data;
	}
	
	private static void updateStrangerSession(Notification repNotification)
	{
		int updateId=0;
		BaseUserInfo localUser=new BaseUserInfo();
		localUser.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());
		if(repNotification.getOptUsers() != null && repNotification.getReoptUsers() != null){
			// 自己是被操作方
			if (repNotification.getReoptUsers().contains(localUser)) {
				// updateId stays 0 unless the current user was the target, and the value is passed
				// on as is.
				updateId=repNotification.getOptUsers().get(0).getUserId();
			}
			if(repNotification.getMsgType()==NotifiType.MSG_TYPE_FRIEND_DELETE){
				// Friend deletion passes 9 and family deletion passes 5, both with 4.
				ChatDao.getInstance().setSessionIsStanger(updateId, 4, 9);
			}else if(repNotification.getMsgType()==NotifiType.MSG_TYPE_FAMILY_DELETE){
				ChatDao.getInstance().setSessionIsStanger(updateId, 4, 5);

			}
		}
	}
	private static MessageData buildNotificationMessage(Notification notification){
		// The group ID is narrowed to int to key the session. Discussion groups (group type 2) get
		// session type 2 and all others get 1, with message type 1001.
		int sessionId = (int) notification.getMsgDesc().getQunId();
		int qunType = notification.getMsgDesc().getQunType();
		SessionHistory sessionItem = SessionDao.createOrUpdateSession(null, sessionId, notification.getMsgDesc().getQunName(), qunType == 2 ? 2 : 1, 1001, notification.getMsgTitle(), 0, 0,true);
		
		MessageData data = buildNotificationData(sessionItem, notification);
		// Runs after the notification row is inserted, and is called with 0 and the session's row
		// ID.
		SessionDao.deleteMessage(0, sessionItem.get_id());
		
		if(qunType == 2
				&& (notification.getMsgType() == NotifiType.MSG_TYPE_QUN_EXIT 
				|| notification.getMsgType() == NotifiType.MSG_TYPE_QUN_T_EXIT 
				|| notification.getMsgType() == NotifiType.MSG_TYPE_QUN_JOINED_IN)){
			List<BaseUserInfo> reoptList = notification.getReoptUsers();
			// An empty or null target list compares user ID 0, so the session info is refetched
			// unless the first target is the current user.
			BaseUserInfo user = (reoptList != null && !reoptList.isEmpty()) ? reoptList.get(0) : null;
			if((user != null ? user.getUserId() : 0) != TcpManager.getInstance().getCurrentUser().getUserId()){
				SessionDao.fetchSessionInfo(sessionItem);
			}
		}
		
		
		// Keeps the session's current status unless the current user was dismissed from the group
		// or removed from it (status 2), or was the one who joined (status 1).
		int status=sessionItem.getFriendDelStatus();
		if(notification.getMsgType() == NotifiType.MSG_TYPE_QUN_DISMISS){
			status=2;
		}else if(notification.getMsgType() == NotifiType.MSG_TYPE_QUN_T_EXIT){
			List<BaseUserInfo> reoptUsers = notification.getReoptUsers();
			BaseUserInfo temu = new BaseUserInfo();
			temu.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());		
			if(reoptUsers != null && reoptUsers.contains(temu)){
				status=2;
			}
		}else if(notification.getMsgType() ==NotifiType.MSG_TYPE_QUN_JOINED_IN){
			List<BaseUserInfo> reoptUsers = notification.getReoptUsers();
			BaseUserInfo temu = new BaseUserInfo();
			temu.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());		
			if(reoptUsers != null && reoptUsers.contains(temu)){
				status=1;

			}
		}
		
		SessionDao.updateSessionStatus(status, sessionItem.getSessionType(), sessionItem.getUserId());
		
		return data;
	}
	
	/**
	 * Same flow as buildNotificationMessage, but for class sessions of type 4 using the class
	 * avatar. The status changes follow the class-specific notification types.
	 */
	private static MessageData buildClassNotificationMessage(Notification notification){
		int sessionId = (int) notification.getMsgDesc().getQunId();
		String avator=notification.getMsgDesc().getQunAvatar();
		String name=notification.getMsgDesc().getQunName();
		SessionHistory sessionItem = SessionDao.createOrUpdateSession(avator, sessionId, name, 4, 1001, notification.getMsgTitle(), 0, 0, true);
		
		MessageData data = buildNotificationData(sessionItem, notification);
		SessionDao.deleteMessage(0, sessionItem.get_id());
		
		int status= sessionItem.getFriendDelStatus();
		if (notification.getMsgType()==NotifiType.MSG_TYPE_CLASS_DESTROY) {
			status=2;
		}else if (notification.getMsgType()==NotifiType.MSG_TYPE_CLASS_T_EXIT) {
			List<BaseUserInfo> reoptUsers = notification.getReoptUsers();
			BaseUserInfo temu = new BaseUserInfo();
			temu.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());		
			if(reoptUsers != null && reoptUsers.contains(temu)){
				status=2;
			}
		}else if (notification.getMsgType()==NotifiType.MSG_TYPE_CLASS_INVATE||notification.getMsgType()==NotifiType.MSG_TYPE_CLASS_JOINED_IN) {
			List<BaseUserInfo> reoptUsers = notification.getReoptUsers();
			BaseUserInfo temu = new BaseUserInfo();
			temu.setUserId(TcpManager.getInstance().getCurrentUser().getUserId());		
			if(reoptUsers != null && reoptUsers.contains(temu)){
				status=1;
			}
		}
		
		SessionDao.updateSessionStatus(status, sessionItem.getSessionType(), sessionItem.getUserId());
		
		return data;
	}
	
	
	/**
	 * Does nothing unless at least one of the three content columns is non-null. Content types 1
	 * to 3 are restored as media, and every other type as text.
	 */
	public static void restoreContentFromCursor(MessageData msg, Cursor cursor){
		if(cursor.getString(cursor.getColumnIndex("mediaUrl")) != null 
				|| cursor.getString(cursor.getColumnIndex("msgContent")) != null
				|| cursor.getString(cursor.getColumnIndex("mediaPath")) != null){
			switch (msg.getContentType()) {
			case 1: 
			case 2:
			case 3:
				restoreMediaContent(msg, cursor);
				break;
			default:
				restoreTextContent(msg, cursor);
				break;
			}
		}
	}
	
	private static void restoreMediaContent(MessageData msg, Cursor cursor) {
		// Content that is already set is kept, so restoring twice does not overwrite it. The cast
		// needs the factory to return a MediaInfo for types 1 to 3.
		if(msg.getMsgContent() == null) {
			MediaInfo mediaInfo = (MediaInfo) MsgContentFactory.createContent(msg.getContentType());
			mediaInfo.setLocalPath(cursor.getString(cursor.getColumnIndex("mediaPath")));
			mediaInfo.setMediaUrl(cursor.getString(cursor.getColumnIndex("mediaUrl")));
			mediaInfo.setMediaDuration(cursor.getInt(cursor.getColumnIndex("mediaDuration")));
			mediaInfo.setMediaSize(cursor.getInt(cursor.getColumnIndex("mediaDuration")));
			
			msg.setMsgContent(mediaInfo);
		}
	}
	
	private static void restoreTextContent(MessageData msg, Cursor cursor) {
		if(msg.getMsgContent() == null) {
			// Always builds the content for type 0 and fills it from the msgContent column alone,
			// whatever the message's own content type.
			TextInfo textInfo = (TextInfo) MsgContentFactory.createContent(0);
			textInfo.setContent(cursor.getString(cursor.getColumnIndex("msgContent")));
			
			msg.setMsgContent(textInfo);
		}
	}
	
	
	private static MessageData buildGroupMessageFromUser(Notification repNotification,boolean show)
	{
		
		String name = "";
		String avator="";
		int baseId=0;
		// With show true and a non-empty operator list, the session is keyed by the first
		// operator. Otherwise it uses the first target. If both lists are empty, the ID is 0 and
		// the name and avatar are empty.
		if(repNotification.getOptUsers() != null && repNotification.getOptUsers().size() > 0 && show)
		{
			baseId=repNotification.getOptUsers().get(0).getUserId();
			name = repNotification.getOptUsers().get(0).getUserName();
			avator=repNotification.getOptUsers().get(0).getAvatar();
		}
		else if (repNotification.getReoptUsers()!=null && repNotification.getReoptUsers().size()>0) {
			baseId=repNotification.getReoptUsers().get(0).getUserId();
			name = repNotification.getReoptUsers().get(0).getUserName();
			avator=repNotification.getReoptUsers().get(0).getAvatar();
		}
		
		SessionHistory sessionItem = SessionDao.createOrUpdateSession(avator, baseId, name, 6, 1001, repNotification.getMsgTitle(), 0, 0,true);
		MessageData data = buildNotificationData(sessionItem, repNotification);
		SessionDao.deleteMessage(0, sessionItem.get_id());
		
		return data;
	}
	
	public static MessageData buildNotificationData(SessionHistory sessionItem,Notification notification) {
		MessageData data = new MessageData();
		// Notification rows use content type 11, and their title becomes the description.
		data.setContentType(11);
		data.setDescription(notification.getMsgTitle());
		data.setMsgID(notification.getMsgId());
		data.setSessionID(sessionItem.get_id());
		// 10位的推送时间是秒，转换为毫秒
		if(String.valueOf(notification.getNotifyPushTime()).length() == 10){
			data.setCreatTime(notification.getNotifyPushTime()*1000L);
		}else{
			data.setCreatTime(notification.getNotifyPushTime());
		}
		data.setSession(sessionItem);
		
		// Inserts only when the ID is not yet stored; otherwise _id is left as it was, and
		// fromNotification drops the result.
		if(MessageDao.countMessagesById(data.getMsgID()) <= 0){
			data.set_id(MessageDao.insertMessage(data));// 写入数据库
		}
		
		return data;
	}
	
	private synchronized static MessageData buildChatMessage(
			SessionHistory sessionHistory, int msgContentType, BaseItem toItem) {
		MessageData data = new MessageData();
		// Outgoing messages are created with ID "0", send status 1, and a creation time on the
		// server clock. The user fields come from the target item.
		data.setMsgID("0");
		data.setSessionID(sessionHistory.get_id());
		data.setAvatar(sessionHistory.getAvatar());
		data.setUserName(toItem.getBaseName());
		data.setUserId((int) toItem.getBaseId());
		data.setContentType(msgContentType);
		data.setCreatTime(getServerTimeMillis());
		// Logs the server-minus-local clock difference in milliseconds, which equals the negated
		// time offset.
		Log.i("MessageUtil",getServerTimeMillis()-System.currentTimeMillis()+"");
		data.setReserve("");
		data.setMsgSendStatus(1);
		data.setMsgType(sessionHistory.getMsgType());
		data.setSession(sessionHistory);
		return data;
	}
	
	private static void fillMsgBytes(MessageData _chatMessage) {
		// Only image, audio, video and file content (types 1, 2, 3 and 16) are re-serialized in
		// full form; other types keep their bytes untouched.
		if (_chatMessage.getContentType() == 2
				|| _chatMessage.getContentType() == 3
				|| _chatMessage.getContentType() == 1
				|| _chatMessage.getContentType() == 16) {
			_chatMessage.setMsgBytesContent(getContentBytes(_chatMessage,
					true));
		}
	}
	 
	public static MessageData buildShareMessage(MessageData shareMsg,ArticlesInfo articlesInfo,int msgType) {
		MessageData messageData = null;
		try {
			// Starts from a copy of the message being shared so its session and user fields carry
			// over. If cloning is not supported, it falls back to an empty MessageData. The result
			// is not inserted into the database.
			messageData = (MessageData) shareMsg.clone();
		} catch (CloneNotSupportedException e) {
			messageData = new MessageData();
		}
		
		LinkInfo linkInfo = (LinkInfo) MsgContentFactory.createContent(8);

		// Null article fields become "", so the link content never holds null strings.
		String title = articlesInfo.getTitle() == null ? "" : articlesInfo.getTitle();
		linkInfo.setLinkURL(articlesInfo.getContentUrl() == null ? "" : articlesInfo.getContentUrl());
		linkInfo.setDescription(articlesInfo.getDescription() == null ? "" : articlesInfo.getDescription());
		linkInfo.setTitle(title);
		linkInfo.setMsgId(articlesInfo.getMsgId());
		linkInfo.setThumbPicUrl(articlesInfo.getPicUrl() == null ? "" : articlesInfo.getPicUrl());
		// The title is never null here, so the description is always "[分享:" + title + "]". For
		// example, "News" gives "[分享:News]", and an empty title gives "[分享:]".
		linkInfo.setDescription("[分享" + (title == null ? "" : (":" + title)) + "]");
		
		messageData.setMsgContent(linkInfo);
		messageData.setMsgType(msgType);
		messageData.setCreatTime(getServerTimeMillis());
		messageData.setDescription("[分享" + (title == null ? "" : (":" + title)) + "]");
		messageData.setContentType(8);
		return messageData;
	}
	
	public static ArticlesInfo toArticlesInfo(LinkInfo linkInfo) {
		// The article's message ID is not copied back; only the URL, description, title and
		// picture URL are.
		ArticlesInfo articlesInfo = new ArticlesInfo(); 
		String title = linkInfo.getTitle() == null ? "" : linkInfo.getTitle();
		articlesInfo.setContentUrl(linkInfo.getLinkURL() == null ? "" : linkInfo.getLinkURL());
		articlesInfo.setDescription(linkInfo.getDescription() == null ? "" : linkInfo.getDescription());
		articlesInfo.setTitle(title);
		articlesInfo.setPicUrl(linkInfo.getThumbPicUrl() == null ? "" : linkInfo.getThumbPicUrl());
		
		return articlesInfo;
	}
	
	/**
	 * Returns avatar itself when it is an existing file, the cache path only when contentType is 1,
	 * and "" otherwise. It never returns null.
	 */
	public static String resolveAvatarPath(String avatar,int contentType){
        String imagePath = "";
        if (avatar != null) {
            // The file check runs first, so an existing local path wins even when contentType is
            // 1.
            if(fileExists(avatar)){
                imagePath = avatar;
            } else if(contentType == 1) {
                 imagePath = ImageLoadManager.getInstance().getFilePath(avatar);
            }
        }
        return imagePath;
    }
	
	public static boolean fileExists(String path) {
		// A null path gives false instead of building a File.
		if (path != null) {
			File file = new File(path);
			return file.exists();
		}
		return false;
	}
	
	public static long getServerTimeMillis() {
		// Shifts local time by the offset kept in TcpManager. For example, local 10000 with offset
		// 300 gives 9700.
		return System.currentTimeMillis() - TcpManager.getInstance().getTimeOffset();
	}
	
	// 循环序号(0-100)，加在消息时间上以区分同一时间收到的消息
	public static int messageSeq = 0;
}
