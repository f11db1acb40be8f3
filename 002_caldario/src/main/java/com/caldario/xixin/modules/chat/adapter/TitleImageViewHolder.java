package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TitleImageViewHolder extends MessageViewHolder {
	TextView titleText;
	TextView detailText;
	ImageView imageView;
}
