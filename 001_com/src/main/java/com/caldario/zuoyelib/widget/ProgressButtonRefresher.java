/*
 * Runnable that, when run, calls updateProgress on its ProgressButton.
 */
package com.caldario.zuoyelib.widget;

class ProgressButtonRefresher implements Runnable 
{
	final ProgressButton button;
	
	ProgressButtonRefresher(ProgressButton button) {
		this.button = button;
	};
	
	@Override
	public void run() {
		button.updateProgress();
	}
}
