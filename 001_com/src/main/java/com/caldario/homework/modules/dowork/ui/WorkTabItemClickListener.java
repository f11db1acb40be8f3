/*
 * Work menu item tap. It closes the menu, and for a new position it shows a switching message,
 * clears the frame, destroys the current embedded activity and asks the handler to switch after
 * three seconds.
 */
package com.caldario.homework.modules.dowork.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.homework.mobile.R;

class WorkTabItemClickListener implements AdapterView.OnItemClickListener {
    WorkTabItemClickListener(BaseDoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.workMenu.dismiss();
        // Tapping the current work only closes the menu.
        if (activity.index == position) {
            return;
        }

        activity.setProgressBarMsg(R.string.switching_work);
        activity.showProgressBar();
        activity.frameContainer.removeAllViews();

        // 把当前维护的Activity统一摧毁
        activity.getLocalActivityManager().destroyActivity(
                activity.getCurrentDetail().getContentId(), true);

        Message message = new Message();
        message.what = 1;
        // The target position travels in arg1 of message 1, which is delivered 3000 ms later.
        message.arg1 = position;
        activity.handler.sendMessageDelayed(message, 3000L);
    }

    final BaseDoWorkActivity activity;
}
