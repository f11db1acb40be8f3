package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the send button for non-empty input and the "more" button otherwise.
 */
class SendButtonTextWatcher
    implements TextWatcher
{

    SendButtonTextWatcher(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (editable.length() > 0)
        {
        	// Exactly one of the two buttons shows.
        	activity.mBtnSend.setVisibility(View.VISIBLE);
        	activity.mBtnMore.setVisibility(View.GONE);
            return;
        } else
        {
        	activity.mBtnSend.setVisibility(View.GONE);
        	activity.mBtnMore.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
	private final BaseChatActivity activity;
}
