/*
 * Click handler for one answer option. It unselects the previously selected button, stores this
 * option as the activity's selected option and marks its own button selected. A repeat click on
 * the same button runs the same steps, so the button ends up selected again.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.widget.Button;

import com.caldario.zuoyelib.bean.OptionInfo;

class ListenSpeakOptionClickListener implements View.OnClickListener{
	final ListenSpeakWorkActivity activity;
	final OptionInfo optionInfo;
	final Button optionView;
	ListenSpeakOptionClickListener(ListenSpeakWorkActivity activity, OptionInfo optionInfo, Button optionView) {
		this.activity = activity;
		this.optionInfo = optionInfo;
		this.optionView = optionView;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedView != null) {
			activity.selectedView.setSelected(false);
		}

		activity.selectedOption = optionInfo;
		optionView.setSelected(true);
		activity.selectedView = optionView;
	}
}
