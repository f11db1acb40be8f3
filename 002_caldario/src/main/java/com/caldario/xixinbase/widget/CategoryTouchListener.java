/*
 * Turns a press on a category label into a selectCategory call on its header widget.
 */
package com.caldario.xixinbase.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class CategoryTouchListener implements View.OnTouchListener {

	final CategoryHeaderWidght owner;

	CategoryTouchListener(CategoryHeaderWidght owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			String text = ((TextView) v).getText().toString();

			// The index comes from looking up the label's text in categoryNames.
			owner.selectCategory((TextView) v, owner.categoryNames.indexOf(text));

		}
		// Returning true consumes every event, so the view's own click handling never runs.
		return true;
	}

}
