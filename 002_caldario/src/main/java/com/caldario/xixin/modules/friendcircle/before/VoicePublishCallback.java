/*
 * Handles the voice upload on the compose screen. It takes the first returned path and sends the
 * post's text with it through PublishManager's reply, and VoicePublishResultCallback reports that
 * result. An upload failure marks the post as failed and shows a publish-failed toast.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.widget.Toast;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.before.publish.PublishManager;

import java.util.List;

class VoicePublishCallback extends ResultCallback {

	final WriteShuoShuoActivity activity;
	final ShuoShuo shuo;

	VoicePublishCallback(WriteShuoShuoActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		// The result must be a non-empty list of paths, or get(0) throws here.
		String path = ((List<String>) obj).get(0);
		Logger.debug("path", "upload voice path = " + path);

		if (path != null) {
			PublishManager.getInstance().reply(shuo.getTxt(), path,
					new VoicePublishResultCallback(this));
		}
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFailed(shuo);
		ToastUtil.makeText(activity, R.string.publishshuoshuo_failed,
				Toast.LENGTH_SHORT, true).setIconType(0).show();
	}

}
