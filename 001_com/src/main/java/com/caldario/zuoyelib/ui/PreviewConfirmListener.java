/*
 * Click handler that confirms the preview: it returns the current selected URLs under
 * INTENT_FLAG_OBJ with RESULT_OK and closes the activity.
 */
package com.caldario.zuoyelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PreviewConfirmListener implements View.OnClickListener {
	final PreviewPictureActivity activity;

	PreviewConfirmListener(PreviewPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putStringArrayListExtra("INTENT_FLAG_OBJ",
				activity.selectedUrls);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
