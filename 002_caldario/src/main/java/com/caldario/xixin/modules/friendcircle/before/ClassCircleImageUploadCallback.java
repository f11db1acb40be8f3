/*
 * Continues a circle-screen post after its images upload. On success it joins the returned URL
 * list into one string and passes that string with the post to the activity's sendComment. On
 * failure it passes the post to onSendFail.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.util.AddressDatabase;

import java.util.List;

class ClassCircleImageUploadCallback extends ResultCallback {

	final ClassCircleActivity activity;
	final ShuoShuo shuo;

	ClassCircleImageUploadCallback(ClassCircleActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		// The upload result must be a list of URL strings, or this cast fails.
		List<String> list = (List<String>) obj;
		String paths = AddressDatabase.joinUrls(list);
		Logger.debug("uploadFile", "-----> 组合后的地址 " + paths);
		activity.sendComment(paths, shuo);
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFail(shuo);
	}
}
