/*
 * Caches a ChoiceAdapter row's text view: text in CHOICE_NONE rows and checkedText otherwise, with
 * the other field left null.
 */
package com.caldario.xixinbase.widget;

import android.widget.CheckedTextView;
import android.widget.TextView;

class ViewHolder {
	final ChoiceAdapter owner;
	TextView text;
	CheckedTextView checkedText;

	ViewHolder(ChoiceAdapter owner) {
		this.owner = owner;
	}
}
