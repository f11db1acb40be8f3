package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.util.LoginCallback;

/**
 * Login callback that holds its click listener and overrides nothing.
 */
class FavoriteCallback implements LoginCallback
{
	final FavoriteClickListener listener;

	FavoriteCallback(FavoriteClickListener listener)
	{
		this.listener = listener;
	}
};
