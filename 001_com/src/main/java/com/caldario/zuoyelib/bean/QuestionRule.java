/*
 * Holds a question's answer time, audio view count and look time as plain ints; each is 0 until
 * set, and no range is enforced.
 */
package com.caldario.zuoyelib.bean;

public class QuestionRule extends BaseBean {

    private int answerTime;
    private int audioViews;
    private int lookTime;

    public int getAudioViews() {
        return audioViews;
    }

    public void setAudioViews(int audioViews) {
        this.audioViews = audioViews;
    }

    public int getLookTime() {
        return lookTime;
    }

    public void setLookTime(int lookTime) {
        this.lookTime = lookTime;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }
}
