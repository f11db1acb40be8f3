package com.caldario.xixin.modules.chat.ui;

import com.caldario.tp.mobile.R;

/**
 * Sets the back-button label from an unread count.
 */
class BackTextRunnable
    implements Runnable
{

    BackTextRunnable(BaseChatActivity baseChatActivity, int count)
    {
    	this.activity=baseChatActivity;
        this.count = count;
    }

    @Override
    public void run()
    {
        // 1–99 shows the number, above 99 the capped label, 0 or negative the plain label.
        if (count > 0 && count <= 99)
            activity.setBackText(activity.getString(R.string.go_back_num, Integer.valueOf(count)));
        else
        if (count > 99)
        	activity.setBackText(R.string.go_back_num_max);
        else
        	activity.setBackText(R.string.go_back);
    }
    private final int count;
    private final BaseChatActivity activity;
}
