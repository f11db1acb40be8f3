/*
 * Lists CheckableText words as rows of a checkbox and a label, reusing inflated rows through a
 * view holder. Each row shows the item's check state and text. The checkbox is only set here and
 * no listener is attached, so toggling it does not write back to the CheckableText within this
 * adapter.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.CheckableText;

import java.util.List;

public class WordSelectAdapter extends BaseAdapter {
    private Context context;
    private List<CheckableText> words;

    public WordSelectAdapter(Context context, List<CheckableText> list) {
        this.context = context;
        this.words = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is the row count, with no extra cells.
        return this.words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordViewHolder holder = null;
        // Inflates a row and caches both views in a WordViewHolder tag only when nothing is
        // recycled.
        if (convertView == null) {
            holder = new WordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_word_item, null);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.item_check);
            holder.wordView = (TextView)convertView.findViewById(R.id.word_tv);
            convertView.setTag(holder);
        }else{
            holder = (WordViewHolder)convertView.getTag();
        }

        CheckableText checkableText = this.words.get(position);

        // Both values are set on every bind, so a reused row never keeps the previous word's
        // state.
        holder.checkBox.setChecked(checkableText.getCheck());
        holder.wordView.setText(checkableText.getText());

        return convertView;
    }

}
