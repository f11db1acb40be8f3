/*
 * Item-click listener bound to a ClassCircleActivity; its onItemClick body is empty, so a tap on a
 * list item triggers no action here.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;
import android.widget.AdapterView;

class ClassCircleItemClickListener implements AdapterView.OnItemClickListener {

	final ClassCircleActivity activity;

	ClassCircleItemClickListener(ClassCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
