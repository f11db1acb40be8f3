/*
 * Callback reporting a stopped state as a boolean flag.
 */
package com.caldario.xixinbase.widget;

public interface StopListener {
	public void stopped(boolean stopped);
}
