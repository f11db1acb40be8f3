/*
 * Row holder that adds a span-capable text view for chat content.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.widget.TextViewForSpan;

class SpannableViewHolder extends MessageViewHolder {
	TextViewForSpan tv_chat_content;
}
