/*
 * Opens the image viewer on a post's pictures at the tapped index. It passes R.string.shuoshuo and
 * the fixed arguments 4, 1 and 0.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.widget.ItemClickListener;
import com.caldario.xixinbase.util.ActivityJumper;

class ShuoShuoImageScanListener implements ItemClickListener {

	final ShuoShuoCommentActivity activity;

	ShuoShuoImageScanListener(ShuoShuoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int pos, String[] files) {
		ActivityJumper.jumpToScanImage(activity, R.string.shuoshuo, files,
				pos, 4, 1, 0);
	}
}
