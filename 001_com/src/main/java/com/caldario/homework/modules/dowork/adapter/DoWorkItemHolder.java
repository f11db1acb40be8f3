/*
 * Caches the publisher, date and name TextViews of one DoWorkAdapter row for reuse.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.widget.TextView;

class DoWorkItemHolder {
	TextView assignNameText;
	TextView timeText;
	TextView nameText;

}
