/*
 * Describes one answer option: id, owning question, a correct flag, its OptionDetail content and
 * an audio url. All state is set and read through getters and setters.
 */
package com.caldario.zuoyelib.bean;

import java.util.List;

public class OptionInfo  extends BaseBean{

	/**id*/
	private String id;
	private Questions question;
	
	public Questions getQuestion() {
        return question;
    }

    public void setQuestion(Questions question) {
        this.question = question;
    }

    /**是答案 1 / 否0 */
	private int isAnswer = 0;
	/**选项*/
	private List<OptionDetail> value;
	/**音频url*/
	private String audioUrl;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	/**
	 * 1 marks a correct option and 0 an incorrect one, matching the IsAnswer constants.
	 */
	public int getIsAnswer() {
		return isAnswer;
	}

	public void setIsAnswer(int isAnswer) {
		this.isAnswer = isAnswer;
	}

	public List<OptionDetail> getValue() {
		return value;
	}

	public void setValue(List<OptionDetail> value) {
		this.value = value;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	/**
	 * Constants for isAnswer; a new OptionInfo starts at IS_ANSWER_ERROR because the field is
	 * initialised to 0.
	 */
	public static class IsAnswer {
		/**答案错误*/
		public static final int IS_ANSWER_ERROR = 0;
		/**答案正确*/
		public static final int IS_ANSWER_CORRECT = 1;
	}
}
