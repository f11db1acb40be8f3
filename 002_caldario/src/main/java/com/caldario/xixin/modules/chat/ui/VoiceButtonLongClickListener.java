package com.caldario.xixin.modules.chat.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;

class VoiceButtonLongClickListener
  implements View.OnLongClickListener
{
  final BaseChatActivity activity;

  VoiceButtonLongClickListener(BaseChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View v)
  {
    Logger.log("record", "onLongClick");
    // Long presses within 1200 ms of the last stamp are refused. The refusal also resets the
    // stamp, so repeated presses keep extending the wait.
    if (System.currentTimeMillis() - this.activity.lastRecordT < 1200L)
    {
      this.activity.showToastError("您的操作过于频繁，请休息一下");
      Logger.log("record", "您的操作过于频繁，请休息一下");
      this.activity.lastRecordT = System.currentTimeMillis();
      return false;
    }
    this.activity.startRecorde();
    return false;
  }
}
