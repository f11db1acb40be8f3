package com.caldario.xixinbase.widget;

/** Told the text BottomCommentWidget's send button sends. */
public interface OnContentSendListener {
	void onSend(String content);
}
