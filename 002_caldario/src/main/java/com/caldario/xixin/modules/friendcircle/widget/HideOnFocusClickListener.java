/*
 * When the text field is tapped while it already has focus, the face panel is hidden; a tap that
 * only gives it focus changes nothing.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import android.view.View;

class HideOnFocusClickListener implements View.OnClickListener {
    final CommentInputView owner;

    HideOnFocusClickListener(CommentInputView commentInputView) {
        this.owner = commentInputView;
    }

    @Override
    public void onClick(View v) {
        if (owner.commentEdit.hasFocus()) {
            owner.faceWidget.setVisibility(View.GONE);
        }
    }
}
