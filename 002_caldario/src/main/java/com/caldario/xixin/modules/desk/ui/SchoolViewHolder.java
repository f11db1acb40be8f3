/*
 * Per-row cache of the checked text view, stored as the row's tag by the adapter.
 */
package com.caldario.xixin.modules.desk.ui;

import android.widget.CheckedTextView;

class SchoolViewHolder {
    CheckedTextView checkedText;
    final SchoolAdapter adapter;
    SchoolViewHolder(SchoolAdapter adapter) {
        this.adapter = adapter;
    }
}
