/*
 * Holds the views of one interactive_item row so getView can rebind a recycled row without looking
 * them up again.
 */
package com.caldario.xixin.modules.desk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.widget.IndicateText;

class InteractiveViewHolder {
	LinearLayout container;
	ImageView thumbnail;
	TextView name;
	View deleteButton;
	IndicateText unreadBadge;
}
