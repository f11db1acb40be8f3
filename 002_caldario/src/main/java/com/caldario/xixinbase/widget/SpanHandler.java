/*
 * Shows a SpannableString from msg.obj in TextViewForSpan on this handler's thread. When
 * linkEnabled is set it first installs LinkMovementMethod so link spans respond to taps; an obj of
 * another type fails the cast.
 */
package com.caldario.xixinbase.widget;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

class SpanHandler extends Handler
{
	final TextViewForSpan textView;
	final boolean linkEnabled;

	SpanHandler(TextViewForSpan textView, boolean linkEnabled)
	{
		super();
		this.textView = textView;
		this.linkEnabled = linkEnabled;
	}

	@Override
	public void handleMessage(Message msg)
	{
		SpannableString spannableString = (SpannableString) msg.obj;
		if (this.linkEnabled)
			this.textView
					.setMovementMethod(LinkMovementMethod.getInstance());
		this.textView.setText(spannableString);
	}
}
