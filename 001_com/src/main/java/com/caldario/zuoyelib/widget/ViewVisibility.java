/*
 * Two ways a view can be hidden: invisible or gone.
 */
package com.caldario.zuoyelib.widget;

public enum ViewVisibility {
	INVISIBLE, GONE
}
