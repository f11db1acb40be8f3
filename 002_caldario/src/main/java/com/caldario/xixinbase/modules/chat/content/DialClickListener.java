/*
 * Dialog button listener that starts dialing for a PhoneClickSpan. It reads the span's activity
 * and number when the button is clicked, not when the listener is built.
 */
package com.caldario.xixinbase.modules.chat.content;

import android.content.DialogInterface;

import com.caldario.xixinbase.util.ActivityJumper;

class DialClickListener implements DialogInterface.OnClickListener {
    final PhoneClickSpan span;

    DialClickListener(PhoneClickSpan phoneClickSpan) {
        span = phoneClickSpan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityJumper.jumpToDialing(span.activity,span.phoneNumber);
    }
}
