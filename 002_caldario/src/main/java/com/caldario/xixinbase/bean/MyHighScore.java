package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * The user's best contest score.
 */
public class MyHighScore implements Serializable {
	private static final long serialVersionUID = 1L;

	private int myScore;

	public int getMyScore() {
		return myScore;
	}
}
