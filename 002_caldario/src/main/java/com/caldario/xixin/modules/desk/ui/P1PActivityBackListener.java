/*
 * Adapts the shared back-navigation callback to the drawing activity by forwarding each goBack
 * call to handleBack(false).
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.listener.OnBackListener;

class P1PActivityBackListener implements OnBackListener
{
    private final P1PActivity activity;

    P1PActivityBackListener(P1PActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void goBack()
    {
        activity.handleBack(false);
    }
}
