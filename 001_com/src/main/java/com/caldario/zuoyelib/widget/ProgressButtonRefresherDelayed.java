/*
 * Runnable with the same body as ProgressButtonRefresher: running it calls updateProgress on its
 * ProgressButton.
 */
package com.caldario.zuoyelib.widget;

class ProgressButtonRefresherDelayed implements Runnable
{
	final ProgressButton button;
	
	ProgressButtonRefresherDelayed(ProgressButton button) {
		this.button = button;
	};
	
	@Override
	public void run() {
		button.updateProgress();
	}
}
