/*
 * Toggles one post's text between collapsed and fully expanded when its fold label is tapped. The
 * state is recorded in the adapter's expandedMsgs, so setupFold can restore it when the row is
 * rebound.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;

import com.caldario.xixin.modules.friendcircle.holder.TextItemHolder;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class FoldClickListener implements View.OnClickListener
{
    final FriendCircleAdapter adapter;

    final TextItemHolder holder;

    FoldClickListener(FriendCircleAdapter adapter, TextItemHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        // The message is read from the label's tag, which fillItem resets on every bind, so a
        // recycled holder acts on its current post. The 6 must match the adapter's
        // maxCollapsedLines.
        FriendGroupMsg msg = (FriendGroupMsg) v.getTag();
        if (msg != null)
        {
            if (adapter.expandedMsgs.contains(msg))
            {
                adapter.expandedMsgs.remove(msg);
                holder.tvTextContent.setMaxLines(6);
                holder.moreTextView.setText(adapter.expandLabel);
            }
            else
            {
                adapter.expandedMsgs.add(msg);
                holder.tvTextContent.setMaxLines(Integer.MAX_VALUE);
                holder.moreTextView.setText(adapter.collapseLabel);
            }
        }
    }

}
