/*
 * Holds one contest answer-submission result: another user's id, name, avatar, rank, score and
 * time, plus the my* rank, score and time, a current score, an upgrade flag and a time value. As a
 * BaseItem it exposes userName, avatar and userId as its base name, avatar and id, and always
 * reports base type 6.
 */
package com.caldario.xixinbase.modules.contest.bean;

import com.caldario.xixinbase.listener.BaseItem;

import java.io.Serializable;

public class SubmitAnswer implements BaseItem, Serializable {
	/**
	 * A fixed value keeps deserialization from rejecting stored instances when the class is
	 * recompiled with compatible changes.
	 */
	private static final long serialVersionUID = -1564721640025171945L;
	/**
	 * 是否升级
	 */
	private int isUp;

	/**
	 * The user* and my* fields are separate sets; the BaseItem methods read only userId, userName
	 * and avatar.
	 */
	private int userId;
	private String userName;
	private String avatar;
	private int userRank;
	private double userScore;
	private int myRank;
	private double myScore;
	private double currScore;
	private long myTime;
	private long userTime;
	private long time;

	public int getIsUp() {
		return isUp;
	}

	public void setIsUp(int isUp) {
		this.isUp = isUp;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getUserRank() {
		return userRank;
	}

	public void setUserRank(int userRank) {
		this.userRank = userRank;
	}

	public double getUserScore() {
		return userScore;
	}

	public void setUserScore(double userScore) {
		this.userScore = userScore;
	}

	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public double getMyScore() {
		return myScore;
	}

	public void setMyScore(double myScore) {
		this.myScore = myScore;
	}

	public double getCurrScore() {
		return currScore;
	}

	public void setCurrScore(double currScore) {
		this.currScore = currScore;
	}

	public long getMyTime() {
		return myTime;
	}

	public void setMyTime(long myTime) {
		this.myTime = myTime;
	}

	public long getUserTime() {
		return userTime;
	}

	public void setUserTime(long userTime) {
		this.userTime = userTime;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public String getBaseName() {
		return getUserName();
	}

	@Override
	public String getBaseAvatar() {
		return getAvatar();
	}

	@Override
	public long getBaseId() {
		return getUserId();
	}

	@Override
	public int getBaseType() {
		return 6;
	}

	@Override
	public void setBaseId(long userId) {
		// Narrowing to int keeps only the low 32 bits, so ids above Integer.MAX_VALUE do not
		// round-trip through getBaseId.
		this.userId = (int) userId;
	}

}
