/*
 * Long-press handler that flags the adapter as touched, asks it to enter edit mode, and consumes
 * the event.
 */
package com.caldario.xixin.modules.desk.adapter;

import android.view.View;

class AppLongClickListener implements View.OnLongClickListener{
	
	final InteractiveAdapter adapter;
	
	AppLongClickListener(InteractiveAdapter adapter){
		this.adapter= adapter;
	}
	
	@Override
	public boolean onLongClick(View v) {
		adapter.setTouched(true);
		adapter.applyEditMode(true);
		return true;
	}

}
