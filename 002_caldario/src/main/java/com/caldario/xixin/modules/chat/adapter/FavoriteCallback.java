package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Callback that holds its click listener and overrides nothing.
 */
class FavoriteCallback extends ResultCallback
{
	final FavoriteClickListener listener;

	FavoriteCallback(FavoriteClickListener listener)
	{
		this.listener = listener;
	}
};
