/*
 * Shows or hides the soft keyboard for an anchor view when run; CommentInputView.postSoftInput
 * posts it to a Handler.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SoftInputRunnable implements Runnable {

    final Context context;
    final View anchor;
    final boolean show;
    final CommentInputView view;

    SoftInputRunnable(CommentInputView view, Context context, boolean show, View anchor) {
        this.view = view;
        this.context = context;
        this.show = show;
        this.anchor = anchor;
    }

    public void run() {
        InputMethodManager inputManager = (InputMethodManager)
                this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.show) {
            // SHOW_FORCED asks the input method to show the keyboard even without an explicit user
            // request.
            inputManager.showSoftInput(this.anchor, InputMethodManager.SHOW_FORCED);
        } else {
            // Hiding uses the anchor's window token, so the anchor must be attached to a window at
            // the time this runs.
            inputManager.hideSoftInputFromWindow(this.anchor.getWindowToken(), 0);
        }
    }
}
