package com.caldario.xixin.modules.contest.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.widget.MarqueeTextView;

/**
 * Row view cache for ContestRankAdapter: three medal icons, rank text and student fields.
 */
class ContestRankHolder
{
    ImageView golden;

    ImageView silver;

    ImageView copper;

    TextView classRank;

    ImageView avatar;

    MarqueeTextView stuName;

    TextView stuGrade;

    TextView useTime;
}
