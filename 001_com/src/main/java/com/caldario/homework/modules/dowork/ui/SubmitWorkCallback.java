/*
 * Callback for the result of submitting homework. Every outcome marks the activity submitted and
 * dismisses the progress dialog. Failures show an error toast and call onError(0). Success shows a
 * success toast, hides the submit-again button and sets an OK result carrying the average score,
 * the uploaded sound URLs and, when present, the incoming homework index.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;

/**
 * 提交作业事件回调
 */
class SubmitWorkCallback extends ItemCallback {

    final BaseListenerWorkActivity activity;

    SubmitWorkCallback(BaseListenerWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object result) {
        activity.isSubmitted = true;
        activity.dismissProgress();
        activity.showToastError(R.string.answer_submit_failure);
        activity.onError(0);
    }

    @Override
    public void onEvent(int action, Object result) {
        activity.isSubmitted = true;
        activity.dismissProgress();
        activity.showToastError(String.valueOf(result));
        activity.onError(0);
    }

    @Override
    public void onDefault(Object result) {
        if (!activity.isEnabledFlag) {
            activity.isEnabledFlag = true;
        }
        activity.isSubmitted = true;
        activity.dismissProgress();
        activity.showToastSuccess(R.string.answer_submit_success);

        // The visibility check only skips a redundant call; either way the button ends up GONE.
        if (activity.subAgainButton.getVisibility() == View.VISIBLE) {
            activity.subAgainButton.setVisibility(View.GONE);
        }

        Intent intent = new Intent();
        intent.putExtra("HOMEWORK_SCORE", (float) activity.speechController.averageScore());
        intent.putExtra("HOMEWORK_UPLOAD_URL_LIST", (Serializable) activity.speechController.getSoundUrls());
        // -1 marks an absent index: an intent without HOMEWORK_INDEX adds no index, and a real
        // index of -1 would be dropped the same way.
        int blockIndex = activity.getIntent().getIntExtra("HOMEWORK_INDEX", -1);
        if (blockIndex != -1) {
            intent.putExtra("HOMEWORK_INDEX", blockIndex);
        }

        // When the activity is hosted inside a parent activity, the result is set on the parent;
        // otherwise it is set on this activity.
        Activity parent = activity.getParent();
        if (parent != null) {
            parent.setResult(Activity.RESULT_OK, intent);
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }
}
