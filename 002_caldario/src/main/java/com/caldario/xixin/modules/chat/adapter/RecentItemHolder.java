/*
 * Finds and keeps every child view of one recent-session row, given a row inflated from the lately
 * item layout. RecentSessionAdapter builds one for each new row, stores it as the view tag, and
 * binds session data into these fields on later calls without looking the views up again.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.widget.IndicateText;
import com.caldario.xixinbase.widget.listview.InflateState;

public class RecentItemHolder extends InflateState {
    ImageView avatarView;
    ImageView readerView;
    TextView nameView;
    /**
     * The adapter hides tipView, readerView and msgCountView on every bind.
     */
    View tipView;
    TextView timeView;
    TextView contentView;
    IndicateText msgCountView;
    RelativeLayout rootLayout;
    /**
     * Section header text, shown above the first row of each group.
     */
    TextView catalogView;

    RecentItemHolder(View view) {

        avatarView = (ImageView) view.findViewById(R.id.lately_item_icon);
        nameView = (TextView) view.findViewById(R.id.lately_item_name);
        timeView = (TextView) view.findViewById(R.id.lately_item_time);
        contentView = (TextView) view.findViewById(R.id.lately_item_content);
        msgCountView = (IndicateText) view
                .findViewById(R.id.lately_item_msg_count);
        rootLayout = (RelativeLayout) view.findViewById(R.id.lately_item_rl);
        tipView = view.findViewById(R.id.lately_item_tip);
        readerView = (ImageView) view.findViewById(R.id.lately_item_reader);
        catalogView = (TextView) view.findViewById(R.id.contactitem_catalog);
    }
}
