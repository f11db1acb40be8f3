/*
 * Holds one result row's text and score views, stored as the row view's tag.
 */
package com.caldario.zuoyelib.modules.evaluate;

import android.widget.TextView;

final class ViewHolder {
    TextView words;
    TextView score;
    final SentenceResultAdapter adapter;

    ViewHolder(SentenceResultAdapter adapter) {

        this.adapter = adapter;
    }
}
