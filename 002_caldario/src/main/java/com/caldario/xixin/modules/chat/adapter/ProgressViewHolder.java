/*
 * Row holder for voice messages, holding a volume icon, a download progress bar, a progress view
 * and a time label; MessageClickListener hands it to playAudio.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProgressViewHolder extends MessageViewHolder {
	ImageView voice_chatcontent_volume;
	ProgressBar download_voice;
	View tv_voice_progress;
	TextView voice_chatcontent_time;

}
