package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.SelfMethodCallback;

/**
 * Handles the result of an update check, passed as an Integer in aobj[0].
 */
class UpdateCheckCallback extends SelfMethodCallback {

    final SetActivity activity;

    UpdateCheckCallback(SetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void excuteSelfMethod(Object... aobj)
    {
        // The spinner is hidden first. Code 2 is the only case that shows it again, and unknown
        // codes leave it hidden.
        activity.updateProgress.setVisibility(View.GONE);
        if(aobj != null && aobj.length > 0)
            if(aobj[0].equals(Integer.valueOf(-1)))
                activity.showToastError(R.string.updateerror);
            else
            if(aobj[0].equals(Integer.valueOf(1)))
                activity.showToastSuccess(R.string.alreadylatest);
            else
            if(aobj[0].equals(Integer.valueOf(2)))
                activity.updateProgress.setVisibility(View.VISIBLE);
    }
}
