/*
 * Send button handler for ShareDialog's preview. When pressed it reads the note in the EditText
 * and passes it, with the dialog's current article, to sendArticleWithMessage.
 */
package com.caldario.xixin.util;

import android.content.DialogInterface;
import android.widget.EditText;

class ShareSendClickListener implements DialogInterface.OnClickListener {
    final ShareDialog shareDialog;
    final EditText textInput;

    ShareSendClickListener(ShareDialog shareDialog, final EditText textInput) {
        this.shareDialog = shareDialog;
        this.textInput = textInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String leaveMsg = this.textInput.getText().toString();
        this.shareDialog.sendArticleWithMessage(leaveMsg, this.shareDialog.article);
    }
}
