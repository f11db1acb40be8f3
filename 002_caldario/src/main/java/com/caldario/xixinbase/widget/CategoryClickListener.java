/*
 * Callback for a category tap, given the tapped view and its tab index.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

public interface CategoryClickListener {
	void onCategorySelected(View view, int tabIndex);
}
