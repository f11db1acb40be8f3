/*
 * Keeps one quick-work row's views in the row's tag for getView to reuse: the text fields, the
 * image grid, the voice player, the score-and-remark container and the remark button.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.view.View;
import android.widget.TextView;

import com.caldario.zuoyelib.widget.MultyPicView;
import com.caldario.zuoyelib.widget.PlayVoiceView;

class QuickWorkViewHolder {

    TextView name;
    TextView message;
    TextView score;
    TextView submitTime;
    TextView remark;
    MultyPicView picView;
    View scoreLayout;
    View remarkButton;
    PlayVoiceView voiceView;

    QuickWorkViewHolder() {

    }
}
