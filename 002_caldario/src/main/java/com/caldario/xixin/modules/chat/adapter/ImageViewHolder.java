/*
 * Row holder that adds a user head image and a user name label.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder extends MessageViewHolder {
	ImageView user_head_iv;
	TextView user_name_tv;
}
