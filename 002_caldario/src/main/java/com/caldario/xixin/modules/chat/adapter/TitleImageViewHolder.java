/*
 * Row holder for shared content, holding a title, body text and an image.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TitleImageViewHolder extends MessageViewHolder {
	TextView tv_share_title;
	TextView tv_share_content;
	ImageView tv_share_Img;
}
