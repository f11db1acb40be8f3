package com.caldario.zuoyelib.modules.evaluate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

/**
 * One row per controller sentence, showing its text and, when showScore is on, its score.
 */
class SentenceResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final EvaluateController controller;

    public SentenceResultAdapter(EvaluateController paramEvaluateController) {
        this.controller = paramEvaluateController;
        this.inflater = LayoutInflater.from(paramEvaluateController.context);
    }

    public int getCount() {
        return this.controller.sentences.size();
    }

    public Object getItem(int paramInt) {
        return this.controller.sentences.get(paramInt);
    }

    public long getItemId(int paramInt) {
        // Row id is the position itself.
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        if (paramView == null) {
            localViewHolder = new ViewHolder(this);
            paramView = this.inflater.inflate(LayoutIds.word_result_item, null);
            localViewHolder.words = ((TextView) paramView.findViewById(ViewIds.words));
            localViewHolder.score = ((TextView) paramView.findViewById(ViewIds.score));
            paramView.setTag(localViewHolder);

        } else {
            // Recycled rows reuse the holder stored in the view tag.
            localViewHolder = (ViewHolder) paramView.getTag();
        }

        localViewHolder.words.setText(this.controller.sentences.get(paramInt).getText());

        if (this.controller.showScore) {
            localViewHolder.score.setText("" + this.controller.sentences.get(paramInt).getScore());
            int i;
            // Bands: below 60 is red, 60 to under 80 is yellow, and 80 and above is green. For
            // example, 79.5 is yellow and 80 is green.
            if (this.controller.sentences.get(paramInt).getScore() < 60F)
                i = DrawableRes.score_red;
            else if (this.controller.sentences.get(paramInt).getScore() >= 60F && this.controller.sentences.get(paramInt).getScore() < 80F)
                i = DrawableRes.score_yellow;
            else
                i = DrawableRes.score_green;
            localViewHolder.score.setBackgroundResource(i);
        }

        return paramView;
    }
}
