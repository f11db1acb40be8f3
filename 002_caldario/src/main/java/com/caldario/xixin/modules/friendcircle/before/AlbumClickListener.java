/*
 * Handles a tap on the album option: it closes the action sheet, then opens the album picker with
 * the pictures already selected on the activity and the fixed argument 2.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.ActivityJumper;

class AlbumClickListener implements View.OnClickListener {

	final WriteShuoShuoActivity activity;

	AlbumClickListener(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideActionSheet();
		ActivityJumper.jumpToAlbum(activity, 2, R.string.send_shuoshuo,
				activity.selectedPictures);
	}

}
