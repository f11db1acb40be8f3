/*
 * Callback for downloading a message's media file. On success it hands the message to the
 * adapter's playVideo along with the autoOpen flag fixed at construction. On error it runs the
 * base handling first and then shows a short toast with the download-failed string.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.Toast;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

class DownloadCallback extends com.caldario.msgcloud.callback.DownloadCallback
{
    final boolean autoOpen;
    final MessageListAdapter owner;
    final MessageData message;

    DownloadCallback(MessageListAdapter owner, MessageData message, boolean autoOpen)
    {
        this.owner = owner;
        this.message = message;
        this.autoOpen = autoOpen;
    }

    @Override
    public void success(Object obj)
    {
        owner.playVideo(message, autoOpen);
    }

    @Override
    public void error(int status, Object errObj)
    {
        super.error(status, errObj);
        ToastUtil.makeText(owner.activity, R.string.download_failed, Toast.LENGTH_SHORT, true).show();
    }
}
