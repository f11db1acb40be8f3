package com.caldario.xixinbase.widget;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

class SpanHandler extends Handler
{
	final TextViewForSpan textView;
	final boolean linkEnabled;

	SpanHandler(TextViewForSpan paramTextViewForSpan, boolean paramBoolean)
	{
		super();
		this.textView = paramTextViewForSpan;
		this.linkEnabled = paramBoolean;
	}

	@Override
	public void handleMessage(Message paramMessage)
	{
		// obj must be a SpannableString, otherwise the cast throws.
		SpannableString localSpannableString = (SpannableString) paramMessage.obj;
		// The view gets LinkMovementMethod only when links are enabled; that method is what makes
		// link spans clickable.
		if (this.linkEnabled)
			this.textView
					.setMovementMethod(LinkMovementMethod.getInstance());
		this.textView.setText(localSpannableString);
	}
}
