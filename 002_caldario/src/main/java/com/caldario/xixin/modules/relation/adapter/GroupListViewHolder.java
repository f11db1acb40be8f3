/*
 * Holds a group row's image and name views, tagged by GroupListAdapter.getView.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupListViewHolder {
	ImageView groupImage;
	TextView groupName;
}
