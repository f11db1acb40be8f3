/*
 * Forwards a click on a Button to MyFavoriteActivity.handleMenuAction, passing the button's label
 * text, so the label itself names the menu action to run.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.Button;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ButtonRepeatClickListener extends RepeatSafeClickListener
{
    final MyFavoriteActivity activity;

    ButtonRepeatClickListener(MyFavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        activity.handleMenuAction(((Button) view).getText().toString());
    }
}
