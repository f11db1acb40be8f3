package com.caldario.xixin.modules.chat.ui;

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
        	// 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two buttons shows.
        	activity.mBtnSend.setVisibility(0);
        	activity.mBtnMore.setVisibility(8);
            return;
        } else
        {
        	activity.mBtnSend.setVisibility(8);
        	activity.mBtnMore.setVisibility(0);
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
