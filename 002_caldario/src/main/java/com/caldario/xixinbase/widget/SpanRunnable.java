/*
 * Work item that builds emoji-span text for TextViewForSpan through
 * ExpressionSpanHelper.setEmojiText, passing the view's emojiSize, spanLock and spanHandler.
 * Holding spanLock for the whole call runs concurrent builds for the same view one at a time.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;

import com.caldario.xixinbase.util.ExpressionSpanHelper;

class SpanRunnable implements Runnable
{
	final TextViewForSpan textView;
	final Context context;
	final String text;
	final boolean linkEnabled;

	SpanRunnable(TextViewForSpan textView, Context context,
			String text, boolean linkEnabled)
	{
		this.textView = textView;
		this.context = context;
		this.text = text;
		this.linkEnabled = linkEnabled;
	}

	@Override
	public void run()
	{
		synchronized (this.textView.spanLock)
		{
			ExpressionSpanHelper.setEmojiText(this.context, this.text,
					this.textView.emojiSize, this.textView.spanLock, this.textView,
					this.textView.spanHandler,this.linkEnabled);
			return;
		}
	}
}
