/*
 * Compound view for a voice clip, inflated from a layout with an animated play icon, a time label,
 * a download spinner and a failure icon. setState maps each of four PlayState values to which
 * indicator is visible and whether the icon animates. The view starts in STOP once the child views
 * are bound.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

public class PlayVoiceView extends LinearLayout {
	/**
	 * Public, so callers can reach the animation icon and the progress bar directly, outside
	 * setState.
	 */
	public ImageView voiceAnim;
	private TextView timeoutText;
	public ProgressBar downloadProgress;
	private ImageView failedIcon;

	public PlayVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PlayVoiceView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		View.inflate(getContext(), LayoutIds.voice_layout, this);
		bindViews();
		// Runs after bindViews, because setState touches the bound children.
		setState(PlayState.STOP);
	}

	private void bindViews() {
		voiceAnim = (ImageView) findViewById(ViewIds.iv_voice_anim);
		timeoutText = (TextView) findViewById(ViewIds.tv_voice_timeout);
		downloadProgress = (ProgressBar) findViewById(ViewIds.download_voice);
		failedIcon = (ImageView) findViewById(ViewIds.iv_download_failed);
	}

	public void setTime(String time) {
		timeoutText.setText(time);
	}

	/**
	 * Each branch sets all three indicators; a state not listed, or null, leaves the view
	 * unchanged.
	 */
	public void setState(PlayState state) {
		if (state == PlayState.PLAY) {
			setAnimating(true);
			downloadProgress.setVisibility(INVISIBLE);
			failedIcon.setVisibility(INVISIBLE);
		} else if (state == PlayState.STOP) {
			setAnimating(false);
			downloadProgress.setVisibility(INVISIBLE);
			failedIcon.setVisibility(INVISIBLE);
		} else if (state == PlayState.DOWNLOADING) {
			downloadProgress.setVisibility(VISIBLE);
			setAnimating(false);
			failedIcon.setVisibility(INVISIBLE);
		} else if (state == PlayState.FAIL) {
			failedIcon.setVisibility(VISIBLE);
			downloadProgress.setVisibility(INVISIBLE);
			setAnimating(false);
		}
	}

	public void setAnimating(boolean isAnimating) {
		if (null != voiceAnim) {
			// The icon's drawable must be an AnimationDrawable, or this cast throws.
			AnimationDrawable playBtnDrawable = (AnimationDrawable) voiceAnim
					.getDrawable();
			if (isAnimating) {
				// The check avoids restarting an animation that is already running.
				if (!playBtnDrawable.isRunning()) {
					playBtnDrawable.start();
				}
			} else {
				if (playBtnDrawable.isRunning()) {
					playBtnDrawable.stop();
					// Stopping alone would freeze on the current frame; selecting frame 0 returns
					// the icon to its resting image.
					playBtnDrawable.selectDrawable(0);
				}
			}
		}
	}

}
