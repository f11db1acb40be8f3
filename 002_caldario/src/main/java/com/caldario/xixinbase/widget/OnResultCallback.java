/*
 * Callback delivering a result as an untyped Object.
 */
package com.caldario.xixinbase.widget;

public interface OnResultCallback {
	public abstract void onResult(Object result);
}
