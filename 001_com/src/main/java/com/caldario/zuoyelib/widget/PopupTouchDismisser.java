/*
 * Touch interceptor for BaseListPopupWindow. An ACTION_OUTSIDE touch dismisses the popup and
 * consumes the event; any other touch returns false, so normal handling continues.
 */
package com.caldario.zuoyelib.widget;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchDismisser implements View.OnTouchListener
{
	final BaseListPopupWindow popup;
	
	PopupTouchDismisser(BaseListPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
		{
			popup.dismiss();
			return true;
		}
		return false;
	}
}
