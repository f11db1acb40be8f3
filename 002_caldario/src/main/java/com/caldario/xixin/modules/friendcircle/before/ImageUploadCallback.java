/*
 * Continues a compose-screen post after its images upload. On success it joins the returned URL
 * list into one string and passes that string with the post to the activity's sendVoice. On
 * failure it passes the post to onSendFailed.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.util.AddressDatabase;

import java.util.List;

class ImageUploadCallback extends ResultCallback {

	final WriteShuoShuoActivity activity;
	final ShuoShuo shuo;

	ImageUploadCallback(WriteShuoShuoActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		// The upload result must be a list of URL strings, or this cast fails.
		List<String> list = (List<String>) obj;
		String paths = AddressDatabase.joinUrls(list);
		Logger.error("uploadFile", "-----> 组合后的地址 " + paths);
		activity.sendVoice(paths, shuo);
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFailed(shuo);
	}
}
