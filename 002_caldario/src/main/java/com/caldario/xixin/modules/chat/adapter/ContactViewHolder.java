/*
 * Caches one ContactSelectAdapter row's views, including its section header and role label.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ContactViewHolder
{
	TextView				catalogView;

	ImageView			avatarView;

	TextView				nameView;

	TextView				roleView;
	CheckBox				checkBox;
}
