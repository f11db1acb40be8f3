package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;

/**
 * UI-thread handling of a received message for the open session.
 */
class ReceivedMessageRunnable
    implements Runnable
{

    ReceivedMessageRunnable(BaseChatActivity baseChatActivity, MessageData data)
    {
    	this.activity=baseChatActivity;
        this.data = data;
    }

    @Override
    public void run()
    {
        activity.mSession.setContentType(data.getContentType());
        activity.mSession.setMsgContent(data.getDescription());
        // Content type 0 is text: spans are applied and the text goes to expressionDown.
        if (data.getContentType() == 0)
        {
            ((TextInfo)data.getMsgContent()).setTextSpan(activity);
            activity.expressionDown(((TextInfo)data.getMsgContent()).getContent());
        }
        // For intoType 12 only the session preview is updated; the list is not touched.
        if (activity.intoType != 12)
        {
            // Away from the bottom the new-message badge counts up; at the bottom it
            // is reset and hidden.
            if (!activity.isListViewBottom)
            {
                activity.unReadMsgCount = activity.unReadMsgCount + 1;
                if (activity.unReadMsgCount > 0)
                {
                    activity.unReadMsgCountTx.setText(String.valueOf(activity.unReadMsgCount));
                    activity.unReadMsgCountTx.setVisibility(View.VISIBLE);
                } else
                {
                    activity.unReadMsgCountTx.setVisibility(View.GONE);
                }
            } else
            {
                activity.unReadMsgCount = 0;
                activity.unReadMsgCountTx.setVisibility(View.GONE);
            }
            // Appended at the end so list order follows arrival order.
            activity.mListData.add(activity.mListData.size(), data);
            activity.notifyDataChange();
        }
    }
    private final MessageData data;
	private final BaseChatActivity activity;
}
