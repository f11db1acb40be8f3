package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A friend-circle topic and its number of posts.
 */
public class Topic implements Serializable {
	private static final long serialVersionUID = 1L;

	private String text;
	private int tweetnum;

	public String getText() {
		return text;
	}

	public int getTweetnum() {
		return tweetnum;
	}

	public void setTweetnum(int tweetnum) {
		this.tweetnum = tweetnum;
	}
}
