/*
 * Plays a recorded drawing. prepare takes the path as a zip package to unpack into the cache
 * folder when it is a file, reads the Track.cwdt head through a CwdtReader, scans all frames for
 * the latest element time, and loads Track.mp3 into an AudioPlayer when that file exists. start
 * rewinds the reader and runs a PlayerThread given this view. pause, resume and surface loss move
 * the thread between play state 1 and 2 and pause or resume the audio with it. Results reach
 * listeners through PlayerHandler messages. setDataSource and then prepare must run before start.
 */
package com.caldario.libs.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldario.libs.media.draw.DrawingSettings;
import com.caldario.libs.media.draw.ElementParser;
import com.caldario.libs.media.draw.DrawingMediaInfo;
import com.caldario.libs.utils.Logger;
import com.caldario.media.libs.media.listener.MediaEventListener;
import com.caldario.media.libs.media.play.MediaPlayerController;
import com.caldario.media.libs.storage.SDCardPath;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
/**
 * Plays a recorded drawing with voice (a folder, or a .cwpk package of one, holding Track.cwdt,
 * Track.mp3 and the background picture): the strokes appear at their times while the voice plays.
 */
public class CWMediaPlayerView extends SurfaceView implements SurfaceHolder.Callback,PlayerController,MediaPlayerController{
	/**
	 * Static, so it is shared by every instance; onSizeChanged and surfaceCreated notify it to
	 * wake a waiter when pendingAsyncWait is set.
	 */
	static final Object lock = new Object();
	PlayerThread playerThread;
	boolean surfaceReady;

	int windowWidth;
	int windowHeight;
	int surfaceWidth;
	int surfaceHeight;

	SurfaceHolder holder;
	Paint paint;

	Bitmap frameBitmap;
	Canvas canvas;

	PlaybackListener updateListener;

	int scaledWidth;
	int scaledHeight;
	String dataPath;
	float scale;
	DrawingMediaInfo mediaInfo;
	CwdtReader playbackListener;
	AudioPlayer audioPlayer;
	/**
	 * Built in the field initializer, so the handler binds to the looper of the thread that
	 * constructs the view and its messages run there.
	 */
	Handler handler = new PlayerHandler(this);
	long duration;
	DrawingSettings penRenderer;
	long startTime;
	long currentTime;
	int playState = 0;
	Timer timer;
	TimerTask timerTask;
	
	/**
	 * Each prepare of a package file deletes what is here and unpacks the new package in its
	 * place.
	 */
	File cacheFile;
	
	/**
	 * When true, a size change taken by onSizeChanged or the first surface creation notifies lock;
	 * onSizeChanged also clears it.
	 */
	boolean pendingAsyncWait;

	/** The folder played from (the package unpacked into cacheFile). */
	String dataDir;
	/** The strokes, drawn over frameBitmap. */
	Bitmap penBitmap;
	Canvas penCanvas;
	private MediaEventListener mediaListener;
	private boolean prepared;

	public CWMediaPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHolder();
	}

	public CWMediaPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHolder();
	}
	/**
	 * Registers for surface callbacks and puts this surface above other media surfaces with a
	 * transparent format; cacheFile is fixed under the SD media path.
	 */
	private void initHolder(){
	    holder = getHolder();
	    holder.addCallback(this);
	    holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	    holder.setFormat(PixelFormat.TRANSPARENT);
	    setZOrderMediaOverlay(true);
    	cacheFile = new File(SDCardPath.getSDMediaPath(), "cache/temp");
	}

	/**
	 * Takes a size only while surfaceHeight is still 0, so later resizes keep the first nonzero
	 * values.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Logger.log("player", "w:"+w+"    h:"+h+"    oldW:"+oldw+"      oldH:" + oldh);
        if (surfaceHeight == 0 || surfaceHeight == 0) {
        	surfaceWidth = w;
        	surfaceHeight = h;
        	Logger.d("player", "isPlayAsyncWait:"+pendingAsyncWait);
			if (pendingAsyncWait) {
				synchronized (lock) {
					lock.notify();
				}
				pendingAsyncWait = false;
			}
		}
	}
	
	/**
	 * Nulls the field after recycling, so later checks see null rather than a recycled bitmap.
	 */
	public void recycleFrame(){
		if(frameBitmap != null && ! frameBitmap.isRecycled()){
			frameBitmap.recycle();
			frameBitmap = null;
		}
	}

	/**
	 * Only stores the path and drops the old audio player and reader; nothing is read until
	 * prepare.
	 */
	public void setData(String dataPath) {
		this.dataPath = dataPath;
		Logger.d("debug", "----setData");
		if (audioPlayer != null) {
			audioPlayer.release();
		}
		audioPlayer = null;
		if (playbackListener != null) {
			playbackListener.release();
		}
		playbackListener = null;

	}

	public int getVideoWidth() {
		return mediaInfo == null ? 0 : mediaInfo.getWidth();
	}

	public int getVideoHeight() {
		return mediaInfo == null ? 0 : mediaInfo.getHeight();
	}

	/**
	 * Audio length in milliseconds, or 0 without audio; unlike the duration field, frame times are
	 * not included.
	 */
	public float getDuration() {
		return audioPlayer == null ? 0 : audioPlayer.getDuration();
	}

	public void setUpdateListenser(PlaybackListener updateListener) {
		this.updateListener = updateListener;
	}
	/**
	 * Needs scaledWidth and scaledHeight from PlayerHandler's message 0; while either is 0 the old
	 * frame is only recycled and nothing new is made.
	 */
	public void drawFrame(){
		recycleFrame();
		int pendingBackgroundColor = mediaInfo == null ? Color.BLACK : mediaInfo.getBackgroundColor();
		

		if (scaledWidth > 0 && scaledHeight > 0) {
			frameBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight,
					Bitmap.Config.ARGB_8888);
			canvas = new Canvas(frameBitmap);
			canvas.drawColor(pendingBackgroundColor);
			Canvas surfaceCanvas = null;
			if (holder != null)
				surfaceCanvas = holder.lockCanvas();
			if (surfaceCanvas != null) {
				surfaceCanvas.drawBitmap(frameBitmap, 0, 0, paint);
				holder.unlockCanvasAndPost(surfaceCanvas);
			}
			// ElementParser is reset together with a new empty pen bitmap and PenLayer, so drawing
			// restarts on blank layers.
			ElementParser.reset();
			penBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
			penCanvas = new Canvas(penBitmap);
			penRenderer = new PenLayer(this);
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Only the first surface size is kept as the window size; PlayerHandler scales the drawing
		// to fit it.
		if (this.windowHeight == 0 && this.windowWidth == 0) {
			this.windowHeight = height;
			this.windowWidth = width;
		}
		Logger.d("pallete", "2" + "   windowWidth:" + scaledWidth
				+ "    windowHeight:" + scaledHeight);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Paints white, then the last frame if it is still alive, so a recreated surface shows the
		// current drawing.
		Canvas canvas = holder.lockCanvas();
		canvas.drawColor(Color.WHITE);
		if (frameBitmap != null && !frameBitmap.isRecycled())
			canvas.drawBitmap(frameBitmap, 0, 0, null);
		holder.unlockCanvasAndPost(canvas);
		// Only the first creation marks the surface ready; a waiter is woken only when
		// pendingAsyncWait is set and the thread is in state 4.
		if (!surfaceReady) {
			surfaceReady = true;
			synchronized (lock) {
				if(pendingAsyncWait && playerThread.getPlayState() == 4){
					lock.notify();
				}
			}
		}
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Puts the thread in state 2, the paused state isPaused checks, and pauses the audio;
		// resume restarts both.
		surfaceReady = false;	
		Logger.d("player", "surfaceDestroyed");
		synchronized (lock) {
			if (playerThread != null) {
				playerThread.setPlayState(2);
				if (audioPlayer != null && audioPlayer.isPlaying())
					audioPlayer.pause();
			}
		}
	}
	// 差值为负时拆分为 [商, 余数]
	final long[] splitTimeDiff(long start, long stop, long minus) {
		// Example: start 100, stop 40, minus 25 gives diff -60, so the result is [-2, -10]; a
		// non-negative diff comes back as [diff, 0].
		long diff = stop-start;
		long[] res = new long[2];
		res[0] = diff;
		if(diff < 0){
			res[0] = diff/minus;
			res[1] = diff%minus;
		}
		return res;
	}
	/**
	 * Returns a mutable copy of the frame with the pen layer drawn on it, or null when no frame
	 * exists; the copy is separate from frameBitmap.
	 */
	public Bitmap getCurBitmap() {
		Bitmap cur = null;
		if (frameBitmap != null) {
			cur = frameBitmap.copy(Bitmap.Config.ARGB_8888, true);
			if (penRenderer != null) {
				Canvas canvas = new Canvas(cur);
				penRenderer.draw(canvas);
			}
		}
		return cur;
	}

	/** Shows frameBitmap with the strokes over it on the surface. */
	void postFrame() {
		// Syncs on this view, the monitor PenLayer.draw also takes, so these draws and the pen
		// layer's draw do not overlap.
		if (holder == null || frameBitmap == null)
			return;
		Canvas surfaceCanvas = holder.lockCanvas();
		if (surfaceCanvas != null) {
			synchronized (this) {
				surfaceCanvas.drawBitmap(frameBitmap, 0, 0, paint);
				if (penBitmap != null)
					surfaceCanvas.drawBitmap(penBitmap, 0, 0, paint);
			}
			holder.unlockCanvasAndPost(surfaceCanvas);
		}
	}

	/**
	 * Adapts the listener: updates become onProgress, completion onCompletion, any error
	 * onError(1); onPrepared and onStart are empty because prepare calls mediaListener.onPrepared
	 * directly. A null listener clears the adapter.
	 */
	@Override
	public void setMediaListener(MediaEventListener listener) {
		mediaListener = listener;
		setUpdateListenser(listener == null ? null : new PlaybackListener() {
			@Override
			public void onPrepared(CWMediaPlayerView view) {
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onUpdate(int position, int duration) {
				listener.onProgress(position, duration);
			}

			@Override
			public void onComplete() {
				listener.onCompletion();
			}

			@Override
			public void onError() {
				listener.onError(1);
			}
		});
	}

	/**
	 * The thread is stopped before the audio and reader are released, and prepared is cleared so
	 * start is refused until prepare succeeds again.
	 */
	@Override
	public void setDataSource(String path) {
		stopThread();
		prepared = false;
		setData(path);
	}

	/**
	 * Unpacks a .cwpk into the cache, reads the head and loads the voice; the listener hears
	 * onPrepared(duration) or onError. Duration: the voice's, else the last frame's time.
	 */
	@Override
	public void prepare() {
		try {
			// A plain file is taken as a zip package and unpacked into the cache; a directory is
			// played in place.
			File source = new File(dataPath);
			if (source.isFile()) {
				unpack(source, cacheFile);
				dataDir = cacheFile.getAbsolutePath();
			} else {
				dataDir = dataPath;
			}
			if (playbackListener != null)
				playbackListener.release();
			playbackListener = new CwdtReader();
			if (!playbackListener.open(dataDir))
				throw new IOException("no Track.cwdt in " + dataDir);
			mediaInfo = playbackListener.readHead();
			long lastFrame = 0;
			String frame;
			// Every frame is read once only to find the latest element time; the reader ends at
			// the end of the file, which is why start calls rewindReader.
			while ((frame = playbackListener.readFrame()) != null) {
				com.caldario.libs.media.draw.DrawingSettings element = ElementParser.parse(frame);
				if (element != null)
					lastFrame = Math.max(lastFrame, element.time);
			}
			if (audioPlayer != null)
				audioPlayer.release();
			audioPlayer = null;
			if (new File(dataDir, "Track.mp3").exists()) {
				audioPlayer = new AudioPlayer();
				audioPlayer.load(dataDir);
			}
			// Example: last element time 12000 and audio length 9500 give a duration of 12000.
			duration = Math.max(lastFrame, audioPlayer == null ? 0 : audioPlayer.getDuration());
			prepared = true;
			if (mediaListener != null)
				mediaListener.onPrepared((int) duration);
		} catch (IOException | JSONException | RuntimeException e) {
			// Any failure leaves prepared false and sends message 1, which PlayerHandler turns
			// into onError and an error toast.
			Logger.e("player", "prepare: " + e);
			prepared = false;
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Empties dir, then writes each entry under its bare file name, dropping folders in the entry
	 * path; of two entries with the same name, the later one remains.
	 */
	private static void unpack(File pack, File dir) throws IOException {
		dir.mkdirs();
		File[] old = dir.listFiles();
		if (old != null)
			for (File f : old)
				f.delete();
		try (ZipFile zip = new ZipFile(pack)) {
			for (java.util.Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				File out = new File(dir, new File(entry.getName()).getName());
				try (InputStream in = zip.getInputStream(entry); FileOutputStream os = new FileOutputStream(out)) {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1)
						os.write(buffer, 0, len);
				}
			}
		}
	}

	/**
	 * Does nothing before a successful prepare; with a live thread it resumes instead, otherwise
	 * it rewinds the reader and starts a new thread from the beginning.
	 */
	@Override
	public void start() {
		if (!prepared)
			return;
		if (playerThread != null && playerThread.isAlive()) {
			resume();
			return;
		}
		rewindReader();
		playerThread = new PlayerThread(this);
		playerThread.start();
	}

	@Override
	public void play() {
		start();
	}

	/**
	 * Acts only from state 1, pausing thread and audio together.
	 */
	@Override
	public void pause() {
		if (isPlaying()) {
			playerThread.setPlayState(2);
			if (audioPlayer != null)
				audioPlayer.pause();
		}
	}

	/**
	 * Acts only from state 2; audio resumes before the thread is set back to 1.
	 */
	@Override
	public void resume() {
		if (isPaused()) {
			if (audioPlayer != null)
				audioPlayer.play();
			playerThread.setPlayState(1);
		}
	}

	@Override
	public void stop() {
		stopThread();
		if (audioPlayer != null)
			audioPlayer.stop();
	}

	/** Back to the start: the next start plays from the beginning. */
	@Override
	public void reset() {
		// stop leaves MediaPlayer stopped, so it is prepared again here for the next start.
		stop();
		if (prepared && audioPlayer != null)
			audioPlayer.prepare();
	}

	/**
	 * After release, prepare must run again before start; the frame bitmap is recycled too.
	 */
	@Override
	public void release() {
		stopThread();
		if (audioPlayer != null)
			audioPlayer.release();
		audioPlayer = null;
		if (playbackListener != null)
			playbackListener.release();
		playbackListener = null;
		prepared = false;
		recycleFrame();
	}

	/**
	 * A dead or missing thread counts as neither playing nor paused.
	 */
	@Override
	public boolean isPlaying() {
		return playerThread != null && playerThread.isAlive() && playerThread.getPlayState() == 1;
	}

	@Override
	public boolean isPaused() {
		return playerThread != null && playerThread.isAlive() && playerThread.getPlayState() == 2;
	}

	@Override
	public Bitmap captureFrame() {
		return getCurBitmap();
	}

	/**
	 * Asks the thread to quit and waits at most 500 ms; the field is cleared even if the thread is
	 * still running then.
	 */
	private void stopThread() {
		if (playerThread != null) {
			playerThread.quit();
			try {
				playerThread.join(500);
			} catch (InterruptedException e) {
				// the thread ends by itself
			}
			playerThread = null;
		}
	}

	/**
	 * Reopens Track.cwdt and consumes the head so reading resumes at the first frame; a head parse
	 * error is sent as message 1.
	 */
	private void rewindReader() {
		if (playbackListener != null)
			playbackListener.release();
		playbackListener = new CwdtReader();
		playbackListener.open(dataDir);
		try {
			playbackListener.readHead();
		} catch (JSONException e) {
			handler.sendEmptyMessage(1);
		}
	}

	/** Draws the strokes layer (getCurBitmap puts it over the frame). */
	static class PenLayer extends com.caldario.libs.media.draw.DrawingSettings {
		private final CWMediaPlayerView view;

		PenLayer(CWMediaPlayerView view) {
			this.view = view;
		}

		/**
		 * Takes the view's monitor like postFrame, so the pen bitmap is not drawn here while a
		 * surface post is using it.
		 */
		@Override
		public void draw(Canvas canvas) {
			synchronized (view) {
				if (view.penBitmap != null)
					canvas.drawBitmap(view.penBitmap, 0, 0, null);
			}
		}
	}
}
