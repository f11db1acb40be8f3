/*
 * Receives the result of refreshing the chat's photo list after a photo tap handled by
 * PhotoClickListener. On success the adapter opens its photo viewer at the tapped message's id. On
 * failure a fixed error toast is shown, which requires the adapter's context to be a BaseActivity.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.ui.BaseActivity;

class LocalPhotoCallback extends ResultCallback
{
    final long messageId;
    final PhotoClickListener parent;

    LocalPhotoCallback(PhotoClickListener parent, long messageId)
    {
        this.parent = parent;
        this.messageId = messageId;
    }

    @Override
    public void success()
    {
        parent.owner.showPhotoViewer(messageId);
    }

    @Override
    public void failed(Object obj)
    {
        ((BaseActivity) parent.owner.context)
                .showToastError("\u672c\u5730\u56fe\u7247\u5df2\u7ecf\u88ab\u5220\u9664\uff0c\u52a0\u8f7d\u5931\u8d25");
    }
}
