/*
 * Holds one account row's avatar, name and status views for its owning LoginAccountAdapter.
 */
package com.caldario.xixin.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
	final LoginAccountAdapter owner;
	
	ViewHolder(LoginAccountAdapter owner)
	{
		this.owner=owner;
	}
	
	ImageView avatarView;
	TextView nameText;
	ImageView statusIcon;
}
