package com.caldario.zuoyelib.utils;

/**
 * Updated callback
 */
public abstract class UpdateCallback {

    /**
     * result returns
     * @param results result codes of the update check
     */
    public void onResult(Object... results){};
    /**
     * Called when a response arrives, before anything is decided about showing a dialog.
     */
    public void onResponse(){};

    /**
     * Returns whether the hosting activity should be kept instead of finished.
     */
    public boolean shouldKeepActivity(){
        // False by default, so cancelling or postponing a forced update finishes the hosting
        // activity.
        return false;
    }

    /**
     * completion
     */
    public void onComplete(){}
}
