/*
 * Resolves a voice message to a local file and plays it through the shared AudioPromptPlayer
 * singleton, downloading it first when needed. playVoice maps an http URL to a hashed file in the
 * voice directory, then calls playLocal if the file exists and download otherwise. download queues
 * the file with the registered DownloadListener, whose completion handler, such as
 * VoiceLoadCallback, calls playLocal. Subclasses set the play listener and the download callback
 * before use.
 */
package com.caldario.xixinbase.modules.friendcircle.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.modules.friendcircle.bean.VoiceInfo;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.RequestHelper;

import java.io.File;

public abstract class VoicePlayer {

	private AudioPromptListener playListener;

	private DownloadListener callback;
	/**
	 * Becomes true once playLocal has attached playListener to the shared player, after which this
	 * instance never attaches it again.
	 */
	private boolean stopped = false;

	protected Activity activity;

	public VoicePlayer(Activity activity) {
		this.activity = activity;
	}

	public void setPlayListener(AudioPromptListener playListener) {
		this.playListener = playListener;
	}

	public void setCallback(DownloadListener callback) {
		this.callback = callback;
	}

	/**
	 * 播放语音消息 语音文件必须已经在本地中
	 * 
	 * @param voiceInfo
	 */
	public final void playLocal(VoiceInfo voiceInfo) {
		if (voiceInfo != null
				&& !TextUtils.isEmpty(voiceInfo.getLocalUrl())) {
			String url = voiceInfo.getLocalUrl();
			AudioPromptPlayer audioPlayer = AudioPromptPlayer.getInstance();
			// A call made while anything is playing only stops that playback and does not start
			// this file.
			if (audioPlayer != null && audioPlayer.isPlaying()) {
				audioPlayer.stop();
			} else {
				if (playListener != null && !stopped) {
					audioPlayer.setListener(playListener);
					stopped = true;
				}
				try {
					// With a net URL the VoiceInfo travels as the tag, which VoicePlayListener
					// uses to match keys and positions; otherwise the overload taking true is
					// used.
					if (!TextUtils.isEmpty(voiceInfo.getNetUrl())) {
						audioPlayer.play("file://" + url, voiceInfo);
					} else {
						audioPlayer.play("file://" + url, true);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil toast = ToastUtil.makeText(activity,
							activity.getString(StringIds.play_failed), Toast.LENGTH_SHORT,
							true);
					toast.setIconType(0);
					toast.show();
				}
			}
		}
	}
	
	public final void stopPlayback(){
		AudioPromptPlayer audioPlayer = AudioPromptPlayer.getInstance();
		if (audioPlayer != null && audioPlayer.isPlaying()) {
			audioPlayer.stop();
		}
	}

	/**
	 * 下载语音
	 * 
	 * @param voiceInfo
	 */
	protected void download(VoiceInfo voiceInfo) {
		// A local path is required here, and playVoice sets it before calling.
		if (voiceInfo != null
				&& !TextUtils.isEmpty(voiceInfo.getLocalUrl())) {
			String netUrl = voiceInfo.getNetUrl();
			String localUrl = voiceInfo.getLocalUrl();
			DownloadManager dm = DownloadManager.getInstance();
			// The queue key, from RequestHelper.identity of the net URL, replaces the net URL on
			// the VoiceInfo, and the VoiceInfo is passed as the tag so the callback can find it.
			String key = RequestHelper.identity(netUrl);
			voiceInfo.setNetUrl(key);
			dm.enqueue(key, null, localUrl, callback, voiceInfo);
		}
	}

	/**
	 * 根据毫秒数修正播放的秒数
	 * 
	 * @param milliSeconds
	 *            毫秒数
	 * @return 秒数
	 */
	int roundSeconds(long milliSeconds, int defaultSeconds) {
		// Rounds milliseconds to whole seconds with AddressDatabase.round at 0 places, but keeps
		// defaultSeconds unless the two differ by 2 or more. If the rounded value is 6, a default
		// of 5 returns 5 and a default of 3 returns 6.
		int seconds = AddressDatabase.round(milliSeconds / 1000.0f,
				0);
		if (Math.abs(seconds - defaultSeconds) >= 2) {
			return seconds;
		}
		return defaultSeconds;
	}

	public void playVoice(VoiceInfo voiceInfo) {
		if (voiceInfo != null && !TextUtils.isEmpty(voiceInfo.getNetUrl())) {
			String url = voiceInfo.getNetUrl();
			if (!TextUtils.isEmpty(url)) {
				// Only URLs starting with http are mapped to a cached file named by
				// StringHashUtil.hash; any other value is used as a local path as it is.
				if (url.indexOf("http") == 0) {
					url = FileStorage.getVoiceDir()
							+ File.separator
							+ StringHashUtil.hash(url);
				}
				File file = new File(url);
				// The path is stored before branching so that both playLocal and download can read
				// it.
				voiceInfo.setLocalUrl(url);
				if (file.exists()) {
					playLocal(voiceInfo);
				} else {
					download(voiceInfo);
				}
			} else {
				playLocal(voiceInfo);
			}
		}
	}

	/**
	 * Prepares a MediaPlayer synchronously to read the file's length in milliseconds; it returns 0
	 * if setup fails and releases the player in every case.
	 */
	public static long getAudioDuration(String fileName) {
		MediaPlayer player = new MediaPlayer();
		long duration = 0;
		try {
			player.setDataSource(fileName);// 录音文件
			player.prepare();
			duration = player.getDuration();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			player.release();
		}
		return duration;
	}
}
