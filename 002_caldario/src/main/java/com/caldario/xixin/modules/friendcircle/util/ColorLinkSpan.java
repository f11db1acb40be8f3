/*
 * Link-styled click span that paints its text in a fixed colour with no underline and does nothing
 * on click; subclasses supply the click handling.
 */
package com.caldario.xixin.modules.friendcircle.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ColorLinkSpan extends ClickableSpan
{
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.parseColor("#7a91c5"));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
	}
}
