package com.caldario.xixinbase.ui;

import android.view.View;
import android.widget.Toast;

import com.caldario.libs.media.PlayerSession;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.R;

/** The drawing board's recording events: a finished recording can be previewed and sent. */
class P1PPalleteListener extends PlayerSession {
	final P1PActivity activity;

	P1PPalleteListener(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordStop() {
		super.onRecordStop();
		activity.videoState = 3;
		activity.recorderBtn.setText(R.string.graff_rerecorde);
		activity.previewBtn.setEnabled(true);
		activity.mediaDuration = activity.pallete.getRecordDuration() / 1000L;
		if (activity.mediaDuration == 0) {
			ToastUtil.makeText(activity, R.string.toast_mediaDuration_short, Toast.LENGTH_SHORT, true).show();
		}
	}

	@Override
	public void onRecordFail() {
		super.onRecordFail();
		activity.videoState = 1;
		activity.recorderBtn.setText(R.string.graff_recorder);
	}

	@Override
	public void onPlayStop() {
		super.onPlayStop();
		activity.menuContainer.setVisibility(View.VISIBLE);
	}
}
