package com.caldario.zuoyelib.widget.voiceview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.widget.PlayState;

import java.io.IOException;

/**
 * A recorded voice: tapping it plays the local file (tap again to stop), the button beside it
 * deletes the recording.
 */
public class PlayVoiceView extends LinearLayout {

	private com.caldario.zuoyelib.widget.PlayVoiceView voiceView;
	private String localPath;
	private MediaPlayer player;
	private DelBtnCallbackListener delListener;

	public PlayVoiceView(Context context) {
		super(context);
	}

	public PlayVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Builds the play and delete views; call once after the view is found. */
	public void initView() {
		if (voiceView != null) {
			return;
		}
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		voiceView = new com.caldario.zuoyelib.widget.PlayVoiceView(getContext());
		addView(voiceView);
		ImageView deleteView = new ImageView(getContext());
		deleteView.setImageResource(DrawableRes.del_voice_selector);
		addView(deleteView);
		voiceView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (player != null) {
					stopPlay();
				} else {
					startPlay();
				}
			}
		});
		deleteView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stopPlay();
				if (delListener != null) {
					delListener.onDelete();
				}
			}
		});
	}

	public void setDelBtnCallbackListener(DelBtnCallbackListener listener) {
		this.delListener = listener;
	}

	/** The length shown, in milliseconds. */
	public void setVoiceTime(int millis) {
		voiceView.setTime(millis / 1000 + "\"");
	}

	public void setVoiceLocalPath(String path) {
		stopPlay();
		this.localPath = path;
	}

	private void startPlay() {
		if (localPath == null) {
			return;
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(localPath);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlay();
				}
			});
			player.prepare();
			player.start();
			voiceView.setState(PlayState.PLAY);
		} catch (IOException e) {
			stopPlay();
			voiceView.setState(PlayState.FAIL);
		}
	}

	public void stopPlay() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (voiceView != null) {
			voiceView.setState(PlayState.STOP);
		}
	}

	public void release() {
		stopPlay();
	}
}
