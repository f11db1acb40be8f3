package com.caldario.libs.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldario.libs.jni.CWMedia;
import com.caldario.libs.media.draw.DrawingSettings;
import com.caldario.libs.media.draw.ElementParser;
import com.caldario.libs.media.draw.DrawingMediaInfo;
import com.caldario.media.libs.storage.SDCardPath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The drawing surface of CWVideoPallete: a background colour and picture with the user's pen and
 * eraser strokes over it. While recording, the voice goes to Track.mp3 (RecordSession) and each
 * stroke to Track.cwdt (CWMedia, frames as ElementParser writes them, after a DrawingMediaInfo head);
 * stopRecord packs the folder into a .cwpk that CWMediaPlayerView plays.
 */
@SuppressLint("ViewConstructor")
class PaletteView extends SurfaceView implements SurfaceHolder.Callback {
	private final CWVideoPallete parent;
	int paintWidth = 6;
	private int penColor = Color.RED;
	private int bgColor = Color.WHITE;
	private boolean eraser;
	private String outPath;
	private Bitmap background;
	private Bitmap penBitmap;
	private Canvas penCanvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastX, lastY;
	private boolean stroking;
	private boolean ready;

	private RecordSession session;
	private Handler recordHandler;
	private int cwdtId;
	private long recordStart;
	private long recordDuration;
	private File recordDir;
	private String packPath;
	private boolean cancelled;

	private final Handler sessionHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (recordHandler != null)
				recordHandler.sendMessage(Message.obtain(msg));
			PlayerSession callback = parent.callback;
			if (msg.what == 0) {
				if (callback != null)
					callback.onRecordStart();
			} else if (msg.what == 1) {
				finishRecord();
			} else if (msg.what >= 2 && msg.what <= 8) {
				closeCwdt();
				session = null;
				if (callback != null && !cancelled)
					callback.onRecordFail();
			}
		}
	};

	PaletteView(CWVideoPallete parent, Context context) {
		super(context);
		this.parent = parent;
		getHolder().addCallback(this);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (parent.callback != null)
			parent.callback.onPrepare();
		render();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		render();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (parent.callback != null)
			parent.callback.onPause();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w <= 0 || h <= 0)
			return;
		Bitmap old = penBitmap;
		penBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		penCanvas = new Canvas(penBitmap);
		if (old != null)
			penCanvas.drawBitmap(old, 0, 0, null);
		if (!ready) {
			ready = true;
			if (parent.callback != null) {
				parent.callback.onReady();
				parent.callback.onShow();
			}
		}
		render();
	}

	/** Shows the picture as the background, fitted to the view; needClean also clears the strokes. */
	void addBitmap(Bitmap bitmap, boolean needClean) {
		background = bitmap;
		if (needClean)
			resetCanvas();
		render();
	}

	/** The drawing as it is seen: colour, picture and strokes. */
	Bitmap getBitmap() {
		int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		compose(new Canvas(out));
		return out;
	}

	private void compose(Canvas canvas) {
		canvas.drawColor(bgColor);
		if (background != null && !background.isRecycled())
			canvas.drawBitmap(background, null, fit(background, canvas.getWidth(), canvas.getHeight()), null);
		if (penBitmap != null)
			canvas.drawBitmap(penBitmap, 0, 0, null);
	}

	private static Rect fit(Bitmap b, int w, int h) {
		float s = Math.min((float) w / b.getWidth(), (float) h / b.getHeight());
		int bw = Math.round(b.getWidth() * s), bh = Math.round(b.getHeight() * s);
		return new Rect((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
	}

	private void render() {
		Canvas canvas = getHolder().lockCanvas();
		if (canvas != null) {
			compose(canvas);
			getHolder().unlockCanvasAndPost(canvas);
		}
	}

	long getDuration() {
		return isRecording() ? System.currentTimeMillis() - recordStart : recordDuration;
	}

	int getPenColor() {
		return penColor;
	}

	void setColor(int color) {
		penColor = color;
	}

	void setPaintWidth(int width) {
		paintWidth = width;
	}

	void setBgColor(int color) {
		bgColor = color;
		render();
	}

	/** Painting with the eraser (startPainting) or the pen (stopPainting). */
	void startPainting() {
		setTrackAction(1);
	}

	void stopPainting() {
		setTrackAction(0);
	}

	/** 1: the eraser, otherwise the pen. */
	void setTrackAction(int action) {
		clearCanvas();
		eraser = action == 1;
	}

	/** Ends the stroke being drawn. */
	void clearCanvas() {
		stroking = false;
	}

	/** Wipes all strokes (the background stays). */
	void resetCanvas() {
		stroking = false;
		if (penCanvas != null)
			penCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		writeFrame("C", new float[0]);
		render();
	}

	void setOutPath(String path) {
		outPath = path;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stroking = true;
			lastX = x;
			lastY = y;
			drawSegment(x, y, x, y);
			writeFrame(eraser ? "ED" : "D", new float[] { x, y });
			return true;
		case MotionEvent.ACTION_MOVE:
			if (stroking) {
				drawSegment(lastX, lastY, x, y);
				writeFrame(eraser ? "EM" : "M", new float[] { x, y });
				lastX = x;
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stroking = false;
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void drawSegment(float x0, float y0, float x1, float y1) {
		if (penCanvas == null)
			return;
		if (eraser) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			paint.setStrokeWidth(DrawingSettings.eraserWidth);
		} else {
			paint.setXfermode(null);
			paint.setColor(penColor);
			paint.setStrokeWidth(paintWidth);
		}
		if (x0 == x1 && y0 == y1)
			penCanvas.drawPoint(x1, y1, paint);
		else
			penCanvas.drawLine(x0, y0, x1, y1, paint);
		render();
	}

	private void writeFrame(String kind, float[] points) {
		if (cwdtId > 0)
			CWMedia.writeCwdtFrame(cwdtId, ElementParser.format(System.currentTimeMillis() - recordStart, kind, penColor,
					kind.startsWith("E") ? DrawingSettings.eraserWidth : paintWidth, points));
	}

	boolean isRecording() {
		return session != null && cwdtId > 0;
	}

	/**
	 * Records from now on: the drawing so far becomes the background picture, the voice goes to
	 * Track.mp3 at sampleRate, and handler gets the recorder's messages (0 start, 9 level, 1 end).
	 */
	void startRecord(Handler handler, int sampleRate) {
		if (isRecording())
			return;
		recordHandler = handler;
		cancelled = false;
		packPath = null;
		recordDir = new File(outPath != null ? outPath : SDCardPath.getSDMediaPath() + File.separator + "record");
		recordDir.mkdirs();
		File[] old = recordDir.listFiles();
		if (old != null)
			for (File f : old)
				f.delete();
		Bitmap snapshot = getBitmap();
		try (FileOutputStream out = new FileOutputStream(new File(recordDir, "bg.png"))) {
			snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			sessionHandler.sendEmptyMessage(3);
			return;
		}
		if (penCanvas != null)
			penCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		background = snapshot;
		render();
		cwdtId = CWMedia.openCwdt(new File(recordDir, "Track.cwdt").getAbsolutePath(), true);
		if (cwdtId <= 0) {
			sessionHandler.sendEmptyMessage(3);
			return;
		}
		CWMedia.writeCwdtHead(cwdtId, new DrawingMediaInfo(getWidth(), getHeight(), bgColor, "bg.png").toString());
		recordStart = System.currentTimeMillis();
		session = new RecordSession(new File(recordDir, "Track.mp3").getAbsolutePath(), sampleRate, sessionHandler);
		session.start2();
	}

	/** Ends the recording; when the voice file is complete the folder is packed into path + ".cwpk". */
	void stopRecord(String path, boolean fromUser) {
		if (!isRecording())
			return;
		recordDuration = System.currentTimeMillis() - recordStart;
		packPath = path + ".cwpk";
		closeCwdt();
		session.stop();
	}

	long getRecordDuration() {
		return recordDuration;
	}

	/** Ends a recording and throws it away. */
	void cancelRecord() {
		if (session == null)
			return;
		cancelled = true;
		packPath = null;
		recordDuration = 0;
		closeCwdt();
		session.stop();
	}

	private void closeCwdt() {
		if (cwdtId > 0)
			CWMedia.closeCwdt(cwdtId);
		cwdtId = 0;
	}

	private void finishRecord() {
		session = null;
		PlayerSession callback = parent.callback;
		if (cancelled || packPath == null)
			return;
		try {
			pack(recordDir, new File(packPath));
			if (callback != null)
				callback.onRecordStop();
		} catch (IOException e) {
			if (callback != null)
				callback.onRecordFail();
		}
	}

	private static void pack(File dir, File target) throws IOException {
		File parentDir = target.getParentFile();
		if (parentDir != null)
			parentDir.mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target))) {
			byte[] buffer = new byte[8192];
			for (String name : new String[] { "Track.cwdt", "Track.mp3", "bg.png" }) {
				File f = new File(dir, name);
				if (!f.exists())
					continue;
				zip.putNextEntry(new ZipEntry(name));
				try (FileInputStream in = new FileInputStream(f)) {
					int len;
					while ((len = in.read(buffer)) != -1)
						zip.write(buffer, 0, len);
				}
				zip.closeEntry();
			}
		}
	}

	void release() {
		cancelRecord();
		if (penBitmap != null)
			penBitmap.recycle();
		penBitmap = null;
		penCanvas = null;
	}
}
