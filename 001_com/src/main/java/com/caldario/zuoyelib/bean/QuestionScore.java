/*
 * Pairs a question version id with the float score it received; the score is 0 until set.
 */
package com.caldario.zuoyelib.bean;

/**
 * 答案打分信息
 *
 */
public class QuestionScore extends BaseBean {

	/**题目ID*/
	private String questionVersionId;
	/**得分*/
	private float score;
	public String getQuestionVersionId() {
		return questionVersionId;
	}
	public void setQuestionVersionId(String questionVersionId) {
		this.questionVersionId = questionVersionId;
	}

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
