/*
 * Keeps EditClassNameActivity's length counter in step with its description field while the user
 * types; only onTextChanged does any work.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldario.libs.utils.Logger;

class ClassNameTextWatcher implements TextWatcher
{
    ClassNameTextWatcher(EditClassNameActivity activity)
    {
        this.activity = activity;
    }

    final EditClassNameActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        Logger.debug("debug", "------>" + activity.classDescEdit.getText().toString());
        // The count is read from classDescEdit rather than from s and shown against 140, e.g. 12
        // characters display as 12/140.
        activity.lengthText.setText(activity.classDescEdit.getText().toString().length() + "/140");
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
