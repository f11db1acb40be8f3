/*
 * Save tap on the signature screen: hides the soft keyboard for the signature field, then passes
 * the field's current text to saveSignature.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SignatureSaveClickListener extends RepeatSafeClickListener {

    final SignatureActivity activity;

    SignatureSaveClickListener(SignatureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        activity.hideSoftInput(activity.signatureEdit);
        activity.saveSignature(activity.signatureEdit.getText().toString());
    }
}
