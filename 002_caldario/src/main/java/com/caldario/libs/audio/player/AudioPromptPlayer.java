package com.caldario.libs.audio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * The one audio player of the apps: plays a local file ("file://..." or a path), a stream
 * (http) or a raw resource with the platform's MediaPlayer, one sound at a time; a new play
 * stops the sound before. The listener hears of each step.
 */
public class AudioPromptPlayer {
	/** Told when a sound ends; isCancelled when stop() or another play ended it. */
	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp, boolean isCancelled);
	}

	private static AudioPromptPlayer instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer player;
	private AudioPromptListener listener;
	private OnCompletionListener completionListener;
	private Object tag;
	private boolean prepared;
	private boolean buffering;
	/** Sounds still to play after this one (play(String[])). */
	private final java.util.LinkedList<String> turns = new java.util.LinkedList<String>();

	private final Runnable progress = new Runnable() {
		@Override
		public void run() {
			if (player != null && isPlaying()) {
				if (listener != null)
					listener.onPlaying(player.getDuration(), player.getCurrentPosition());
				handler.postDelayed(this, 200);
			}
		}
	};

	public static synchronized AudioPromptPlayer getInstance() {
		if (instance == null)
			instance = new AudioPromptPlayer();
		return instance;
	}

	public AudioPromptPlayer setListener(AudioPromptListener listener) {
		this.listener = listener;
		return this;
	}

	public AudioPromptPlayer setListener(OnCompletionListener listener) {
		this.completionListener = listener;
		return this;
	}

	public void play(String url) {
		play(url, null, true);
	}

	/** Plays the sounds one after another; the listener hears stop after the last, or when stopped. */
	public void play(String[] urls) {
		play(urls[0]);
		turns.addAll(java.util.Arrays.asList(urls).subList(1, urls.length));
	}

	public void play(String url, Object tag) {
		play(url, tag, true);
	}

	/** With start false the sound is only loaded (getDuration then tells its length). */
	public void play(String url, boolean start) {
		play(url, null, start);
	}

	/** Plays a raw resource of context's package. */
	public void play(int resId, Context context, Object tag) {
		open(Uri.parse("android.resource://" + context.getPackageName() + "/" + resId), context, tag, true);
	}

	private void play(String url, Object tag, boolean start) {
		if (url != null && url.startsWith("file://"))
			url = url.substring("file://".length());
		open(url == null ? null : Uri.parse(url), null, tag, start);
	}

	private void open(Uri uri, Context context, Object tag, boolean start) {
		stop();
		this.tag = tag;
		final MediaPlayer mp = new MediaPlayer();
		player = mp;
		prepared = false;
		mp.setOnCompletionListener(m -> finish(m, false));
		mp.setOnErrorListener((m, what, extra) -> {
			if (listener != null)
				listener.onError(what, this.tag);
			release(m);
			return true;
		});
		mp.setOnBufferingUpdateListener((m, percent) -> {
			buffering = percent < 100;
			if (listener != null)
				listener.onBuffer(this.tag, percent, 100);
		});
		boolean stream = uri != null && uri.getScheme() != null && uri.getScheme().startsWith("http");
		mp.setOnPreparedListener(m -> onPrepared(m, start));
		try {
			if (uri == null)
				throw new IOException("no sound given");
			if (context != null)
				mp.setDataSource(context, uri);
			else if (stream)
				mp.setDataSource(uri.toString());
			else
				mp.setDataSource(uri.getPath());
			if (stream) {
				buffering = true;
				mp.prepareAsync();
			} else {
				mp.prepare();
				if (!prepared)
					onPrepared(mp, start);
			}
		} catch (IOException | RuntimeException e) {
			release(mp);
			if (listener != null)
				listener.onError(-1, tag);
		}
	}

	private void onPrepared(MediaPlayer mp, boolean start) {
		if (mp != player || prepared)
			return;
		prepared = true;
		buffering = false;
		if (listener != null)
			listener.onReadPlayer(mp.getDuration(), tag);
		if (start) {
			mp.start();
			if (listener != null)
				listener.onPlayStart(tag);
			handler.post(progress);
		}
	}

	private void finish(MediaPlayer mp, boolean cancelled) {
		if (mp != player)
			return;
		Object endedTag = tag;
		release(mp);
		if (!cancelled && !turns.isEmpty()) {
			play(turns.toArray(new String[0]));
			return;
		}
		if (listener != null)
			listener.stop(endedTag);
		if (completionListener != null)
			completionListener.onCompletion(mp, cancelled);
	}

	private void release(MediaPlayer mp) {
		handler.removeCallbacks(progress);
		if (mp == player) {
			player = null;
			prepared = false;
			buffering = false;
		}
		mp.release();
	}

	/** Stops the sound playing, if any; the listener hears stop(tag). */
	public void stop() {
		turns.clear();
		MediaPlayer mp = player;
		if (mp != null) {
			try {
				if (prepared && mp.isPlaying())
					mp.stop();
			} catch (IllegalStateException e) {
				// a player that failed is released all the same
			}
			finish(mp, true);
		}
	}

	public boolean isPlaying() {
		try {
			return player != null && prepared && player.isPlaying();
		} catch (IllegalStateException e) {
			return false;
		}
	}

	public boolean isBuffering() {
		return player != null && buffering;
	}

	/** Length of the sound loaded, in milliseconds (0 when none). */
	public int getDuration() {
		return player != null && prepared ? player.getDuration() : 0;
	}

	public int getCurrentPosition() {
		return player != null && prepared ? player.getCurrentPosition() : 0;
	}
}
