/*
 * Caches the single name view of a school detail row.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.TextView;

class SchoolDetailViewHolder {
	TextView nameView;
}
