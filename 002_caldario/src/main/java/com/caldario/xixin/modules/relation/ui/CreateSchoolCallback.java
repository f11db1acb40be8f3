/*
 * Handles the answer to a create-school request: success returns the new School to the caller
 * under INTENT_FLAG_CITY with RESULT_OK and finishes after a toast; failure hides the progress bar
 * and shows an error toast while the activity stays open.
 */
package com.caldario.xixin.modules.relation.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.callback.ResultCallback;

class CreateSchoolCallback extends ResultCallback
{
    CreateSchoolCallback(CreateSchoolActivity activity)
    {
        this.activity = activity;
    }

    final CreateSchoolActivity activity;

    @Override
    public void success(Object obj)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The key matches the one the list click listeners use, so the caller reads a picked or a
        // created school the same way.
        bundle.putSerializable("INTENT_FLAG_CITY", (School) obj);
        intent.putExtras(bundle);
        ToastUtil.makeText(activity, "\u521b\u5efa\u5b66\u6821\u6210\u529f!", 0, true).show();
        activity.hideMiddleProgressBar();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void failed(int errCode, Object obj)
    {
        // The base failure handling runs first, before the screen-specific cleanup.
        super.failed(errCode, obj);
        activity.hideMiddleProgressBar();
        ToastUtil.makeText(activity, "\u521b\u5efa\u5b66\u6821\u5931\u8d25!", 0, true).setIconType(0).show();
    }
}
