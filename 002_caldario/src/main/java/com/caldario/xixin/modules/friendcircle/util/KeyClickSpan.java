/*
 * Keyword span in the shared link style that logs its key on click and passes it to the listener;
 * with a null listener the click only logs.
 */
package com.caldario.xixin.modules.friendcircle.util;

import android.view.View;

import com.caldario.libs.utils.Logger;

final class KeyClickSpan extends ColorLinkSpan
{
	final String key;
	final KeyClickListener listener;
	KeyClickSpan(String key ,KeyClickListener keyClickListener) {
		this.key = key;
		this.listener = keyClickListener;
	}

	@Override
	public void onClick(View v) {
		Logger.e("debug", "key:" + key);
		if(listener!=null){
			listener.onKeyClick(key);
		}
	}
}
