/*
 * Overrides the string forms of success and error: the raw response string goes to success and the
 * error type goes to failed, each followed by an empty log entry.
 */
package com.caldario.xixinbase.modules.setting.request;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;

final class UnbindMobileCallback extends HttpCallback{
	
	final ResultCallback listener;
	
	UnbindMobileCallback(ResultCallback resultCallback){
		this.listener = resultCallback;
	}

	@Override
	public void error(int error_type) {
		listener.failed(error_type);
		Logger.e("", "");
	}

	@Override
	public void success(String data) {
		listener.success(data);
		Logger.e("", "");
	}

}
