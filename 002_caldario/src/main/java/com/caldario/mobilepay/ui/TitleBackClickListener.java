package com.caldario.mobilepay.ui;

import android.app.Activity;
import android.view.View;

import com.caldario.mobilepay.i.GoBackListener;

/**
 * The title bar's back button: the page's GoBackListener when it set one, else finish().
 */
class TitleBackClickListener implements View.OnClickListener {
	final Activity activity;

	TitleBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GoBackListener listener = null;
		if (activity instanceof MPBaseActivity) {
			listener = ((MPBaseActivity) activity).mGoBackListener;
		} else if (activity instanceof MPBaseActivityGroup) {
			listener = ((MPBaseActivityGroup) activity).mGoBackListener;
		}
		if (listener != null) {
			listener.onGoBack();
		} else {
			activity.finish();
		}
	}
}
