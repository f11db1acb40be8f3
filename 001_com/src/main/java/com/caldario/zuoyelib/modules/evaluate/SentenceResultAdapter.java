/*
 * Adapts controller.sentences to result rows, one per sentence, showing its text and, when
 * showScore is on, its score on a coloured badge.
 */
package com.caldario.zuoyelib.modules.evaluate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

class SentenceResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final EvaluateController controller;

    public SentenceResultAdapter(EvaluateController controller) {
        this.controller = controller;
        this.inflater = LayoutInflater.from(controller.context);
    }

    public int getCount() {
        return this.controller.sentences.size();
    }

    public Object getItem(int position) {
        return this.controller.sentences.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are inflated once and then recycled through a ViewHolder kept as the view's tag, so
     * findViewById runs only for new rows.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = this.inflater.inflate(LayoutIds.word_result_item, null);
            holder.words = ((TextView) convertView.findViewById(ViewIds.words));
            holder.score = ((TextView) convertView.findViewById(ViewIds.score));
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.words.setText(this.controller.sentences.get(position).getText());

        // Badge colour uses the getFeedbackResId thresholds: below 60 red, from 60 up to 80
        // yellow, 80 or more green, so 75 gives score_yellow. The score view is written only when
        // showScore is on.
        if (this.controller.showScore) {
            holder.score.setText("" + this.controller.sentences.get(position).getScore());
            int i;
            if (this.controller.sentences.get(position).getScore() < 60F)
                i = DrawableRes.score_red;
            else if (this.controller.sentences.get(position).getScore() >= 60F && this.controller.sentences.get(position).getScore() < 80F)
                i = DrawableRes.score_yellow;
            else
                i = DrawableRes.score_green;
            holder.score.setBackgroundResource(i);
        }

        return convertView;
    }
}
