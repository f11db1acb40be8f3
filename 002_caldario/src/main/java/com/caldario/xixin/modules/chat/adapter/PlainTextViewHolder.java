/*
 * Row holder that adds a single notification text view.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.TextView;

class PlainTextViewHolder extends MessageViewHolder {
	TextView tv_notification;
}
