/*
 * Holds one notification row's avatar, text and time views, plus the adapter that created it.
 */
package com.caldario.xixin.modules.desk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NotifyViewHolder {

	final ParentingNotifyAdapter adapter;
	ImageView avatar;
	TextView content;
	TextView createTime;

	NotifyViewHolder(ParentingNotifyAdapter adapter) {
		this.adapter = adapter;
	}
}
