/*
 * Plain, unthrottled click listener that closes the speech activity on any click.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

/**
 * 点击关闭页面
 */
class FinishClickListener implements View.OnClickListener {

    final BaseSpeechActivity activity;

    FinishClickListener(BaseSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
