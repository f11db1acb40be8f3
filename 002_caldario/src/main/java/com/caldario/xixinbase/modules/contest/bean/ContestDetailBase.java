package com.caldario.xixinbase.modules.contest.bean;

import java.io.Serializable;

/**
 * A contest's figures from scoredetail: how many took part and the best score.
 */
public class ContestDetailBase implements Serializable {
    private static final long serialVersionUID = 1L;

    private int compId;
    private int number;
    private double highScore;

    public int getCompId() {
        return compId;
    }

    public void setCompId(int compId) {
        this.compId = compId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getHighScore() {
        return highScore;
    }

    public void setHighScore(double highScore) {
        this.highScore = highScore;
    }
}
