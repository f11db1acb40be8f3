/*
 * Starts two asynchronous payment requests whose endpoints come from MPAction. requestPurchase
 * asks for a purchase order and expects an Indent back; queryOrder looks up an order by number and
 * time and expects a UnionPayResult. Both build a parameter map, name MPAction as the request
 * module, and turn off parameter checks, default parameters and verification. Each reports through
 * a callback that maps every failure to code 1.
 */
package com.caldario.xixinbase.modules.unionpay;

import android.app.Activity;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.Logger;
import com.caldario.mobilepay.bean.Indent;
import com.caldario.mobilepay.bean.UnionPayResult;
import com.caldario.mobilepay.util.MPAction;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.RequestHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UnionPayHelper extends RequestHelper
{
	public static void requestPurchase(Activity context, String notifyUrl,
			long userId, String userName, String orderDescription, String ip,
			float orderAmount, ResultCallback callback)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", MPAction.CW_TN_URL);
		Logger.debug("recharge", MPAction.CW_TN_URL);
		params.put("REQUEST_MODULES", MPAction.class.getName());
		params.put("notifyUrl", notifyUrl);
		params.put("userId", userId + "");
		// Name and description are URL-encoded as UTF-8, which every Java platform supports. If
		// the catch did run, both fields would be missing from the request.
		try
		{
			params.put("userName", URLEncoder.encode(userName, "utf-8"));
			params.put("orderDescription",
					URLEncoder.encode(orderDescription, "utf-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		params.put("rechargeSource", "203");
		params.put("ip", ip);
		// The float is sent in its Java text form, so 12.5f becomes "12.5" and 10f becomes "10.0".
		params.put("orderAmount", orderAmount + "");
		AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(context,
				params, new UnionPayPurchaseCallback(callback), 2);
		asyncHttpRequest.setResponseType(Indent.class);
		asyncHttpRequest.setResultType(3);
		asyncHttpRequest.disableVerifyParams();
		asyncHttpRequest.disableDefaultParams();
		asyncHttpRequest.disableVerify();
		asyncHttpRequest.execute();
	}

	public static void queryOrder(Activity context, String orderNum,
			String orderTime, ResultCallback callback)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", MPAction.UNION_PAY_QUERY);
		params.put("REQUEST_MODULES", MPAction.class.getName());
		params.put("orderNum", orderNum);
		params.put("orderTime", orderTime);
		AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(context,
				params, new UnionPayQueryCallback(callback));
		asyncHttpRequest.setResponseType(UnionPayResult.class);
		asyncHttpRequest.setResultType(3);
		asyncHttpRequest.disableVerifyParams();
		asyncHttpRequest.disableDefaultParams();
		asyncHttpRequest.disableVerify();
		asyncHttpRequest.execute();
	}
}
