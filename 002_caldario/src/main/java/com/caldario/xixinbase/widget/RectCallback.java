/*
 * Callback notified with a RectF when a rectangle changes.
 */
package com.caldario.xixinbase.widget;

import android.graphics.RectF;

public interface RectCallback
{
    void onRectChanged( RectF rect );
}
