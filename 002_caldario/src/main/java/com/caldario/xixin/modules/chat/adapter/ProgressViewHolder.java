package com.caldario.xixin.modules.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Adds thumbnail, download bar, cancel area and size text.
 */
class ProgressViewHolder extends MessageViewHolder {
	ImageView thumbImage;
	ProgressBar downloadBar;
	View cancelArea;
	TextView sizeText;

}
