/*
 * Serializable record of one vocabulary entry that extends the speech-evaluation Word type. It
 * holds the word's id and text, audio link, type, two pronunciation fields, explanations, example
 * sentences, sentence audio and picture. Explanations and sentences are each kept as one string of
 * numbered items, as the field comments show, rather than as lists.
 */
package com.caldario.zuoyelib.modules.assignwork.bean;

import com.caldario.libs.speech.evaluate.bean.Word;

/**
 * 单词详情
 */
public class WordDetail extends Word implements java.io.Serializable {

	//单词ID
	private String wId;
	//单词
	private String words;
	// 单词音频文件链接
	private String wordFile;
	// 单词类型
	private int wordType;
	//发音
	private String symbol;
	//音标
	private String syllable;
	// 所有的解释 : 1.n.高尔夫球运动;2.vi.打高尔夫球
	private String pretations;
	// 所有的句子 : 1.有幻灯片表演 ；2.在这项运动里得分或输的数目。
	private String sentences;
	// 句子听力
	private String sentFile;
	// 句子图片
	private String wordPic;

	/**
	 * The accessor pair keeps the lower-case w of the field name wId, so it reads getwId and
	 * setwId.
	 */
	public String getwId() {
		return wId;
	}

	public void setwId(String wId) {
		this.wId = wId;
	}

	public String getWords() {
		return words;
	}

	public void setWords(String words) {
		this.words = words;
	}

	public String getWordFile() {
		return wordFile;
	}

	public void setWordFile(String wordFile) {
		this.wordFile = wordFile;
	}

	public int getWordType() {
		return wordType;
	}

	public void setWordType(int wordType) {
		this.wordType = wordType;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getSyllable() {
		return syllable;
	}

	public void setSyllable(String syllable) {
		this.syllable = syllable;
	}

	/**
	 * Returns every explanation in one string, for example "1.n.…;2.vi.…". Callers that need
	 * separate entries must split it themselves.
	 */
	public String getPretations() {
		return pretations;
	}

	public void setPretations(String pretations) {
		this.pretations = pretations;
	}

	/**
	 * Like the explanations, all example sentences come back as one numbered string.
	 */
	public String getSentences() {
		return sentences;
	}

	public void setSentences(String sentences) {
		this.sentences = sentences;
	}

	public String getSentFile() {
		return sentFile;
	}

	public void setSentFile(String sentFile) {
		this.sentFile = sentFile;
	}

	public String getWordPic() {
		return wordPic;
	}

	public void setWordPic(String wordPic) {
		this.wordPic = wordPic;
	}
}
