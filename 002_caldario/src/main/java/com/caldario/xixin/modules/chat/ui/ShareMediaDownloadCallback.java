package com.caldario.xixin.modules.chat.ui;

import android.widget.Toast;
import android.widget.Button;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.msgcloud.callback.DownloadCallback;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.MessageViewHolder;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;

/**
 * Resumes a share once the message's media has downloaded. Success hands the work to the UI
 * thread.
 */
class ShareMediaDownloadCallback extends DownloadCallback
{
  final BaseChatActivity activity;
  final MessageData data;
  final Button btn;
  final int shareTo;
  final MessageViewHolder chatItem;
  final CircleType jumpType;

  ShareMediaDownloadCallback(BaseChatActivity activity, MessageData data, Button btn, int shareTo, MessageViewHolder chatItem, CircleType jumpType)
  {
    super();
    this.activity = activity;
    this.data = data;
    this.btn = btn;
    this.shareTo = shareTo;
    this.chatItem = chatItem;
    this.jumpType = jumpType;
  }

  @Override
  public void success(Object obj)
  {
    this.activity.runOnUiThread(new ShareAfterDownloadRunnable(this));
  }

  /**
   * On failure only a short download-failed toast is shown. Nothing here re-enables the button,
   * clears the callback or retries the share.
   */
  @Override
  public void error(int status, Object errObj)
  {
    super.error(status, errObj);
    ToastUtil.makeText(this.activity, R.string.download_failed, Toast.LENGTH_SHORT, true).show();
  }
}
