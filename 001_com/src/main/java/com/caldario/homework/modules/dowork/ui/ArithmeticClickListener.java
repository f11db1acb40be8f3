/*
 * Throttled click listener that calls the activity's submitAnswers on any click; it never checks
 * which view was clicked, so one instance can serve several buttons.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

/**
 * 提交所有答案
 */
class ArithmeticClickListener extends ThrottledClickListener {

    final DoArithmeticHomeWorkActivity activity;

    ArithmeticClickListener(DoArithmeticHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        activity.submitAnswers();
    }
}
