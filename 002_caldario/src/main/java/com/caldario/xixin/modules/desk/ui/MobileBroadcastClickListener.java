/*
 * Handles taps on the broadcast compose screen by view id. The right button sends. The face button
 * switches between the face panel and the soft keyboard. The camera button opens the camera. The
 * send container closes the face panel, then opens friend selection with the currently checked
 * users.
 */
package com.caldario.xixin.modules.desk.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;

class MobileBroadcastClickListener extends RepeatSafeClickListener {

    final MobileBroadcastActivity activity;

    MobileBroadcastClickListener(MobileBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        int id = v.getId();

        if (id == R.id.button_right) {
            activity.sendBroadcast();
        } else if (id == R.id.mobile_broadcast_face) {
            // Only one of keyboard and face panel is shown at a time. Closing the panel refocuses
            // the body input and shows the keyboard implicitly; opening it hides the keyboard
            // first.
            if (activity.faceWidget.isShowing()) {
                activity.faceWidget.hide();
                activity.bodyInput.requestFocus();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(activity.bodyInput, InputMethodManager.SHOW_IMPLICIT);
            } else {
                activity.hideSoftInput(activity.bodyInput);
                activity.faceWidget.show();
            }
        } else if (id == R.id.mobile_broadcast_camera) {
            activity.openCamera();
        } else if (id == R.id.mobile_broadcast_send_container) {
            if (activity.faceWidget.isShowing()) {
                activity.faceWidget.hide();
            }

            DiscussionParam param = new DiscussionParam(1,
                    3, activity.checkedUsers);
            ChatNavigator.jumpToChooseFriend(activity, R.string.go_back,
                    param, 3);
        }
    }
}
