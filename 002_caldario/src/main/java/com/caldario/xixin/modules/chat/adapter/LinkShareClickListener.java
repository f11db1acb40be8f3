/*
 * Opens a shared link message in the share browser when it is tapped. It copies the link's URL,
 * title and thumbnail URL into a new ArticlesInfo and passes that to the activity's share-browser
 * entry point. Repeat taps are filtered by the RepeatSafeClickListener base.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;

class LinkShareClickListener extends RepeatSafeClickListener
{
    final LinkInfo link;
    final MessageListAdapter owner;

    LinkShareClickListener(MessageListAdapter owner, LinkInfo link)
    {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        ArticlesInfo articlesInfo = new ArticlesInfo();
        articlesInfo.setContentUrl(link.getLinkURL());
        articlesInfo.setTitle(link.getTitle());
        articlesInfo.setPicUrl(link.getThumbPicUrl());
        owner.activity.jumpToXixinShareBrowser(articlesInfo);
    }
}
