/*
 * Abstract activity base acting as click listener and RecordCallback; clicks are ignored unless a
 * subclass overrides onClick.
 */
package com.caldario.homework.ui;

import android.view.View;

import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.RecordCallback;

public abstract class SSVoiceBaseActivity extends BaseActivity implements
		View.OnClickListener, RecordCallback {
	private int countdownSeconds = 60;
	private int elapsedSeconds = 0;

	@Override
	public void onClick(View v) {
	}

}
