/*
 * Single-method callback that hands back data as an untyped Object.
 */
package com.caldario.xixinbase.widget;

public interface OnDataCallback {
	public abstract void onData(Object data);
}
