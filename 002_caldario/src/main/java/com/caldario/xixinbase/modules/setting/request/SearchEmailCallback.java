/*
 * Maps an email lookup result to the listener. ResultCode 0 gives success with the data and
 * errCode, other codes give failed with errCode, and transport errors give failed with their error
 * type.
 */
package com.caldario.xixinbase.modules.setting.request;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class SearchEmailCallback extends HttpCallback{
	
	final ResultCallback listener;
	
	SearchEmailCallback(ResultCallback resultCallback){
		this.listener = resultCallback;
	}

	@Override
	public void success(Object data, int resultCode, int errCode, String message) {
		if (resultCode == 0) {
			listener.success(data,errCode);
		} else {
			listener.failed(errCode);
		}
		
	}

	@Override
	public void error(int error_type) {
		listener.failed(error_type);
	}

	
}
