/*
 * Holds the outcome of one spoken answer: a float score, the local path and remote address of the
 * recorded sound, the per-word grading list from the speech evaluation library, and the time used.
 * It only stores values through getters and setters and checks nothing.
 */
package com.caldario.zuoyelib.modules.evaluate.ent;

import com.caldario.libs.speech.evaluate.bean.Word;

import java.util.List;

public class AnswerRecorder {

	private float score;
	private String soundPath;
	private String soundUrl;
	private List<Word> gradeWord;

	private long usetime;

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getSoundPath() {
		return soundPath;
	}

	public void setSoundPath(String soundPath) {
		this.soundPath = soundPath;
	}

	public String getSoundUrl() {
		return soundUrl;
	}

	public void setSoundUrl(String soundUrl) {
		this.soundUrl = soundUrl;
	}

	public long getUsetime() {
		return usetime;
	}

	public void setUsetime(long usetime) {
		this.usetime = usetime;
	}

	public List<Word> getGradeWord() {
		return gradeWord;
	}

	public void setGradeWord(List<Word> gradeWord) {
		this.gradeWord = gradeWord;
	}
}
