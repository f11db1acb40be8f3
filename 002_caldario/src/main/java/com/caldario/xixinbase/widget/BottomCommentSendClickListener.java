/*
 * Handles the send tap of BottomCommentWidget, passing duration on to RepeatSafeClickListener and
 * doing its work in the overridden avertRepeatOnClick. Empty input shows a toast; otherwise the
 * widget's sendListener gets the text and the input is cleared.
 */
package com.caldario.xixinbase.widget;

import android.view.View;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class BottomCommentSendClickListener extends RepeatSafeClickListener
{
	final BottomCommentWidget widget;

	BottomCommentSendClickListener(BottomCommentWidget widget,
			int duration)
	{
		super(duration);
		this.widget = widget;
	}

	@Override
	public void avertRepeatOnClick(View v)
	{
		if (this.widget.inputEdit.getText().toString().length() <= 0)
			ToastUtil.makeText(this.widget.getContext(), StringIds.please_input_content, Toast.LENGTH_SHORT, true).setIconType(0).show();
		else if (this.widget.sendListener != null)
		{
			this.widget.sendListener.onSend(this.widget.inputEdit.getText().toString());
			// Cleared only after a listener has taken the text; with no sendListener the input
			// stays.
			this.widget.inputEdit.setText("");
		}
	}
}
