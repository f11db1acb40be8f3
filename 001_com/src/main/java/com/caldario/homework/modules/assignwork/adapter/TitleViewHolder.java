/*
 * Holds one TextView for a recycled row, tied to its owning ModuleExpandableAdapter.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.widget.TextView;

class TitleViewHolder {
    final ModuleExpandableAdapter owner;
    TextView textView;

    TitleViewHolder(ModuleExpandableAdapter adapter) {
        this.owner = adapter;
    }
}
