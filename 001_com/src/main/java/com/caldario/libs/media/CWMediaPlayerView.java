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
import com.caldario.libs.media.draw.MediaInfo2;
import com.caldario.libs.utils.CWLog;
import com.caldario.media.libs.storage.SDCardPath;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class CWMediaPlayerView extends SurfaceView implements SurfaceHolder.Callback,PlayerController{
	/**
	 * This lock is static, so it is shared by every player view. Threads waiting for the surface
	 * size or surface creation are woken through it.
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
	MediaInfo2 videoDecoder;
	CwdtReader playbackListener;
	AudioPlayer audioPlayer;
	Handler handler = new PlayerHandler(this);
	long duration;
	DrawingSettings penRenderer;
	long startTime;
	long currentTime;
	int playState = 0;
	Timer timer;
	TimerTask timerTask;
	
	File cacheFile;
	
	boolean pendingAsyncWait;

	public CWMediaPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHolder();
	}

	public CWMediaPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHolder();
	}
	private void initHolder(){
	    holder = getHolder();
	    holder.addCallback(this);
	    // A transparent format and media-overlay z-order let content behind this surface show
	    // through where it is not drawn.
	    holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	    holder.setFormat(PixelFormat.TRANSPARENT);
	    setZOrderMediaOverlay(true);
    	cacheFile = new File(SDCardPath.getSDMediaPath(), "cache/temp");
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		CWLog.log("player", "w:"+w+"    h:"+h+"    oldW:"+oldw+"      oldH:" + oldh);
        // Only the first size is kept. After that, layout changes leave the surface size as it is.
        // A waiter that set pendingAsyncWait is woken once, and the flag is then cleared.
        if (surfaceHeight == 0 || surfaceHeight == 0) {
        	surfaceWidth = w;
        	surfaceHeight = h;
        	CWLog.d("player", "isPlayAsyncWait:"+pendingAsyncWait);
			if (pendingAsyncWait) {
				synchronized (lock) {
					lock.notify();
				}
				pendingAsyncWait = false;
			}
		}
	}
	
	public void recycleFrame(){
		if(frameBitmap != null && ! frameBitmap.isRecycled()){
			frameBitmap.recycle();
			frameBitmap = null;
		}
	}

	/**
	 * This releases the previous audio player and reader so the next load uses the new path.
	 * dataPath itself is only stored here.
	 */
	public void setData(String dataPath) {
		this.dataPath = dataPath;
		CWLog.d("debug", "----setData");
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
		return videoDecoder == null ? 0 : videoDecoder.getWidth();
	}

	public int getVideoHeight() {
		return videoDecoder == null ? 0 : videoDecoder.getHeight();
	}

	public float getDuration() {
		return audioPlayer == null ? 0 : audioPlayer.getDuration();
	}

	public void setUpdateListenser(PlaybackListener updateListener) {
		this.updateListener = updateListener;
	}
	/**
	 * This clears the surface to the video background color at the scaled size. Nothing is drawn
	 * until message 0 in PlayerHandler has set scaledWidth and scaledHeight.
	 */
	public void drawFrame(){
		recycleFrame();
		int pendingBackgroundColor = videoDecoder == null ? Color.BLACK : videoDecoder.getBackgroundColor();
		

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
			ElementParser.reset();
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// The window size is taken only from the first surfaceChanged. PlayerHandler fits the
		// video into it.
		if (this.windowHeight == 0 && this.windowWidth == 0) {
			this.windowHeight = height;
			this.windowWidth = width;
		}
		CWLog.d("pallete", "2" + "   windowWidth:" + scaledWidth
				+ "    windowHeight:" + scaledHeight);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each creation repaints white and then the last frame. The waiter is notified only on the
		// first creation after a destroy, and only while the play state is 4.
		Canvas canvas = holder.lockCanvas();
		canvas.drawColor(Color.WHITE);
		if (frameBitmap != null && !frameBitmap.isRecycled())
			canvas.drawBitmap(frameBitmap, 0, 0, null);
		holder.unlockCanvasAndPost(canvas);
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
		surfaceReady = false;	
		CWLog.d("player", "surfaceDestroyed");
		// When the surface goes, the player thread is put into state 2 under the shared lock.
		synchronized (lock) {
			if (playerThread != null) {
				playerThread.setPlayState(2);
			}
		}
	}
	// 差值为负时拆分为 [商, 余数]
	final long[] splitTimeDiff(long start, long stop, long minus) {
		// A non-negative diff is returned as [diff, 0]. For start 10, stop 3 and minus 4, diff is
		// -7 and the result is [-1, -3].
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
	 * This returns a mutable copy with the pen strokes drawn on it, leaving frameBitmap unchanged.
	 * It returns null when there is no frame yet.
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
}
