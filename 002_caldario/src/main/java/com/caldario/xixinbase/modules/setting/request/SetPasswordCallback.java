/*
 * Reports a password change as success with no data when resultCode is 0, whatever errCode holds,
 * and otherwise as failed with errCode. Each response is also logged under the tag "test".
 */
package com.caldario.xixinbase.modules.setting.request;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;

final class SetPasswordCallback extends HttpCallback{
	
	final ResultCallback listener;
	
	SetPasswordCallback(ResultCallback resultCallback){
		this.listener = resultCallback;
	}

	@Override
	public void success(Object data, int resultCode, int errCode, String message) {
		if (resultCode == 0) {
			listener.success();
		}else {
			listener.failed(errCode);
		}
		Logger.e("test", "Object:"+data+  "  resultCode: " + resultCode +  " errCode:" + errCode + "  " + message);
	}

}
