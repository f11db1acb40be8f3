/*
 * Toggles between the face panel and the keyboard. When the panel is showing, it hides the panel
 * and shows the keyboard. Otherwise it hides the keyboard and makes the panel visible 300 ms later
 * through ShowFacesRunnable.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import android.os.Handler;
import android.view.View;

class FaceToggleClickListener implements View.OnClickListener {
    final CommentInputView owner;

    FaceToggleClickListener(CommentInputView commentInputView) {
        this.owner = commentInputView;
    }

    @Override
    public void onClick(View v) {
        // isShown is true only when the panel and all its ancestors are visible and attached to a
        // window.
        if (owner.faceWidget.isShown()) {
            owner.faceWidget.setVisibility(View.GONE);
            owner.postSoftInput(owner.commentEdit, true, owner.getContext());
        } else {
            owner.postSoftInput(owner.commentEdit, false, owner.getContext());
            new Handler().postDelayed(new ShowFacesRunnable(this), 300L);
        }
    }
}
