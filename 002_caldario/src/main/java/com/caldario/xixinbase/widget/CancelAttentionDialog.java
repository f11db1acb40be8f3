/*
 * Bottom-docked confirmation dialog whose message is a string resource formatted with the caller's
 * text, and whose two buttons run handlers the caller supplies. The public constructor fills the
 * view and both button fields, so listeners can be set only after it returns.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ViewIds;

public class CancelAttentionDialog extends CwDialog {

	private Button firstButton;
	private Button secondButton;

	private CancelAttentionDialog(Context context) {
		super(context);
	}

	public CancelAttentionDialog(Context context, String text) {
		this(context);
		View contentView = getLayoutInflater().inflate(
				LayoutRes.dialog_cancel_attention_layout, null);
		firstButton = (Button) contentView
				.findViewById(ViewIds.cancel_attention_dialog_btn1);
		secondButton = (Button) contentView
				.findViewById(ViewIds.cancel_attention_dialog_btn2);
		TextView content = (TextView) contentView
				.findViewById(ViewIds.cancel_attention_dialog_tv);

		content.setText(context.getResources().getString(
				StringIds.cancel_attention_text, text));
		// true routes to Dialog.setContentView, so this layout replaces CwDialog's whole frame
		// rather than sitting inside its content container.
		this.setCustomContentView(contentView, true);
	}

	public void setFirstClickListener(View.OnClickListener listener) {
		firstButton.setOnClickListener(listener);
	}

	public void setSecondClickListener(View.OnClickListener listener) {
		secondButton.setOnClickListener(listener);
	}

	@Override
	public void show() {
		// showAtBottom calls Dialog.show directly, so this override does not recurse.
		super.showAtBottom();
	}
}
