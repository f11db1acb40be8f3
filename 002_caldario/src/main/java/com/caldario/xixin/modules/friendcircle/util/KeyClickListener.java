/*
 * Callback that receives the key string of a clicked keyword span.
 */
package com.caldario.xixin.modules.friendcircle.util;

public interface KeyClickListener {
	public void onKeyClick(String key);
}
