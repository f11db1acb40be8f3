package com.caldario.xixinbase.modules.friendcircle.bean;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The praises and comments of one post, whether the current user praised it, and the clickable
 * texts built from them for the list row.
 */
public class PraiseAndCommentData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mainMsgId;
	private LinkedList<FriendGroupMsg> praiseMsg = new LinkedList<FriendGroupMsg>();
	private LinkedList<FriendGroupMsg> commentMsg = new LinkedList<FriendGroupMsg>();
	private boolean praise;
	private transient CharSequence praiseBuild;
	private transient CharSequence commentBuild;

	public PraiseAndCommentData() {
	}

	public PraiseAndCommentData(String mainMsgId) {
		this.mainMsgId = mainMsgId;
	}

	public String getMainMsgId() {
		return mainMsgId;
	}

	public void setMainFgmId(String mainMsgId) {
		this.mainMsgId = mainMsgId;
	}

	public LinkedList<FriendGroupMsg> getPraiseMsg() {
		return praiseMsg;
	}

	public LinkedList<FriendGroupMsg> getCommentMsg() {
		return commentMsg;
	}

	public boolean isPraise() {
		return praise;
	}

	public void setPraise(boolean praise) {
		this.praise = praise;
	}

	public CharSequence getPraiseBuild() {
		return praiseBuild;
	}

	public void setPraiseBuild(CharSequence praiseBuild) {
		this.praiseBuild = praiseBuild;
	}

	public CharSequence getCommentBuild() {
		return commentBuild;
	}

	public void setCommentBuild(CharSequence commentBuild) {
		this.commentBuild = commentBuild;
	}
}
