/*
 * Caches the views of one module row so a recycled row can be bound without looking views up
 * again; the fields are package-private and set from outside, and editText is the one
 * EditFocusListener attaches its watcher to.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ModuleViewHolder {
    CheckBox moduleCheck;
    RelativeLayout layoutCheck;
    TextView moduleTitle;
    RelativeLayout bottomLayout;
    TextView moduleDesc;
    TextView hintView;
    EditText editText;
    ImageView iconView;
    RelativeLayout contentLayout;
    View line;
    TextView countView;
    final ModuleExpandableAdapter owner;

    ModuleViewHolder(ModuleExpandableAdapter adapter) {
        this.owner = adapter;
    }
}
