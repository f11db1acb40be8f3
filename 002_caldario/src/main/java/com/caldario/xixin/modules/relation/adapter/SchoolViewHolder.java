/*
 * Caches a school row's name and catalog views, together with the adapter that built the holder.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.TextView;

class SchoolViewHolder {

	final SchoolAdapter adapter;
	TextView nameView;
	TextView catalogView;

	SchoolViewHolder(SchoolAdapter adapter_) {
		adapter=adapter_;
	}
}
