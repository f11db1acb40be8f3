package com.caldario.xixinbase.modules.friendcircle.bean;

/**
 * A voice to play: its key in the list, its address on the server, its local file, its length in
 * seconds and its list position.
 */
public class VoiceInfo {
	private String key;
	private String netUrl;
	private String localUrl;
	private int duration;
	private int position;

	public VoiceInfo(String netUrl) {
		this.netUrl = netUrl;
	}

	public VoiceInfo(String key, String netUrl, int duration) {
		this.key = key;
		this.netUrl = netUrl;
		this.duration = duration;
	}

	public String getKey() {
		return key;
	}

	public String getNetUrl() {
		return netUrl;
	}

	public void setNetUrl(String netUrl) {
		this.netUrl = netUrl;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public int getDuration() {
		return duration;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
