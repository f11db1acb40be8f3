/*
 * Handler for countdown ticks. Each message with what 0 shows refreshInterval on the view of the
 * activity's current page, then takes 1000 ms off it. When the value drops below zero, the handler
 * marks the activity stopped and submits the answers. Any other message code is ignored.
 */
package com.caldario.homework.modules.dowork.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.zuoyelib.modules.dowork.arithmetic.ArithmeticHomeworkView;

/**
 * 计算计时器
 */
class ArithmeticTimerHandler extends Handler {

    final DoArithmeticHomeWorkActivity activity;

    ArithmeticTimerHandler(DoArithmeticHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ArithmeticHomeworkView homeworkView = activity.pageItems.get(activity.currentPage);
                homeworkView.setTime(activity.refreshInterval);
                activity.refreshInterval -= 1000L;
                // Submission comes one tick after zero is shown. Starting from 2000, the view
                // shows 2000, 1000 and then 0, and that last tick leaves -1000, which triggers the
                // submit.
                if (activity.refreshInterval < 0L) {
                    activity.isStopped = true;
                    activity.submitAnswers();
                }
                break;
        }
    }
}
