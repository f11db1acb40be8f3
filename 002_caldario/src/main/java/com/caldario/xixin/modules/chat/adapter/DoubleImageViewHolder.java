/*
 * Row holder that adds two image views to the shared message row fields.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;

class DoubleImageViewHolder extends MessageViewHolder {
	ImageView grade_answer_photo;
	ImageView iv_img;
}
