/*
 * Result callback for submitting word reading answers. Every outcome marks the activity submitted
 * and dismisses the progress dialog. onDefault shows success, hides the submit-again button and
 * sets RESULT_OK with the score, sound URLs and index. onSelect and onEvent show an error and call
 * onError(0).
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;

class SubmitAnswerCallback extends ItemCallback {
    SubmitAnswerCallback(WordReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object error) {
        activity.isSubmitted = true;
        activity.dismissProgress();
        activity.showToastError(R.string.answer_submit_failure);
        activity.onError(0);
    }

    @Override
    public void onDefault(Object itemObject) {
        if (!activity.isEnabledFlag) {
            activity.isEnabledFlag = true;
        }

        activity.isSubmitted = true;
        activity.dismissProgress();

        activity.showToastSuccess(R.string.answer_submit_success);
        if (activity.subAgainButton.getVisibility() == View.VISIBLE) {
            activity.subAgainButton.setVisibility(View.GONE);
        }

        Intent intent = new Intent();
        // The score is put in as a float, so readers of HOMEWORK_SCORE need getFloatExtra.
        intent.putExtra("HOMEWORK_SCORE", (float) activity.evaluator.averageScore());
        intent.putExtra("HOMEWORK_UPLOAD_URL_LIST",
                (Serializable) activity.evaluator.getSoundUrls());
        // -1 marks a missing index, and only a real index is passed back.
        int index = activity.getIntent().getIntExtra("HOMEWORK_INDEX", -1);
        if (index != -1) {
            intent.putExtra("HOMEWORK_INDEX", index);
        }

        // When the activity is embedded in a parent, the result is set on the parent, because that
        // is the activity its starter gets results from.
        Activity parentActivity = activity.getParent();
        if (parentActivity != null) {
            parentActivity.setResult(Activity.RESULT_OK, intent);
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onEvent(int type, Object userTag) {
        activity.isSubmitted = true;
        activity.dismissProgress();
        activity.showToastError(String.valueOf(userTag));
        activity.onError(0);
    }

    final WordReadActivity activity;
}
