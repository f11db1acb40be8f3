/*
 * Caches the name TextView of one contest group row, reused through the view tag.
 */
package com.caldario.xixin.modules.contest.adapter;

import android.widget.TextView;

public class ContestGroupHolder
{
    TextView name;
}
