/*
 * Serializable holder for one piece of evaluated text: its text and id, whether it has been
 * graded, its score, its word list and its sentence audio file. Besides plain accessors,
 * setLineColor applies one colour to every word in the list.
 */
package com.caldario.zuoyelib.modules.evaluate.ent;

import com.caldario.libs.speech.evaluate.bean.Word;
import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;

import java.io.Serializable;
import java.util.List;

public class Sentence implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String text;
	private String textId;
	private boolean hasGrade;
	private float score;
	private List<WordDetail> words;
	private String sentenceMp3;// 句子MP3文件

	public String getTextId()
	{
		return textId;
	}

	public void setTextId(String textId)
	{
		this.textId = textId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean hasGrade() {
		return hasGrade;
	}

	public void setHasGrade(boolean hasGrade) {
		this.hasGrade = hasGrade;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public List<WordDetail> getWords() {
		return words;
	}

	public void setWords(List<WordDetail> words) {
		this.words = words;
	}

	public String getSentenceMp3() {
		return sentenceMp3;
	}

	public void setSentenceMp3(String sentenceMp3) {
		this.sentenceMp3 = sentenceMp3;
	}
	
	/**
	 * Treats a null word list as empty. Each element is cast to Word before its colour is set, so
	 * every element must be a Word at runtime or the cast throws ClassCastException.
	 */
	public void setLineColor(int color) {
        int size = words == null ? 0 : words.size();
        for (int i = 0; i < size; i++) {
            Word item = (Word) words.get(i);
            item.setColor(color);
        }
    }

}
