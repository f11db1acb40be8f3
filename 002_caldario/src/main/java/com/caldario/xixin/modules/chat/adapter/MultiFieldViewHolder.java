package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MultiFieldViewHolder extends MessageViewHolder {
	TextView titleText;
	TextView subtitleText;
	TextView dateText;
	ImageView iconImage;
	TextView extraText;
	TextView footerText;
}
