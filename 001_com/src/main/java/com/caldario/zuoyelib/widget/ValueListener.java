/*
 * Callback that receives a single value of any type as an Object.
 */
package com.caldario.zuoyelib.widget;

public interface ValueListener {

	void onValue(Object value);
}
