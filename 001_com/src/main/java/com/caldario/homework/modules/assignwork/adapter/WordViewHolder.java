/*
 * Holds the checkbox and word label of one recycled word row.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class WordViewHolder {
    CheckBox checkBox;
    TextView wordView;
}
