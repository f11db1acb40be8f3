/*
 * Throttled submit tap for text homework. An empty field shows a prompt. Otherwise a text file is
 * built and added, and the built answer is submitted.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class SubmitTextClickListener extends ThrottledClickListener {

    SubmitTextClickListener(SubmitTextWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        String text = activity.contentEdit.getText().toString();
        // Only a length of zero is refused, so text made only of whitespace still goes through.
        if (text.length() == 0) {
            activity.showToastAlert(R.string.please_input_quicly_hwork_content);
        } else {
            activity.addFile(activity.buildTextFile());
            activity.submitText(activity.buildAnswer().toString());
        }
    }

    final SubmitTextWorkActivity activity;
}
