/*
 * Reports a profile update as success, with no data, only when both resultCode and errCode are 0.
 * Otherwise failed gets errCode, so resultCode 0 with errCode 5 still fails. Transport errors pass
 * their error type, and each response is logged.
 */
package com.caldario.xixinbase.modules.setting.request;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;

final class SetInfoCallback extends HttpCallback{
	
	final ResultCallback listener;
	
	SetInfoCallback(ResultCallback resultCallback){
		this.listener = resultCallback;
	}

	@Override
	public void success(Object data, int resultCode, int errCode, String message) {
		if (resultCode == 0 && errCode == 0) {
			listener.success();
		}else {
			listener.failed(errCode);
		}
		Logger.e("test", "Object:"+data+  "  resultCode: " + resultCode +  " errCode:" + errCode + "  " + message);
	}

	@Override
	public void error(int error_type) {
		listener.failed(error_type);
	}

	
}
