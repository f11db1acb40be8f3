/*
 * Callback that receives a single int value when it changes.
 */
package com.caldario.zuoyelib.widget;

public interface IntValueListener
{
	void onValueChanged(int value);
}
