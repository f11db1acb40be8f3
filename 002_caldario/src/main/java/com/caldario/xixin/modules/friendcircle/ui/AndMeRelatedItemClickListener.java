/*
 * Item-click listener tied to one AndMeRelatedActivity, which the constructor stores in a final
 * field. List row taps arrive at onItemClick, whose body is empty.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;
import android.widget.AdapterView;

class AndMeRelatedItemClickListener implements AdapterView.OnItemClickListener {
	
	final AndMeRelatedActivity activity;
	
	AndMeRelatedItemClickListener(AndMeRelatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
