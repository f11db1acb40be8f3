/*
 * Handles taps and long presses on one article inside a multi-picture chat bubble and routes them
 * back to the owning MessageListAdapter and its activity. Content type 13 is handled as a whole
 * message: a long press opens the delete menu for the row, and a tap opens the broadcast detail
 * for the message. For any other content type, a long press stores the pressed article on the
 * adapter as sharedArticle and anchors the message menu on the matching child view. A tap on those
 * types opens the article in the share browser.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.ArticleListInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.widget.MixPicListener;

import java.util.List;

class ArticleClickListener implements MixPicListener
{
    final ArticleListInfo listInfo;
    final MessageListAdapter owner;
    final MixPicViewHolder holder;
    final int position;
    final List articles;
    final MessageData message;

    ArticleClickListener(MessageListAdapter owner, ArticleListInfo listInfo,
            MixPicViewHolder holder, int position, List articles, MessageData message)
    {
        this.owner = owner;
        this.listInfo = listInfo;
        this.holder = holder;
        this.position = position;
        this.articles = articles;
        this.message = message;
    }

    @Override
    public void onArticleLongClick(ArticlesInfo articlesInfo)
    {
        if (listInfo.getContentType() == 13)
        {
            owner.showDeleteMenu(holder.rl_chat_mix_container, position);
        } else
        {
            owner.sharedArticle = articlesInfo;
            // An article that is not in the list falls back to index 0. Index 0 anchors the menu
            // on the whole container rather than on its first child.
            int i = articles.indexOf(articlesInfo);
            if (i == -1)
                i = 0;
            // If the index is past the container's children, no menu is shown, but sharedArticle
            // has already been replaced.
            if (i < holder.rl_chat_mix_container.getChildCount())
            {
                View view = holder.rl_chat_mix_container;
                if (i != 0)
                {
                    view = holder.rl_chat_mix_container.getChildAt(i);
                }
                owner.showMessageMenu(view, position, holder);
            }
        }
    }

    @Override
    public void onArticleClick(ArticlesInfo articlesInfo)
    {
        if (listInfo.getContentType() == 13)
        {
            owner.activity.jumpToMobileBroadCastDetail(owner.activity, message);
        } else
        {
            PublicAccountInfo publicAccountInfo = new PublicAccountInfo();
            publicAccountInfo.setPublicId((long) owner.session.getUserId());
            publicAccountInfo.setType(1);
            owner.activity.jumpToXixinShareBrowser(articlesInfo);
        }
    }
}
