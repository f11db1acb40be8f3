/*
 * A dialog click listener whose onClick does nothing at all.
 */
package com.caldario.xixinbase.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    { // do nothing
    }

}
