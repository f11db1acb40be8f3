package com.caldario.libs.speech.evaluate.bean;

import java.util.List;

/** The result of one evaluation: the total score and the scored words. */
public class EvaluateResult {
	private float totalScore;
	private List<Word> words;

	public float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public List<Word> getWords() {
		return words;
	}

	public void setWords(List<Word> words) {
		this.words = words;
	}
}
