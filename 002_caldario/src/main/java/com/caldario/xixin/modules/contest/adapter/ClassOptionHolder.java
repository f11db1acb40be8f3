package com.caldario.xixin.modules.contest.adapter;

import android.widget.TextView;

/**
 * Row view cache for ContestRankAdapter, stored as the view tag.
 */
class ClassOptionHolder
{
    final ContestRankAdapter owner;

    ClassOptionHolder(ContestRankAdapter owner)
    {
        this.owner = owner;
    }

    TextView text;
}
