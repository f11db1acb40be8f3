package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caldario.xixinbase.util.GifAnimationDrawable;
import com.caldario.xixinbase.util.TaskExecutor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A text that shows expression codes as (animated) expression pictures, optionally with
 * clickable links. The pictures are found in the background and the text set on the main thread.
 */
public class TextViewForSpan extends TextView {
	/** The expression pictures made so far, by resource. */
	final Hashtable<Integer, GifAnimationDrawable> emojiSize = new Hashtable<Integer, GifAnimationDrawable>();
	/** The pictures shown now; also what one span run at a time locks. */
	final Vector<GifAnimationDrawable> spanLock = new Vector<GifAnimationDrawable>();
	SpanHandler spanHandler;

	public TextViewForSpan(Context context) {
		super(context);
	}

	public TextViewForSpan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSpanText(String text, boolean linkEnabled) {
		setText(text);
		spanHandler = new SpanHandler(this, linkEnabled);
		TaskExecutor.getInstance().execute(new SpanRunnable(this, getContext(), text, linkEnabled), 10);
	}

	public void setSpanContent(String text, boolean linkEnabled) {
		setSpanText(text, linkEnabled);
	}
}
