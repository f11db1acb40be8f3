/*
 * Row holder that adds five text labels and one image view to the shared message row fields.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MultiFieldViewHolder extends MessageViewHolder {
	TextView tv_name_role;
	TextView tv_order;
	TextView tv_complain;
	ImageView iv_paipai_pic;
	TextView tv_cancel;
	TextView tv_grab;
}
