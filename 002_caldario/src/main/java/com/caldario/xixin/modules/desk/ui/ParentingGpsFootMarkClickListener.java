/*
 * Handles three controls on the foot-mark screen. The current-user avatar slides the child list
 * open or closed, the date icon opens the date popup under it, and the right button asks the
 * activity to switch modes.
 */
package com.caldario.xixin.modules.desk.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ParentingGpsFootMarkClickListener extends RepeatSafeClickListener {
    final ParentingGpsFootMarkActivity activity;

    ParentingGpsFootMarkClickListener(ParentingGpsFootMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_current_user) {
            // The same 500 ms is used for the animation and for the delay before hiding the list.
            int duration = 500;
            TranslateAnimation ta = null;

            // The avatar's selected state records whether the list is open, so each tap flips it.
            if (activity.currentUserView.isSelected()) {
                activity.currentUserView.setSelected(false);
                // Closing slides the list from its place up by its own height (Y from 0 to -1
                // relative to itself).
                ta = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1f);
                // Hiding is posted 500 ms later, so the list stays visible until the slide
                // finishes.
                new Handler().postDelayed(new ParentingGpsFootMarkHideRunnable(this), duration);
            } else {
                activity.currentUserView.setSelected(true);
                // Opening makes the list visible first so the slide down from -1 to 0 can be seen.
                ta = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f);
                activity.childListView.setVisibility(View.VISIBLE);
            }

            ta.setDuration(duration);
            activity.childListView.startAnimation(ta);
        } else if (id == R.id.iv_select_date) {
            // The popup is made cancelable before it is shown, anchored under the tapped icon.
            activity.dateAdapter.setCancelable(true);
            activity.dateAdapter.showBelowView(v);
        } else if (id == R.id.button_right) {
            Button button = (Button) v;
            activity.switchMode(button);
        }
    }
}
