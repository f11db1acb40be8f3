package com.caldario.xixin.modules.contest.adapter;

import android.widget.TextView;

/**
 * Row view cache for ClassOptionAdapter, stored as the view tag.
 */
class ClassOptionHolder
{
    final ClassOptionAdapter owner;

    ClassOptionHolder(ClassOptionAdapter owner)
    {
        this.owner = owner;
    }

    TextView text;
}
