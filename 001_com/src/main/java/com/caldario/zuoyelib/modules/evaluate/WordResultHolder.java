package com.caldario.zuoyelib.modules.evaluate;

import android.widget.TextView;

/**
 * the view holder
 */
final class WordResultHolder {
    /**
     * Caches the row's three text views so getView can skip findViewById when a row is reused.
     */
    TextView words, symbol, score;

    /**
     * @param adapter
     */
    WordResultHolder(WordResultAdapter adapter) {

    }
}
