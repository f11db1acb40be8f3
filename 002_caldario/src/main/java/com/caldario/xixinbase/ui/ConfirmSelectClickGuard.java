/*
 * RepeatSafeClickListener handler that returns the selected photo paths from the
 * SelectPhotoActivity and then closes it.
 */
package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ConfirmSelectClickGuard extends RepeatSafeClickListener {
    final SelectPhotoActivity activity;

    ConfirmSelectClickGuard(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    public void avertRepeatOnClick(View v) {
        // With an empty selection the click does nothing; otherwise the list is sent back under
        // path_list with RESULT_OK before finish.
        if(activity.selectedPaths.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("path_list", activity.selectedPaths);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
