/*
 * Dialog button handler that dismisses the dialog it is attached to and changes nothing in
 * MyFavoriteActivity.
 */
package com.caldario.xixin.modules.chat.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final MyFavoriteActivity activity;

    CancelDialogListener(MyFavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
