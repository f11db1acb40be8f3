package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.msgcloud.callback.DownloadCallback;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.bean.base.MessageDataBase;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;

/**
 * A chat message: the stored row plus its parsed content, its session and the state the chat
 * list shows (download status, upload count, search hits).
 */
public class MessageData extends MessageDataBase {
	private static final long serialVersionUID = 1L;

	private MsgContent msgContent;
	private SessionHistory session;
	private int searchCount;
	private int sentCount;
	/** Download status of the message's file: 0 none, 1 downloading, 2 done, -1 failed. */
	private int duStatus;
	private transient DownloadCallback downloadCallback;
	private transient ChatDao.ChatMsgCallback mMsgCallback;
	/** Download or upload progress of the message's media, in percent. */
	private int mediadownUpPercent;
	/** Set when a resend must store the message again as a new row. */
	private boolean retrail;
	/** Marks the first unread message, above which the chat shows the new-messages bar. */
	private boolean showNewMsgFlag;

	public MsgContent getMsgContent() { return msgContent; }
	public void setMsgContent(MsgContent msgContent) { this.msgContent = msgContent; }
	public SessionHistory getSession() { return session; }
	public void setSession(SessionHistory session) { this.session = session; }
	public int getSearchCount() { return searchCount; }
	public void setSearchCount(int searchCount) { this.searchCount = searchCount; }
	public int getSentCount() { return sentCount; }
	public void setSentCount(int sentCount) { this.sentCount = sentCount; }
	public int getDuStatus() { return duStatus; }
	public void setDuStatus(int duStatus) { this.duStatus = duStatus; }
	public DownloadCallback getDownloadCallback() { return downloadCallback; }
	public void setDownloadCallback(DownloadCallback downloadCallback) { this.downloadCallback = downloadCallback; }
	public ChatDao.ChatMsgCallback getmMsgCallback() { return mMsgCallback; }
	public void setmMsgCallback(ChatDao.ChatMsgCallback mMsgCallback) { this.mMsgCallback = mMsgCallback; }
	public int getMediadownUpPercent() { return mediadownUpPercent; }
	public void setMediadownUpPercent(int mediadownUpPercent) { this.mediadownUpPercent = mediadownUpPercent; }
	public boolean isRetrail() { return retrail; }
	public void setRetrail(boolean retrail) { this.retrail = retrail; }
	public boolean isShowNewMsgFlag() { return showNewMsgFlag; }
	public void setShowNewMsgFlag(boolean showNewMsgFlag) { this.showNewMsgFlag = showNewMsgFlag; }

	/** The stored address, else a picture's own: its file, or its chat-server address. */
	@Override
	public String getUrl() {
		if (super.getUrl() == null && msgContent instanceof MediaInfo) {
			MediaInfo media = (MediaInfo) msgContent;
			return media.getLocalPath() == null || "".equals(media.getLocalPath()) ? media.getMediaUrl() : media.getLocalPath();
		}
		return super.getUrl();
	}
}
