package com.caldario.xixinbase.modules.friendcircle.bean;

import java.io.Serializable;

/**
 * One friend-circle message as the server sends it: type 1 a post, 2 a comment, 3 a praise.
 * Comments and praises name their post in parentID. The client adds the send state (0 sent, 1
 * sending, 2 failed), the local file paths, the text layout and the post's praises and comments.
 * equalType picks what equals compares: 1 the message id, 2 a praise's author and post; any
 * other value the object itself.
 */
public class FriendGroupMsg implements Serializable {
	private static final long serialVersionUID = 1L;

	private String messageID;
	private long userID;
	private int type;
	private String content;
	private long time;
	private long seq;
	private int sendSeq;
	private String parentID;
	private long parentAuthorID;
	private String replyMessageID;
	private long replyAuthorID;
	private String resourceUrl;
	private String thumbnail;
	private Resource resource;
	private String location;
	private int praiseCount;
	private int commentCount;
	private int isPraised;
	private int sendState;
	private int equalType;
	private boolean hasSpan;
	private int lineCount;
	private String[] path;
	private String dateString;
	private PraiseAndCommentData praiseAndCommentData;
	private transient CharSequence spanContent;

	public CharSequence getSpanContent() {
		return spanContent;
	}

	public void setSpanContent(CharSequence spanContent) {
		this.spanContent = spanContent;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getSeq() {
		return seq;
	}

	public void setSeq(long seq) {
		this.seq = seq;
	}

	public int getSendSeq() {
		return sendSeq;
	}

	public String getParentID() {
		return parentID;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public long getParentAuthorID() {
		return parentAuthorID;
	}

	public void setParentAuthorID(long parentAuthorID) {
		this.parentAuthorID = parentAuthorID;
	}

	public String getReplyMessageID() {
		return replyMessageID;
	}

	public void setReplyMessageID(String replyMessageID) {
		this.replyMessageID = replyMessageID;
	}

	public long getReplyAuthorID() {
		return replyAuthorID;
	}

	public void setReplyAuthorID(long replyAuthorID) {
		this.replyAuthorID = replyAuthorID;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public Resource getResource() {
		return resource;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public String getLocation() {
		return location;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getIsPraised() {
		return isPraised;
	}

	public void setIsPraised(int isPraised) {
		this.isPraised = isPraised;
	}

	public int getSendState() {
		return sendState;
	}

	public void setSendState(int sendState) {
		this.sendState = sendState;
	}

	public void setEqualType(int equalType) {
		this.equalType = equalType;
	}

	public boolean isHasSpan() {
		return hasSpan;
	}

	public void setHasSpan(boolean hasSpan) {
		this.hasSpan = hasSpan;
	}

	public int getLineCount() {
		return lineCount;
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public String[] getPath() {
		return path;
	}

	public void setPath(String[] path) {
		this.path = path;
	}

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public PraiseAndCommentData getPraiseAndCommentData() {
		return praiseAndCommentData;
	}

	public void setPraiseAndCommentData(PraiseAndCommentData praiseAndCommentData) {
		this.praiseAndCommentData = praiseAndCommentData;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FriendGroupMsg)) {
			return false;
		}
		FriendGroupMsg other = (FriendGroupMsg) o;
		if (equalType == 1) {
			return messageID != null && messageID.equals(other.messageID);
		} else if (equalType == 2) {
			return type == other.type && userID == other.userID && parentID != null
					&& parentID.equals(other.parentID);
		}
		return false;
	}

	@Override
	public int hashCode() {
		if (equalType == 1) {
			return messageID == null ? 0 : messageID.hashCode();
		} else if (equalType == 2) {
			return (int) (userID ^ (userID >>> 32)) * 31 + (parentID == null ? 0 : parentID.hashCode());
		}
		return super.hashCode();
	}
}
