/*
 * Row holder with one chat content text view, used by the tap and long-press listeners.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.TextView;

class TextOnlyViewHolder extends MessageViewHolder {
	TextView tv_chat_content;
}
