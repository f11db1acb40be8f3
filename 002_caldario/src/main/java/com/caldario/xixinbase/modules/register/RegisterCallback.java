/*
 * Adapts the request library's callback to a ResultCallback, passing data on success and an error
 * code otherwise; a null callback makes both methods do nothing.
 */
package com.caldario.xixinbase.modules.register;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class RegisterCallback extends RequestCallback
{
	final ResultCallback callback;

	RegisterCallback(ResultCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void success(Object data, int errorcode, int errorCode,
			String errorinfo)
	{
		if (callback != null)
		{
			// Both codes must be 0 for success; on failure only errorCode is forwarded, so
			// errorcode 0 with errorCode 5 reports failed(5).
			if (errorcode == 0 && errorCode == 0)
			{
				callback.success(data);
			}
			else
			{
				callback.failed(errorCode);
			}
		}
	}

	@Override
	public void error(int errorCode)
	{
		if (callback != null)
		{
			callback.failed(errorCode);
		}
	}
}
