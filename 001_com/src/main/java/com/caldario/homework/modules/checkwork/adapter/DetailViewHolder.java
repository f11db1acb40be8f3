/*
 * Holds the views of one detail table row, looked up once in WorkDetailAdapter.getView and reused
 * through the row's tag.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.view.View;
import android.widget.TextView;

import com.caldario.zuoyelib.widget.ProgressButton;

class DetailViewHolder {
	TextView rankText;
	TextView nameText;
	TextView markText;
	TextView audioText;
	ProgressButton progressButton;
	View progressLayout;
	TextView durationText;
	TextView countText;
	TextView submitTimeText;
	TextView remarkText;
	TextView operateText;
}
