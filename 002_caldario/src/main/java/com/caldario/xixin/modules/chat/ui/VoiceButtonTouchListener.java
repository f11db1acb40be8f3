package com.caldario.xixin.modules.chat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.caldario.libs.utils.Logger;

class VoiceButtonTouchListener
  implements View.OnTouchListener
{
  final BaseChatActivity activity;

  VoiceButtonTouchListener(BaseChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // Acts only while a long press is recording. Otherwise the touch is ignored here.
    if (this.activity.mIsBtnSayOnLongClick)
      switch (event.getAction())
      {
      // ACTION_UP and ACTION_CANCEL restore pager swiping and stamp lastRecordT, which the
      // long-press guard checks.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        this.activity.expressPager.setScrollable(true);
        Logger.log("record", "ACTION_UP");
        this.activity.lastRecordT = System.currentTimeMillis();
        this.activity.completeRecorde();
        break;
      case MotionEvent.ACTION_MOVE:
        // ACTION_MOVE blocks pager swiping so the drag cannot change page while recording.
        this.activity.expressPager.setScrollable(false);
        // finger dragged above the button: the recording will be cancelled
        if (event.getY() < -this.activity.mBtnSay.getMeasuredHeight())
        {
          this.activity.showDel();
          this.activity.isCancel = true;
        }
        else
        {
          this.activity.showMic();
          this.activity.isCancel = false;
        }
        break;
      default:
        break;
      }
    // Never consumes the event, so the button keeps its own long-press handling.
    return false;
  }
}
