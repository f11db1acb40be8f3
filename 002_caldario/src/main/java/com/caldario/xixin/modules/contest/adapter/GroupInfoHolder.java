/*
 * Caches the avatar ImageView and name TextView of one class row.
 */
package com.caldario.xixin.modules.contest.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupInfoHolder
{
    ImageView avatar;

    TextView name;
}
