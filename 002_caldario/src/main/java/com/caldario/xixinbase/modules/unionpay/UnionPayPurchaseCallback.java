/*
 * Passes a successful purchase reply on as an Indent and reports every failure, whether from the
 * server or from the transport, as code 1, dropping the original code.
 */
package com.caldario.xixinbase.modules.unionpay;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.mobilepay.bean.Indent;
import com.caldario.xixinbase.callback.ResultCallback;

final class UnionPayPurchaseCallback extends RequestCallback
{
	final ResultCallback callback;

	UnionPayPurchaseCallback(ResultCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void success(Object data, int errorcode, String errorinfo)
	{
		if (errorcode == 0)
		{
			// The cast matches the Indent response type set in requestPurchase; data of any other
			// type would throw ClassCastException here.
			Indent indent = (Indent) data;
			if (callback != null)
			{
				callback.success(indent);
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
