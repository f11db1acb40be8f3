package com.caldario.xixinbase.modules.contest.bean;

import java.io.Serializable;

/**
 * One line of a contest's class ranking.
 */
public class ContestRank implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName;
    private String avatar;
    private int rank;
    private double highScore;
    private long time;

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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getHighScore() {
        return highScore;
    }

    public void setHighScore(double highScore) {
        this.highScore = highScore;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
