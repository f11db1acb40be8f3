/*
 * Groups the cached row views of one DoWorkDetailAdapter row.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.widget.TextView;

import com.caldario.zuoyelib.widget.ProgressButton;

class DoWorkDetailViewHolder {
	TextView nameText;
	TextView commentText;
	TextView seeText;
	TextView scoreText;
	ProgressButton audioButton;
}
