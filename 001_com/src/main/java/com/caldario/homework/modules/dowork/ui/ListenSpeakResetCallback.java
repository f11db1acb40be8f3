/*
 * Action that shows the activity's end dialog each time it is executed.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.Action;

class ListenSpeakResetCallback implements Action {
	final  ListenSpeakWorkActivity activity;

	ListenSpeakResetCallback(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.showEndDialog();
	}
}
