package com.caldario.xixinbase.modules.friendcircle.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emoji drawn in place of its text code, on the text's baseline.
 */
public class EmojiImageSpan extends ImageSpan {
	public EmojiImageSpan(Drawable drawable) {
		super(drawable, ALIGN_BASELINE);
	}
}
