package com.caldario.libs.speech.evaluate.bean;

/**
 * One scored word of an evaluation (filled by Gson from the engine's "words": word, begin, end
 * in milliseconds, score); color is the grade colour the screens give it.
 */
public class Word {
	private String word;
	private long begin;
	private long end;
	private float score;
	private int color;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
