package com.caldario.xixin.modules.relation.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the school search keyword in step with the search field (trimmed).
 */
class SchoolSearchTextWatcher implements TextWatcher
{
	final CreateSchoolActivity activity;

	SchoolSearchTextWatcher(CreateSchoolActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		activity.searchKeyword = s.toString().trim();
	}
}
