/*
 * Makes the same viewer jump as ShuoShuoImageScanListener, with the same fixed arguments. The
 * files and start index come from the caller.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.widget.ItemClickListener;
import com.caldario.xixinbase.util.ActivityJumper;

class ShuoShuoReplyImageScanListener implements ItemClickListener {

	final ShuoShuoCommentActivity activity;

	ShuoShuoReplyImageScanListener(ShuoShuoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int pos, String[] files) {
		ActivityJumper.jumpToScanImage(activity, R.string.shuoshuo, files,
				pos, 4, 1, 0);
	}
}
