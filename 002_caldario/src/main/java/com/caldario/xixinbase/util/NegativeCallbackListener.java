/*
 * A dialog click listener that ignores which button was pressed and runs the stored
 * ActionCallback, if one was given.
 */
package com.caldario.xixinbase.util;

import android.content.DialogInterface;

final class NegativeCallbackListener implements DialogInterface.OnClickListener
{
    final ActionCallback callback;

    NegativeCallbackListener(ActionCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (callback != null)
        {
            callback.callback();
        }
    }
}
