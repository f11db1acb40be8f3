/*
 * Caches the check box and name view of one select-word row.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class SelectWordViewHolder {
	public CheckBox checkBox;
	public TextView wordText;
}
