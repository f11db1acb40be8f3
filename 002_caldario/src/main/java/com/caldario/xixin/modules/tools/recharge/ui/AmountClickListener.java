package com.caldario.xixin.modules.tools.recharge.ui;

import android.view.View;
import android.widget.TextView;

/**
 * A preset amount (2, 3, 5, 10, 30 or 50 元) was tapped.
 */
class AmountClickListener implements View.OnClickListener {
	final RechargeCenterActivity activity;

	AmountClickListener(RechargeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.highlightMoneyOption((TextView) v);
	}
}
