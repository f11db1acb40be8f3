package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.AddressDatabase;

/**
 * 长按复制文本的监听器
 * 
 */
class ShuoShuoTextCopyListener implements View.OnLongClickListener {

	final ShuoShuoCommentActivity activity;

	ShuoShuoTextCopyListener(ShuoShuoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Copies the post's own text.
		AddressDatabase.copyText(
				activity.headerHolder.contentView.getText().toString(),
				activity);
		ToastUtil.makeText(
				activity.getBaseContext(), R.string.copy_success,
				Toast.LENGTH_LONG, true).setIconType(2).show();

		// Returning true consumes the long click, so the normal click handler does not also run.
		return true;
	}

}
