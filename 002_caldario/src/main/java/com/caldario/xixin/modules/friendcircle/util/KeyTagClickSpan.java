/*
 * Keyword span in the shared link style whose click reports its key to the listener, unless the
 * clicked view carries a tag.
 */
package com.caldario.xixin.modules.friendcircle.util;

import android.text.TextPaint;
import android.view.View;

import com.caldario.libs.utils.Logger;

final class KeyTagClickSpan extends ColorLinkSpan
{
	final String key;
	final KeyClickListener listener;
	KeyTagClickSpan(String key, KeyClickListener keyClickListener) {
		this.key = key;
		this.listener = keyClickListener;
	}

	@Override
	public void onClick(View view) {
		Logger.e("debug", "key:" + key);
		// A non-null tag suppresses this one click; the tag is cleared either way, so the next
		// click goes through.
		if(listener !=null && view.getTag() == null){
			listener.onKeyClick(key);
		}
		view.setTag(null);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
	}
}
