/*
 * Acts as a dialog button handler: it passes the bound text view to the adapter's copyText, then
 * dismisses the dialog it was created with, in that order.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;
import android.widget.TextView;

import com.caldario.xixinbase.widget.CwDialog;

 class DismissClickListener implements View.OnClickListener {
    final TextView textView;
    final CwDialog dialog;
    final ShuoShuoAdapter owner;
    
    DismissClickListener(ShuoShuoAdapter adapter, TextView textView, CwDialog cwDialog)
    {
        this.owner = adapter;
        this.textView = textView;
        this.dialog = cwDialog;
    }

    @Override
    public void onClick(View v) {
        owner.copyText(textView);
        dialog.dismiss();
    }
 }
