package com.caldario.xixinbase.modules.chat.bean;

import android.text.SpannableStringBuilder;

import com.caldario.xixinbase.listener.BaseItem;

/**
 * One chat session (a row of session_istory): the peer (user, group, class, public account ...)
 * by userId and sessionType, its last message text and time, unread count and flags.
 */
public class SessionHistory implements BaseItem, Cloneable {
	private static final long serialVersionUID = 1L;

	private long _id;
	private int userId;
	private String userName;
	private String avatar;
	private int sessionType;
	private int msgType;
	private int contentType;
	private String msgContent;
	private long creatTime;
	private long modifyTime;
	private int unreadMsg;
	private int isOnlne;
	private int onlineType;
	private int institutionsId;
	private String institutionsName;
	private int deletelStatus;
	private long topMsg;
	private boolean newMsgNotify = true;
	private int friendDelStatus;
	private String draftMsg;
	private boolean stranger;
	private boolean shieldMsg;
	private int isPlayMusic;
	private int searchCount;
	/** The message a search hit opens the chat at. */
	private long msgId;
	private transient SpannableStringBuilder contentSpannableStringBuilder;

	/**
	 * Session type of a group type: 2 discussion group -> 2, 4 class -> 4, anything else -> 1
	 * (group).
	 */
	public static int getSessionTypeByGroupType(int groupType) {
		if (groupType == 2 || groupType == 4) {
			return groupType;
		}
		return 1;
	}

	@Override
	public long getBaseId() {
		return userId;
	}

	@Override
	public void setBaseId(long baseId) {
		this.userId = (int) baseId;
	}

	@Override
	public int getBaseType() {
		return sessionType;
	}

	@Override
	public String getBaseAvatar() {
		return avatar;
	}

	@Override
	public String getBaseName() {
		return userName;
	}

	public long get_id() { return _id; }
	public void set_id(long _id) { this._id = _id; }
	public int getUserId() { return userId; }
	public void setUserId(int userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getAvatar() { return avatar; }
	public void setAvatar(String avatar) { this.avatar = avatar; }
	public int getSessionType() { return sessionType; }
	public void setSessionType(int sessionType) { this.sessionType = sessionType; }
	public int getMsgType() { return msgType; }
	public void setMsgType(int msgType) { this.msgType = msgType; }
	public int getContentType() { return contentType; }
	public void setContentType(int contentType) { this.contentType = contentType; }
	public String getMsgContent() { return msgContent; }
	public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
	public long getCreatTime() { return creatTime; }
	public void setCreatTime(long creatTime) { this.creatTime = creatTime; }
	public long getModifyTime() { return modifyTime; }
	public void setModifyTime(long modifyTime) { this.modifyTime = modifyTime; }
	public int getUnreadMsg() { return unreadMsg; }
	public void setUnreadMsg(int unreadMsg) { this.unreadMsg = unreadMsg; }
	public int getIsOnlne() { return isOnlne; }
	public void setIsOnlne(int isOnlne) { this.isOnlne = isOnlne; }
	public int getOnlineType() { return onlineType; }
	public void setOnlineType(int onlineType) { this.onlineType = onlineType; }
	public int getInstitutionsId() { return institutionsId; }
	public void setInstitutionsId(int institutionsId) { this.institutionsId = institutionsId; }
	public String getInstitutionsName() { return institutionsName; }
	public void setInstitutionsName(String institutionsName) { this.institutionsName = institutionsName; }
	public int getDeletelStatus() { return deletelStatus; }
	public void setDeletelStatus(int deletelStatus) { this.deletelStatus = deletelStatus; }
	public long getTopMsg() { return topMsg; }
	public void setTopMsg(long topMsg) { this.topMsg = topMsg; }
	public boolean isNewMsgNotify() { return newMsgNotify; }
	public void setNewMsgNotify(boolean newMsgNotify) { this.newMsgNotify = newMsgNotify; }
	public int getFriendDelStatus() { return friendDelStatus; }
	public void setFriendDelStatus(int friendDelStatus) { this.friendDelStatus = friendDelStatus; }
	public String getDraftMsg() { return draftMsg; }
	public void setDraftMsg(String draftMsg) { this.draftMsg = draftMsg; }
	public boolean isStranger() { return stranger; }
	public void setStranger(boolean stranger) { this.stranger = stranger; }
	public boolean isShieldMsg() { return shieldMsg; }
	public void setShieldMsg(boolean shieldMsg) { this.shieldMsg = shieldMsg; }
	/** 1 when a new message of this session may play the notification sound. */
	public int getIsPlayMusic() { return isPlayMusic; }
	public void setIsPlayMusic(int isPlayMusic) { this.isPlayMusic = isPlayMusic; }
	public int getSearchCount() { return searchCount; }
	public void setSearchCount(int searchCount) { this.searchCount = searchCount; }
	public long getMsgId() { return msgId; }
	public void setMsgId(long msgId) { this.msgId = msgId; }
	/** The last message with its emoji spans, as the recent-chat list shows it. */
	public SpannableStringBuilder getContentSpannableStringBuilder() { return contentSpannableStringBuilder; }
	public void setContentSpannableStringBuilder(SpannableStringBuilder builder) { this.contentSpannableStringBuilder = builder; }
}
