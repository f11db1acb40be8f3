/*
 * Caches the name and five count TextViews of one SchoolContest row.
 */
package com.caldario.xixin.modules.contest.adapter;

import android.widget.TextView;

class SchoolContestHolder
{
    TextView name;

    TextView yestNum;

    TextView number;

    TextView studNum;

    TextView teachNum;

    TextView partNum;
}
