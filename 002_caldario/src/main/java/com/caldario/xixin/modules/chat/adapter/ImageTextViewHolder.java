/*
 * Row holder that adds an image view and a name label to the shared message row fields.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder extends MessageViewHolder {
	ImageView location_iv;
	TextView location_name_tv;
}
