/*
 * A click listener whose handler is empty. Attaching it makes a view take taps without any action,
 * and the base class still filters repeats.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class NoOpClickListener extends RepeatSafeClickListener
{
    final MessageListAdapter owner;

    NoOpClickListener(MessageListAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
    }
}
