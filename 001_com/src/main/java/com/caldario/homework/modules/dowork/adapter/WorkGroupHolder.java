/*
 * Holds the root view and the name, comment and score text views.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.view.View;
import android.widget.TextView;

class WorkGroupHolder
{
	View rootView;
	TextView nameText;
	TextView commentText;
	TextView scoreText;
}
