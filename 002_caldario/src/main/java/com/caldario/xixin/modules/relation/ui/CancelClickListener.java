/*
 * Closes the detail page's menu dialog on click; the action sits in avertRepeatOnClick, the hook
 * of the repeat-guarded click base.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class CancelClickListener extends RepeatSafeClickListener
{
    CancelClickListener(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void avertRepeatOnClick(View v)
    {
        activity.progressDialog.dismiss();
    }
}
