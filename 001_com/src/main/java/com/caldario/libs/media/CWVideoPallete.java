/*
 * A FrameLayout holding one full-size PaletteView; almost every method forwards to it, so
 * painting, pen settings, recording and release all act on that inner view. The exceptions are
 * setEaserWidth, which sets a static, and setCallback, which only stores the session.
 */
package com.caldario.libs.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.caldario.libs.media.draw.DrawingSettings;

public class CWVideoPallete extends FrameLayout {
	private PaletteView canvasView;
	
	PlayerSession callback;
	
	public CWVideoPallete(Context context) {
		super(context);
		setupView(context);
	}


	public CWVideoPallete(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);
	}

	public CWVideoPallete(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupView(context);
	}

	/**
	 * Called from each constructor, so canvasView is set before any other method can run.
	 */
	private void setupView(Context context) {
		canvasView = new PaletteView(this, context);
		addView(canvasView);
	    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    canvasView.setLayoutParams(layoutParams);
	}

	public void addBitmap(Bitmap buffer, boolean needClean) {
		canvasView.addBitmap(buffer, needClean);
	}

	/**
	 * getBitmap and getScreen both return the inner view's bitmap.
	 */
	public Bitmap getBitmap() {
		return canvasView.getBitmap();
	}
	public void setZOrderOnTop(boolean onTop) {
		canvasView.setZOrderOnTop(onTop);
	}
	public long getDuration(){
		return canvasView.getDuration();
	}
	public int getPenColor(){
		return canvasView.getPenColor();
	}
	/**
	 * Sets a static field, so the eraser width changes for everything that reads
	 * DrawingSettings.eraserWidth, not only this palette.
	 */
	public void setEaserWidth(int width){
		DrawingSettings.eraserWidth = width;
	}
	public void setBgColor(int bgColor){
		canvasView.setBgColor(bgColor);
	}
	
	public void startPainting() {
		canvasView.startPainting();
	}
	
	public void stopPainting(){
		canvasView.stopPainting();
	}
	
	public int getPaintWidth() {
		return canvasView.paintWidth;
	}
	
	public void clearCanvas() {
		canvasView.clearCanvas();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		canvasView.setVisibility(visibility);
	}

	public void setOutPath(String path) {
		canvasView.setOutPath(path);
	}

	public void resetCanvas() { 
		canvasView.resetCanvas();
	}
	public Bitmap getScreen(){
		return canvasView.getBitmap();
	}


	public void setCallback(PlayerSession playerSession) {
		this.callback = playerSession;
	}
	public void setTrackAction(int action) {
		canvasView.setTrackAction(action);
	}

	public void setColor(int color) {
		canvasView.setColor(color);
	}

	public void setWidth(int width) {
		canvasView.setPaintWidth(width);
	}

	/** Records the drawing and the voice; handler gets the recorder's messages (0 start, 9 level, 1 end). */
	public void startRecord(Handler handler, int sampleRate) {
		canvasView.startRecord(handler, sampleRate);
	}

	/** Ends the recording; the callback's onRecordStop comes once path + ".cwpk" is written. */
	public void stopRecord(String path, boolean fromUser) {
		canvasView.stopRecord(path, fromUser);
	}

	public boolean isRecording() {
		return canvasView.isRecording();
	}

	public void cancelRecord() {
		canvasView.cancelRecord();
	}

	/** Length of the last recording in milliseconds. */
	public long getRecordDuration() {
		return canvasView.getRecordDuration();
	}

	public void release() {
		canvasView.release();
	}
}
