package com.caldario.xixinbase.modules.friendcircle.before.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One class-circle post as the server sends it. type 1 a post, 2 a forward of origint;
 * contentType 1 text, 2 pictures, 3 video, 4 audio. count counts forwards, mCount comments and
 * like the praises. sendState is kept by the client: 0 sent, 1 sending, 2 failed.
 */
public class ShuoShuo implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private int uid;
	private String account;
	private String avatar;
	private int sex;
	private int userRole;
	private String schoolName;
	private String txt;
	private int type;
	private int contentType;
	private String[] pictures;
	private String audio;
	private int audioTime;
	private String video;
	private long createDate;
	private long censortime;
	private int count;
	private int mCount;
	private int like;
	private boolean isLike;
	private ShuoShuo origint;
	private long origintid;
	private int sendState;

	/** The picture addresses joined by commas, or null when there are none. */
	public String getPicture() {
		return pictures == null ? null : TextUtils.join(",", pictures);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getUserRole() {
		return userRole;
	}

	public void setUserRole(int userRole) {
		this.userRole = userRole;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String[] getPictures() {
		return pictures;
	}

	public void setPictures(String[] pictures) {
		this.pictures = pictures;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public int getAudioTime() {
		return audioTime;
	}

	public void setAudioTime(int audioTime) {
		this.audioTime = audioTime;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getCensortime() {
		return censortime;
	}

	public void setCensortime(long censortime) {
		this.censortime = censortime;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getmCount() {
		return mCount;
	}

	public void setmCount(int mCount) {
		this.mCount = mCount;
	}

	public int getLike() {
		return like;
	}

	public void setLike(int like) {
		this.like = like;
	}

	public boolean isIsLike() {
		return isLike;
	}

	public void setIsLike(boolean isLike) {
		this.isLike = isLike;
	}

	public ShuoShuo getOrigint() {
		return origint;
	}

	public void setOrigint(ShuoShuo origint) {
		this.origint = origint;
	}

	public long getOrigintid() {
		return origintid;
	}

	public void setOrigintid(long origintid) {
		this.origintid = origintid;
	}

	public int getSendState() {
		return sendState;
	}

	public void setSendState(int sendState) {
		this.sendState = sendState;
	}

	/** Two copies of one sent post (same server id) are equal; an unsent post only to itself. */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		return o instanceof ShuoShuo && id != 0 && id == ((ShuoShuo) o).id;
	}

	@Override
	public int hashCode() {
		return id != 0 ? (int) (id ^ (id >>> 32)) : super.hashCode();
	}
}
