/*
 * Row holder that adds a container for mixed picture content.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.widget.ChatMixPicContainer;

class MixPicViewHolder extends MessageViewHolder {
	ChatMixPicContainer rl_chat_mix_container;
}
