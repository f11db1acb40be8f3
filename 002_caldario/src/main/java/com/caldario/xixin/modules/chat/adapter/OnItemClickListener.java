/*
 * Callback for an item tap that delivers the tapped user's ChatUserState together with a
 * FavoriteMode value.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixin.modules.chat.bean.ChatUserState;

public interface OnItemClickListener
{
	void onItemClick(ChatUserState userState, FavoriteMode favoriteMode);
}
