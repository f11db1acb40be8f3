/*
 * Feeds a list with one row per entry in the owner's wordDetails, showing each word, its symbol
 * text and, where one exists, the matching answer record's score. Row position indexes both lists,
 * so row i shows record i.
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
import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;
import com.caldario.zuoyelib.modules.evaluate.ent.AnswerRecorder;

/**
 *
 * the adapter for fill the words of sentence
 *
 */
class WordResultAdapter extends BaseAdapter {
    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;
    /**
     * The owner provides the word list, the answer records, the context for inflation and the
     * showScore flag.
     */
    final SpeechEvaluateController owner;

    /**
     * constructure method
     *
     * @param owner
     */
    public WordResultAdapter(SpeechEvaluateController owner) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(owner.context);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // The row count follows wordDetails alone. The rows beyond the answer records get an empty
        // score cell.
        return owner.wordDetails.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return owner.wordDetails.get(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordResultHolder holder;
        // Each row view is inflated once, and its three text views are cached in a holder stored
        // as the view's tag. Recycled views reuse that holder instead of searching again.
        if (convertView == null) {
            holder = new WordResultHolder(this);
            convertView = inflater.inflate(LayoutIds.word_result_item, null);
            holder.words = (TextView) convertView.findViewById(ViewIds.words);
            holder.symbol = (TextView) convertView.findViewById(ViewIds.symbol);
            holder.score = (TextView) convertView.findViewById(ViewIds.score);
            convertView.setTag(holder);
        } else {
            holder = (WordResultHolder) convertView.getTag();
        }
        WordDetail word = owner.wordDetails.get(position);
        holder.symbol.setText(word.getPretations());
        holder.words.setText(owner.wordDetails.get(position).getWords());
        // A score is shown only when a record exists at this position and showScore is set.
        if (owner.answerRecords != null && !owner.answerRecords.isEmpty()
                && position < owner.answerRecords.size()) {
            AnswerRecorder record = owner.answerRecords.get(position);
            if (owner.showScore) {
                holder.score.setText(record.getScore() + "");
                int color;
                // The cell is coloured red below 60, yellow below 80, and green otherwise. For
                // example, a score of 72 gets the yellow background.
                if (record.getScore() < 60.0F) {
                    color = DrawableRes.score_red;
                } else if (record.getScore() < 80.0F) {
                    color = DrawableRes.score_yellow;
                } else {
                    color = DrawableRes.score_green;
                }
                holder.score.setBackgroundResource(color);
            }

        } else {
            // Rows without a record get an empty cell, and passing resource 0 removes the
            // background.
            holder.score.setText("");
            holder.score.setBackgroundResource(0);
        }
        return convertView;
    }

}
