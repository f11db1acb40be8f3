/*
 * Row holder for file messages, holding an icon, name, size, status text and a numeric progress
 * bar.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.xixinbase.widget.NumberProgressBar;

class FileViewHolder extends MessageViewHolder {
	ImageView file_photo;
	TextView file_name;
	TextView file_size;
	TextView file_status;
	NumberProgressBar file_send_progress;
}
