/*
 * Caches the avatar, name and description views of one public-account row.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PublicAccountViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView describeView;
}
