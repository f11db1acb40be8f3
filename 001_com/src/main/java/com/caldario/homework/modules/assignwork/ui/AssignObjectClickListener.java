/*
 * Handles throttled clicks on the assign-object screen: the right button returns the current
 * choices to the caller and closes the screen, while the name control opens the group selector at
 * the current group index.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

import java.io.Serializable;

class AssignObjectClickListener extends ThrottledClickListener {
    final AssignObjectActivity activity;

    AssignObjectClickListener(AssignObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        int id = v.getId();
        if (id == activity.getRightId()) {
            Intent _it = new Intent();
            _it.putExtra("INTENT_VALUE_PUBLIC_TYPE", activity.publicType);
            // users and groups are cast to Serializable for putExtra, so their runtime list types
            // must be serializable, or the cast throws ClassCastException before any result is
            // set.
            _it.putExtra("INTENT_ASSIGN_OBJECT_LIST", (Serializable) activity.users);
            _it.putExtra("INTENT_ASSIGN_SELECT_GROUP", (Serializable) activity.groups);
            _it.putExtra("INTENT_ASSIGN_OBJECT_LIST_INDEX", activity.groupIndex);
            activity.setResult(Activity.RESULT_OK, _it);
            activity.finish();
        } else if (id == R.id.assignName) {
            activity.selectorWidget.show(v, activity.groupIndex);
        }
    }
}
