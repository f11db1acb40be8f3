/*
 * Caches the views of one contest child row; the participate Button has a public getter so
 * ContestHallCallback implementations outside the package can bind it.
 */
package com.caldario.xixin.modules.contest.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ContestItemHolder
{
    ImageView avatar;

    TextView name;

    TextView number;

    TextView score;

    Button participate;

    public Button getParticipateButton()
    {
        return participate;
    }
};
