/*
 * Opens the link found in a message's HTML when the message is tapped, with repeat taps filtered
 * by the base listener.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

class LinkClickListener extends RepeatSafeClickListener
{
    final String html;
    final MessageListAdapter owner;

    LinkClickListener(MessageListAdapter owner, String html)
    {
        this.owner = owner;
        this.html = html;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        // The tap goes on only if the text holds at least two quote characters. The URL is then
        // the text between the first href=" and the next quote; for example, <a href="u"> yields
        // u. A missing href or a missing closing quote makes the tap do nothing.
        if (html.indexOf("\"") != -1 && html.indexOf("\"") != html.lastIndexOf("\""))
        {
            if (html.indexOf("href=\"") == -1)
            {
                return;
            }
            String hrefTail = html.substring(html.indexOf("href=\"") + 6, html.length());
            if (hrefTail.indexOf("\"") == -1)
            {
                return;
            }
            // For session user id 20925, the viewer's userId is joined to the URL with '&', which
            // expects the URL to carry a query already, and the result opens in the in-app
            // browser. All other users get the bare URL in the share browser.
            if (owner.session.getUserId() == 20925L)
            {
                String urlWithUser = hrefTail.substring(0, hrefTail.indexOf("\"")) + "&userId="
                        + owner.activity.getUserInfo().getUserId();
                owner.activity.jumpToBrowserActivity(owner.activity, urlWithUser, "", 1,
                        R.string.p1p_anwser);
            } else
            {
                String url = hrefTail.substring(0, hrefTail.indexOf("\""));
                ArticlesInfo articlesInfo = new ArticlesInfo();
                articlesInfo.setContentUrl(url);
                owner.activity.jumpToXixinShareBrowser(articlesInfo);
            }
        }
    }
}
