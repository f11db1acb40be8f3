/*
 * Click handler that reloads the safe-space screen by calling the activity's loadSafeSpace on
 * every tap.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ParentingGpsSafeSpaceActivity activity;

    BackClickListener(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadSafeSpace();
    }
}
