/*
 * Plays voice messages shown in a list: a click maps the row's data to a key through the subclass,
 * then either plays the cached file or downloads it first. It shares its state with
 * VoicePlayListener and VoiceLoadCallback: the pending, playing and last views, the current and
 * playing keys, and the keys being downloaded. Those two classes move this state forward as
 * playback starts and stops and as downloads finish. Subclasses supply the key mapping, the view
 * refresh and the row visibility check.
 */
package com.caldario.xixinbase.modules.friendcircle.voice;

import android.app.Activity;
import android.widget.Toast;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.modules.friendcircle.bean.VoiceInfo;
import com.caldario.xixinbase.modules.friendcircle.widget.PlayVoiceView;

import java.util.HashSet;
import java.util.Set;

/**
 * 播放语音的工具基类，用于播放ListView中的消息
 */
public abstract class BaseVoicePlayer<T> extends VoicePlayer {
	/** 语音播放器 */
	AudioPromptPlayer audioPlayer;

	/** 上一个正在播放的View */
	PlayVoiceView lastView;
	/** 将要播放的View */
	PlayVoiceView pendingView;
	/** 正在播放的View */
	PlayVoiceView playView;

	/**
	 * Keys with a download in flight; download adds them, and VoiceLoadCallback removes them on
	 * completion or error.
	 */
	protected Set<String> loadingKeys = new HashSet<String>();

	/** 正在播放的语音的ID */
	String playingKey = "";
	/** 最近要播放的语音的ID */
	String currentKey = "";
	/** 无效的ID */
	String noKey = "-1";

	/**
	 * Length given to the latest play call; it is the fallback in roundSeconds and the cap on the
	 * remaining time shown.
	 */
	int durationSeconds = 0;
	
	public Set<String> getLoadingKeys() {
		return loadingKeys;
	}
	public String getPlayingKey() {
		return playingKey;
	}

	/**
	 * 播放语音的监听器
	 */
	private AudioPromptListener voicePlayListener = new VoicePlayListener(this);
	
	/**
	 * 语音下载的回调监听器
	 */
	private DownloadListener loadCallback = new VoiceLoadCallback(this);

	/**
	 * Registering both listeners routes playLocal and download events to VoicePlayListener and
	 * VoiceLoadCallback.
	 */
	public BaseVoicePlayer(Activity activity) {
		super(activity);

		setPlayListener(voicePlayListener);
		setCallback(loadCallback);
	}
	@Override
	protected void download(VoiceInfo voiceInfo) {
		// The key is added before queuing and the view is refreshed after, so refreshView already
		// sees the voice as loading.
		loadingKeys.add(voiceInfo.getKey());
		super.download(voiceInfo);
		refreshView();
	}
	
	/**
	 * 点击语音消息
	 * 
	 * @param objData
	 *            语音消息数据
	 * @param position
	 *            界面上的位置
	 * @param lastSecond
	 *            语音的时长
	 * @param playView
	 *            语音所在的View
	 */
	public void play(String name, T objData,
			int position, int lastSecond, PlayVoiceView playView) {
		// pendingView becomes playView only when the player reports a start, so a click whose
		// audio never starts leaves the playing row unchanged.
		pendingView = playView;
		currentKey = toVoiceKey(objData);
		if (currentKey != null && pendingView != null) {
			durationSeconds = lastSecond;
			audioPlayer = AudioPromptPlayer.getInstance();
			// The shared singleton's listener is rebound on every click, whereas playLocal sets it
			// only once per player.
			audioPlayer.setListener(voicePlayListener);
			VoiceInfo info = new VoiceInfo(currentKey, name, lastSecond);
			info.setPosition(position);
			playVoice(info);
		} else {
			ToastUtil toast = ToastUtil.makeText(activity,
					activity.getString(StringIds.voice_not_found), Toast.LENGTH_SHORT, true);
			toast.setIconType(0);
			toast.show();
		}
	}
	/**
	 * 将目标对象转变为String 类型(VoiceInfo)的voiceKey
	 */
	protected abstract String toVoiceKey(T objData);
	protected abstract void refreshView();
	protected abstract boolean isPositionVisible(int position);

	public void clearLoadingKeys() {
		loadingKeys.clear();
	}

	boolean isVoiceInfo(Object data) {
		return (data != null && data instanceof VoiceInfo);
	}
}
