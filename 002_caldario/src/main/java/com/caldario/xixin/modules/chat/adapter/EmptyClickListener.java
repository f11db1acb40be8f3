/*
 * Repeat-guarded click listener whose handler does nothing, so attaching it makes a view take taps
 * without any action.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class EmptyClickListener extends RepeatSafeClickListener
{
	final MessageListAdapter chat;

	EmptyClickListener(final MessageListAdapter chat)
	{
		super();
		this.chat = chat;
	}

	@Override
	public void avertRepeatOnClick(View v)
	{ /* empty*/ }
};
