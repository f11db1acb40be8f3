package com.caldario.libs.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.caldario.libs.media.draw.DrawingSettings;
import com.caldario.libs.media.draw.ElementParser;

import java.io.File;

/**
 * Plays a prepared recording on CWMediaPlayerView: waits for the surface, fits the drawing to it
 * (PlayerHandler message 0), draws the background, starts the voice (message 4), then draws each
 * frame's element when its time comes, telling the progress (message 2: position, duration) and
 * the end (message 3). States: 0 idle, 1 playing, 2 paused, 3 ended, 4 waiting for the surface.
 */
class PlayerThread extends Thread {
	final CWMediaPlayerView view;
	private volatile int playState;
	private volatile boolean stopped;

	PlayerThread(CWMediaPlayerView view) {
		super("PlayerThread");
		this.view = view;
	}

	int getPlayState() {
		return playState;
	}

	void setPlayState(int state) {
		synchronized (CWMediaPlayerView.lock) {
			playState = state;
			CWMediaPlayerView.lock.notifyAll();
		}
	}

	void quit() {
		stopped = true;
		setPlayState(3);
		interrupt();
	}

	@Override
	public void run() {
		try {
			synchronized (CWMediaPlayerView.lock) {
				while (!stopped && (view.surfaceWidth == 0 || !view.surfaceReady)) {
					playState = 4;
					view.pendingAsyncWait = true;
					CWMediaPlayerView.lock.wait(100);
				}
			}
			if (stopped)
				return;
			view.handler.sendEmptyMessage(0);
			while (!stopped && view.scaledWidth == 0)
				Thread.sleep(10);
			view.drawFrame();
			drawBackground();
			if (view.audioPlayer != null)
				view.audioPlayer.play();
			view.handler.sendEmptyMessage(4);
			setPlayState(1);
			long played = 0;
			long last = System.currentTimeMillis();
			long lastReport = -1000;
			int duration = (int) view.duration;
			String frame;
			while (!stopped && (frame = view.playbackListener.readFrame()) != null) {
				DrawingSettings element = ElementParser.parse(frame);
				if (element == null)
					continue;
				while (!stopped && played < element.time) {
					played += waitPlaying(last);
					last = System.currentTimeMillis();
					if (played - lastReport >= 200) {
						lastReport = played;
						view.handler.obtainMessage(2, (int) Math.min(played, duration), duration).sendToTarget();
					}
				}
				if (stopped)
					return;
				synchronized (view) {
					element.draw(view.penCanvas);
				}
				view.postFrame();
			}
			while (!stopped && played < duration) {
				played += waitPlaying(last);
				last = System.currentTimeMillis();
				if (played - lastReport >= 200 || played >= duration) {
					lastReport = played;
					view.handler.obtainMessage(2, (int) Math.min(played, duration), duration).sendToTarget();
				}
			}
			if (!stopped) {
				setPlayState(3);
				view.handler.sendEmptyMessage(3);
			}
		} catch (InterruptedException e) {
			// stopped
		}
	}

	/** Sleeps a little, or while paused; returns the playing time that passed. */
	private long waitPlaying(long since) throws InterruptedException {
		synchronized (CWMediaPlayerView.lock) {
			if (playState == 2) {
				while (!stopped && playState == 2)
					CWMediaPlayerView.lock.wait();
				return 0;
			}
		}
		Thread.sleep(20);
		return System.currentTimeMillis() - since;
	}

	private void drawBackground() {
		String name = view.mediaInfo.getBackground();
		if (name == null || view.canvas == null)
			return;
		Bitmap bg = BitmapFactory.decodeFile(view.dataDir + File.separator + name);
		if (bg != null) {
			view.canvas.drawBitmap(bg, null, new Rect(0, 0, view.scaledWidth, view.scaledHeight), null);
			bg.recycle();
		}
		view.postFrame();
	}
}
