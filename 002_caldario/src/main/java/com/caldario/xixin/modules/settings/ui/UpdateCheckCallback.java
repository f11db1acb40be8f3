/*
 * Maps the update-check result on the settings screen to feedback: the progress view is hidden
 * first, then -1 shows an error toast, 1 shows an already-latest toast, and 2 makes the progress
 * view visible again.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.SelfMethodCallback;

/**
 * Handles the result of an update check, passed as an Integer in args[0].
 */
class UpdateCheckCallback extends SelfMethodCallback {

    final SetActivity activity;

    UpdateCheckCallback(SetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void excuteSelfMethod(Object... args)
    {
        activity.updateProgress.setVisibility(View.GONE);
        // Any other value, or null or empty args, leaves the progress view hidden with no message.
        if(args != null && args.length > 0)
            if(args[0].equals(Integer.valueOf(-1)))
                activity.showToastError(R.string.updateerror);
            else
            if(args[0].equals(Integer.valueOf(1)))
                activity.showToastSuccess(R.string.alreadylatest);
            else
            if(args[0].equals(Integer.valueOf(2)))
                activity.updateProgress.setVisibility(View.VISIBLE);
    }
}
