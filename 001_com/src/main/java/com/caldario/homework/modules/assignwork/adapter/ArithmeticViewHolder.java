/*
 * Holds the check box and title view of one arithmetic row so ArithmeticAdapter can reuse them.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ArithmeticViewHolder {
	final ArithmeticAdapter adapter;
	
	CheckBox checkBox;
	TextView titleView;
	
	ArithmeticViewHolder(ArithmeticAdapter adapter) {
		this.adapter = adapter;
	}
}
