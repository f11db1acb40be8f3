/*
 * Forwards a successful order-query reply unchanged to the ResultCallback and reports every
 * failure as code 1; a null callback hides both outcomes.
 */
package com.caldario.xixinbase.modules.unionpay;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class UnionPayQueryCallback extends RequestCallback
{
	final ResultCallback callback;

	UnionPayQueryCallback(ResultCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void success(Object data, int errorcode, String errorinfo)
	{
		if (errorcode == 0)
		{
			if (callback != null)
			{
				callback.success(data);
			}
		}
		else
		{
			if (callback != null)
			{
				callback.failed(1);
			}
		}
	}

	@Override
	public void error(int errorCode)
	{
		if (callback != null)
		{
			callback.failed(1);
		}
	}
}
