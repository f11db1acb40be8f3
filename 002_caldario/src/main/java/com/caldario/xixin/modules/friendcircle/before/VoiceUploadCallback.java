/*
 * Handles a voice upload on the compose screen. On success it passes the post and the first
 * returned path to sendReply. On failure it marks the post as failed and shows a publish-failed
 * toast.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.widget.Toast;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

import java.util.List;

class VoiceUploadCallback extends ResultCallback {

	final WriteShuoShuoActivity activity;
	final ShuoShuo shuo;

	VoiceUploadCallback(WriteShuoShuoActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		// The result must be a non-empty list of paths, and only the first path is used.
		String path = ((List<String>) obj).get(0);
		Logger.debug("path", "upload voice path = " + path);
		activity.sendReply(shuo, path);
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFailed(shuo);
		ToastUtil.makeText(activity, R.string.publishshuoshuo_failed,
				Toast.LENGTH_SHORT, true).setIconType(0).show();
	}

}
