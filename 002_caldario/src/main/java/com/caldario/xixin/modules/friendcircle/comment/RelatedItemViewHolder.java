/*
 * Cached views for one row of the related-messages list.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.widget.ImageView;
import android.widget.TextView;

public class RelatedItemViewHolder {
	ImageView face;
	TextView name;
	TextView content;
	TextView time;
	ImageView image;
}
