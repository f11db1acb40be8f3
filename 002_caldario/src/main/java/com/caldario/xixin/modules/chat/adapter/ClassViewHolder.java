/*
 * Caches the avatar and class-name views of one ClassListAdapter row.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ClassViewHolder
{
	ImageView				avatarView;

	TextView				classNameView;
}
