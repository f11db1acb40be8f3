package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.xixinbase.widget.NumberProgressBar;

/**
 * Adds a file icon, name, size, status and a progress view.
 */
class FileViewHolder extends MessageViewHolder {
	ImageView fileIcon;
	TextView fileNameText;
	TextView fileSizeText;
	TextView fileStatusText;
	NumberProgressBar progressView;
}
