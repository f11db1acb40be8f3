/*
 * Handler that refreshes the message list. A message whose what is 8 calls notifyDataSetChanged on
 * the adapter, on the thread whose looper the handler is bound to, and every other code is
 * ignored.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
    final MessageListAdapter owner;

    RefreshHandler(MessageListAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (message.what == 8)
            owner.notifyDataSetChanged();
    }
}
