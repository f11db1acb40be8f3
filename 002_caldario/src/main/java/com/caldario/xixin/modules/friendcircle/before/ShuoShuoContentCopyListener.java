/*
 * Long-press handler that passes the text of the header's origTextView to
 * AddressDatabase.copyText, shows a copy-success toast and returns true so the long press is
 * consumed.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.AddressDatabase;

/**
 * 内容长按复制点击监听器
 * 
 */
class ShuoShuoContentCopyListener implements View.OnLongClickListener {

	final ShuoShuoCommentActivity activity;

	ShuoShuoContentCopyListener(ShuoShuoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		AddressDatabase.copyText(
				activity.headerHolder.origTextView.getText().toString(), activity);
		ToastUtil.makeText(activity,
						R.string.copy_success, Toast.LENGTH_LONG,
						true).setIconType(2).show();
		return true;
	}

}
