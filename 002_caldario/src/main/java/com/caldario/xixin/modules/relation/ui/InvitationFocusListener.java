/*
 * Focus listener for InvitationActivity that prints a fixed line to standard output on each focus
 * change and changes nothing else.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

class InvitationFocusListener implements View.OnFocusChangeListener{
	
	final InvitationActivity activity;
	
	InvitationFocusListener(InvitationActivity activity){
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
    	System.out.println("onFocusChange()");
	}
	

}
