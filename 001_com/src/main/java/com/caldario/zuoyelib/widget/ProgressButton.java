/*
 * A play/stop button that paints audio progress over its background while an AudioPromptPlayer
 * runs. startPlay sets the flags and starts the updateProgress loop. Each step polls the player,
 * stores either an arc angle (playing) or a spinner angle (buffering), and reposts itself through
 * the handler. When the player is neither playing nor buffering, the step calls stopPlay. onDraw
 * reads started, statusEnable and playStatus to draw the arc or the rotating buffering image, and
 * swaps the background to the stop drawable. Clicks go through onClick, which updates playback
 * state before forwarding to the caller's listener.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.utils.Logger;

public class ProgressButton extends Button implements View.OnClickListener {

	/* 缓冲时旋转显示的图片 */
	private Drawable bufferingImage;
	/* 音频播放器 */
	private AudioPromptPlayer audioPlayer;
	/* 播放状态：0、未播放，1、正在播放，2、正在缓冲 */
	private int playStatus;
	/* 播放完后图片恢复成此资源 */
	private Drawable playDrawable;
	// 播放时的图片
	private Drawable stopDrawable;

	/* 进度条中特殊的半圆区，扫过旋转的弧度 */
	private float sweepAngle;
	/* 绘制进度条中特殊的半圆的画笔 */
	private Paint paint;
	/* 进度条中半圆的边框颜色 */
	private int progressColor;
	/* 进度条中半圆的边框厚度 */
	private float strokeWidth;
	/* 进度条中半圆绘制范围的矩形 */
	private RectF arcRect;

	/* 图片旋转的角度 */
	private float rotateAngle;
	/* 缓冲图片的绘制范围 */
	private Rect bufferingRect;

	/* 检测视图是否准备好可以操作 */
	private boolean sizeReady;
	// 是否播放
	private boolean started;
	// 是否暂停
	private boolean paused;
	// 是否已开始刷新播放进度
	private boolean playerStarted;
	// 通过handler定时刷新播放状态
	private Handler handler = new Handler();
	// 暂时播放标示
	private boolean isPlaying;

	/**
	 * When false, onDraw draws neither arc nor spinner even while started; startPlay sets it back
	 * to true.
	 */
	private boolean statusEnable;

	/**
	 * The caller's listener; setOnClickListener stores it here and registers this button itself,
	 * so onClick can update playback state first.
	 */
	private OnClickListener clickListener;

	public ProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before init so that the paint picks up the styled color and stroke
		// width.
		TypedArray attr = getContext().obtainStyledAttributes(
				attrs, com.caldario.zuoyelib.R.styleable.progress_button);
		applyAttributes(attr);
		init();
	}

	/**
	 * Without attributes, progressColor and strokeWidth stay 0 until setProgressColor or setStrole
	 * is called, while the drawables fall back to the library defaults in init.
	 */
	public ProgressButton(Context context) {
		super(context);
		init();
	}

	public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray attr = getContext().obtainStyledAttributes(
				attrs, com.caldario.zuoyelib.R.styleable.progress_button);
		applyAttributes(attr);

		init();
	}

	/**
	 * The defaults are rgb(152, 212, 119) and a 3dp stroke converted to pixels, e.g. 6px at
	 * density 2. Drawables not set in XML come back null and are filled in by init. The TypedArray
	 * is recycled here, so it must not be read afterwards.
	 */
	private void applyAttributes(TypedArray attr) {
		progressColor = attr.getColor(com.caldario.zuoyelib.R.styleable.progress_button_progress_color,
				Color.rgb(152, 212, 119));
		strokeWidth = attr
				.getDimension(com.caldario.zuoyelib.R.styleable.progress_button_stroke,
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
								3, getResources().getDisplayMetrics()));
		bufferingImage = attr
				.getDrawable(com.caldario.zuoyelib.R.styleable.progress_button_buffering_image);
		playDrawable = attr
				.getDrawable(com.caldario.zuoyelib.R.styleable.progress_button_sound_play);
		stopDrawable = attr
				.getDrawable(com.caldario.zuoyelib.R.styleable.progress_button_sound_stop);
		attr.recycle();
	}

	/**
	 * Must run after applyAttributes: the paint copies progressColor and strokeWidth at this
	 * point, and only drawables that are still null are replaced by defaults.
	 */
	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(progressColor);
		paint.setStrokeWidth(strokeWidth);
		if (bufferingImage == null) {
			bufferingImage = getContext().getResources().getDrawable(
					com.caldario.zuoyelib.R.drawable.libs_loading);
		}
		if (playDrawable == null) {
			playDrawable = getContext().getResources().getDrawable(
					com.caldario.zuoyelib.R.drawable.sound_play_selector);
		}
		if (stopDrawable == null) {
			stopDrawable = getContext().getResources().getDrawable(
					com.caldario.zuoyelib.R.drawable.sound_stop_selector);
		}
		setBackgroundDrawable(playDrawable);
		statusEnable = true;
	}

	/**
	 * updateProgress calls postInvalidate only after this has seen a non-zero size; a zero width
	 * or height leaves sizeReady unchanged.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w == 0 || h == 0) {
			return;
		}
		sizeReady = true;
	}

	/**
	 * Compares by reference, so the same drawable is not set again on every draw.
	 */
	private void showStopBackground() {
		if (getBackground() != stopDrawable) {
			setBackgroundDrawable(stopDrawable);
		}
	}

	/**
	 * One polling step; time is the delay before the next step, 200 ms while playing and 80 ms
	 * while buffering. Example while playing: position 15000 of duration 60000 gives sweepAngle
	 * 90. While buffering, rotateAngle grows by 20 per step, reaches 360, and resets to 0 at the
	 * step after. When playback ends, stopPlay re-enters this method with started false, which
	 * takes the else branch.
	 */
	final void updateProgress() {
		int time = 200;

		Logger.info("debug", "playStatus:" + playStatus
                + "    isStart:" + started + "    isPuase:" + paused);
		if (audioPlayer != null && started && !paused) {
			if (audioPlayer.isPlaying()) {
				// 正在播放状态
				playStatus = 1;
				long maxTime = audioPlayer.getDuration();
				float temp = (float) audioPlayer.getCurrentPosition();
				sweepAngle = (temp / maxTime) * 360f;
				time = 200;

			} else if (audioPlayer.isBuffering()) {
				// 正在缓冲状态
				playStatus = 2;
				rotateAngle = rotateAngle + 20;
				if (rotateAngle > 360) {
					rotateAngle = 0;
				}
				time = 80;

			} else {
				// 未播放状态
				playStatus = 0;
			}

			// A further step is posted only while playing or buffering; state 0 ends the loop
			// through stopPlay.
			if (playStatus != 0) {
				handler.postDelayed(new ProgressButtonRefresher(this), time);
			} else {
				stopPlay();
			}

			// postInvalidate may be called off the UI thread; it is skipped until onSizeChanged
			// has seen a real size.
			if (sizeReady) {
				postInvalidate();
			}
		} else {
			// Reached with no player, when playback is not started, or when it is paused. Clearing
			// playerStarted lets the next startPlay begin a new loop, and invalidate lets onDraw
			// drop the arc once started is false.
			if (audioPlayer != null && audioPlayer.isPlaying()) {
				started = false;
			}
			playerStarted = false;
			Logger.debug("debug", "mPlayer:" + audioPlayer + "    isStart:"
					+ started + "     isPuase:" + paused);
			invalidate();
		}
	}

	public void setStatusEnable(boolean statusEnable) {
		this.statusEnable = statusEnable;
	}
	
	/**
	 * Registers this button as the real listener, so onClick always runs first and the given
	 * listener is called from there.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(this);
		clickListener = l;
	}

	/**
	 * Nothing extra is drawn unless both started and statusEnable are true.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int widht = getMeasuredWidth();
		int height = getMeasuredHeight();
		int addWidth = 2;
		// Insets the arc so the stroke stays inside the view: with a 6px stroke, left is 6 / 2 + 2
		// = 5, giving a rect from (5, 5) to (w - 5, h - 5).
		int left = (int) (strokeWidth / 2f + addWidth);

		if (started&&statusEnable) {
			if (playStatus == 1) {
				showStopBackground();
				// 正在播放状态
				if (arcRect == null) {
					// Created on the first draw and reused, so it keeps the size measured at that
					// point.
					arcRect = new RectF(left, left, widht - left, height - left);
				}
				// Starts at 0 degrees, the three o'clock position, and sweeps clockwise by the
				// polled angle.
				canvas.drawArc(arcRect, 0, sweepAngle, false, paint);
			} else if (playStatus == 2) {
				// 正在缓冲状态

				showStopBackground();
				
				// Bounds are set once and cover the whole view; the canvas is rotated about their
				// center, so the image spins in place.
				if (bufferingRect == null) {
					bufferingRect = new Rect();
					bufferingRect = new Rect(0, 0, widht, height);
					Logger.debug("debug", "bufferingRect:"
                            + bufferingRect + "    exactCenterX:"
                            + bufferingRect.exactCenterX()
							+ "      exactCenterY:"
                            + bufferingRect.exactCenterY());
					bufferingImage.setBounds(bufferingRect);
				}
				// save/restore confines the rotation to the buffering image.
				canvas.save();
				canvas.rotate(rotateAngle, bufferingRect.exactCenterX(),
                        bufferingRect.exactCenterY());
				bufferingImage.draw(canvas);
				canvas.restore();
			}
		}

	}

	/**
	 * Clears the pause state and shows the stop image. The polling loop starts only if none is
	 * running, so repeated calls do not post duplicate steps.
	 */
	public void startPlay() {
		paused = false;
		statusEnable = true;
		started = true;
		isPlaying = false;
		setBackgroundDrawable(stopDrawable);

		if (!playerStarted) {
			Logger.debug("debug", "start isPlaying:" + isPlaying);
			playerStarted = true;
			updateProgress();
		}
	}

	/**
	 * Shows the play image and calls updateProgress, which, with started false, clears
	 * playerStarted and redraws without the arc.
	 */
	public void stopPlay() {
		paused = false;
		started = false;
		isPlaying = true;
		setBackgroundDrawable(playDrawable);
		updateProgress();
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		if (paint != null) {
			paint.setColor(progressColor);
		}
	}

	/**
	 * The value is taken as pixels and applied to the paint at once; an arcRect built earlier
	 * keeps its old inset.
	 */
	public void setStrole(int stroke) {
		strokeWidth = stroke;
		if (paint != null) {
			paint.setStrokeWidth(strokeWidth);
		}
	}

	/**
	 * Must be set before startPlay; without it, the first updateProgress call goes straight to the
	 * idle branch.
	 */
	public void setAudioPlayer(AudioPromptPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	/**
	 * Acts only while playerStarted is set. With isPlaying true, it sets started, resets the arc
	 * to 0 and posts ProgressButtonRefresherDelayed after 100 ms. Otherwise it sets isPlaying and
	 * stops playback. The caller's listener is called in every case.
	 */
	@Override
	public void onClick(View v) {
		if (v == this) {
			if (playerStarted) {
					Logger.info("debug", "isPlaying:" + isPlaying);
					if (isPlaying) {
						isPlaying = false;
						started = true;
						paused = false;
						setBackgroundDrawable(stopDrawable);
						sweepAngle = 0;
						handler.postDelayed(
								new ProgressButtonRefresherDelayed(ProgressButton.this),
								100);
					} else {
						isPlaying = true;
						stopPlay();
					}
			}
			if (clickListener != null) {
				clickListener.onClick(v);
			}
		}
	}
}
