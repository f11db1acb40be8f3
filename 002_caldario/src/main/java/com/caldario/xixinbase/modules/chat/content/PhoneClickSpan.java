/*
 * Clickable text span for a phone number that draws as blue, non-underlined text. On click it
 * opens a confirmation dialog whose OK button passes the span to DialClickListener to dial.
 */
package com.caldario.xixinbase.modules.chat.content;

import android.app.Activity;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.caldario.xixinbase.widget.CwDialog;

public class PhoneClickSpan extends ClickableSpan {
    /**
     * Package-private so DialClickListener can read the number and activity when OK is pressed.
     */
    String phoneNumber;
    Activity activity;

	public PhoneClickSpan(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.parseColor("#0079FF"));
		ds.setAntiAlias(true);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		// A non-null tag on the widget swallows this click, and the tag is cleared afterwards, so
		// it blocks exactly one click. The widget must be a TextView holding Spannable text, or
		// the casts throw.
		if (widget.getTag() == null && !TextUtils.isEmpty(phoneNumber)) {
            showCallConfirm();
            Selection.removeSelection(((Spannable) ((TextView) widget).getText()));
        }
        widget.setTag(null);
	}

    private void showCallConfirm() {
        final CwDialog dialog = new CwDialog(activity, false, false);
        dialog.setMessage("拨打电话" + phoneNumber + "？");
        dialog.setCancelButton("取消", null);
        dialog.setOkButton("拨打",new DialClickListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
