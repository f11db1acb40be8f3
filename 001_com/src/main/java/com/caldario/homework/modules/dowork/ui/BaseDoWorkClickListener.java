/*
 * Routes clicks on the base work screen to the activity: the left or right button opens the switch
 * dialog, and the menu button opens the work menu.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.view.ViewGroup;

class BaseDoWorkClickListener implements View.OnClickListener{

	final  BaseDoWorkActivity activity;

	BaseDoWorkClickListener(BaseDoWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.leftBtn || v == activity.rightBtn){
			activity.showSwitchDialog(v);
		}else if(v == activity.menuBtn){

			// The drop-down is four button widths wide.
			activity.workMenu.showDropDown(v,(v.getWidth() * 4),ViewGroup.LayoutParams.WRAP_CONTENT);
		}

	}
}
