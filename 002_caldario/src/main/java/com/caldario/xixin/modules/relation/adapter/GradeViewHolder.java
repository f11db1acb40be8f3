/*
 * Holds a grade row's name view, cached as the row tag by GradeAdapter.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.TextView;

class GradeViewHolder {
	TextView nameView;
}
