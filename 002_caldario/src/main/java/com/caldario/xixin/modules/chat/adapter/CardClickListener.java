/*
 * Opens the page behind a shared contact card when it is tapped, through the repeat-filtered
 * avertRepeatOnClick hook. Card type 101 opens the user detail page, types 102 and 106 open the
 * public account page with mode 1 or 2, and any other type does nothing.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.CardInfo;

class CardClickListener extends RepeatSafeClickListener
{
    final CardInfo card;
    final MessageListAdapter owner;

    CardClickListener(MessageListAdapter owner, CardInfo card)
    {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        if (card.getType() == 101)
            owner.activity.jumpToDetailInfo(card.getUserId());
        else if (card.getType() == 102)
            owner.activity.jumpToPublicAccountInfo(card.getUserId(), 1);
        else if (card.getType() == 106)
            owner.activity.jumpToPublicAccountInfo(card.getUserId(), 2);
    }
}
