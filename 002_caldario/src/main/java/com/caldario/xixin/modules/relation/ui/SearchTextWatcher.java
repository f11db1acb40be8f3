/*
 * Updates the binding search field's icons as its text changes. The search icon always stays on
 * the left, and a close icon appears on the right only while the trimmed text is non-empty.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldario.tp.mobile.R;

class SearchTextWatcher implements TextWatcher
{
	final BindingFarmilyActivity activity;

	SearchTextWatcher(BindingFarmilyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		String text = s.toString().trim();
		// Text made only of spaces trims to empty, so the close icon is removed.
		if ("".equals(text))
			activity.searchEditText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(
					R.drawable.find2), null, null, null);
		else
			activity.searchEditText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(
					R.drawable.find2), null, activity.getResources().getDrawable(
					R.drawable.search_close_normal), null);
	}
}
