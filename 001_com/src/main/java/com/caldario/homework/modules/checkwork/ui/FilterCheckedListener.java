/*
 * Reacts to the tab radio group on the work detail screen. It stops audio and stores the tab in
 * the adapter, then sets the bottom button's visibility and label for that tab. For quick works it
 * swaps between the normal and fast list views. Finally it refreshes the summary view and the
 * adapter.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.caldario.homework.mobile.R;

class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final WorkDetailActivity activity;

    FilterCheckedListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checked) {
        if (activity.requestManager != null) {
            activity.requestManager.stop();
        }
        activity.adapter.tabId = checked;
        // All and submitted tabs: the remark button shows only when completedNum is above 0, so a
        // work with 0 completions hides it.
        if (checked == R.id.btn_all || checked == R.id.btn_submited) {
            activity.bottomButton.setVisibility(activity.workInfo.getCompletedNum() > 0 ?
                    View.VISIBLE : View.GONE);
            activity.bottomButtonText.setText(R.string.ghost_remark);
        } else {
            // Not-submitted tab: the button shows when total minus completed is above 0. For
            // example, total 30 with 30 completed gives 0 and hides it. Every other tab hides the
            // button.
            if (checked == R.id.btn_no_submit) {
                activity.bottomButton.setVisibility(activity.workInfo.getTotalNum() -
                        activity.workInfo.getCompletedNum() > 0 ? View.VISIBLE : View.GONE);
                activity.bottomButtonText.setText(R.string.remind_student);
            } else {
                activity.bottomButton.setVisibility(View.GONE);
            }
        }
        if (activity.quickWork) {
            // For quick works the submitted tab shows fastListView and returns early, so the
            // summary view and the adapter refresh below are skipped.
            if (checked == R.id.btn_submited) {
                activity.listView.setVisibility(View.GONE);
                activity.fastListView.setVisibility(View.VISIBLE);
                return;
            } else if (checked == R.id.btn_no_submit || checked == R.id.btn_score_count) {
                activity.fastListView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            }
        }
        // Passes position -1 with summaryView as the view to reuse to the adapter's getView, but
        // only while listView is on screen. The adapter's tabId has already been updated at this
        // point.
        if (activity.listView.isShown()) {
            activity.adapter.getView(-1, activity.summaryView, null);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
