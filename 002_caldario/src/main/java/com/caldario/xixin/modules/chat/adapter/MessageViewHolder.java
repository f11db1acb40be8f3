package com.caldario.xixin.modules.chat.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Base holder for the views of one chat row. Subclasses add fields for each message layout.
 */
public class MessageViewHolder {
	ViewGroup container;
	ImageView avatarImage;
	LinearLayout statusLayout;
	ImageView statusImage;
	ProgressBar sendProgress;
	Button retryButton;
	SeekBar progressBar;
	TextView timeText;
	TextView contentText;
	LinearLayout contentLayout;
	TextView nameText;
	public TextView getContentText() {
		return contentText;
	}

	public ViewGroup getContainer() {
		return container;
	}

	/**
	 * Set true by RemoveMessageAnimationListener when the row's message is removed.
	 */
	boolean read;
}
