/*
 * Resolves action names into request URLs for the ActionUrlProvider contract and accepts only four
 * payment endpoints: balance lookup, password check, purchase and query. The constants are full
 * URLs and also serve as the accepted names, and getActionUrl hands a match to ApiActions.rehost.
 */
package com.caldario.mobilepay.util;

import com.caldario.libs.utils.ActionUrlProvider;
import com.caldario.xixinbase.util.ApiActions;

public class MPAction implements ActionUrlProvider
{
	public final static String USER_BALANCE = "https://api.coin-service.example/v2/pay/user/Balance";    

	public final static String PASSWORD_VERIFY = "https://mobilepay.pay-service.example/UnionPay/passwordAuth";
	
	public final static String CW_TN_URL = "https://mobilepay.pay-service.example/UnionPay/purchase";
	
	public final static String UNION_PAY_QUERY = "https://mobilepay.pay-service.example/UnionPay/query";

	// Returns the given URL, served from the configured host, if it is one of the known actions,
	// otherwise null.
	@Override
	public String getActionUrl(String actionName)
	{
		String actionPathName = null;
		// Matching ignores case, so a differently cased constant still matches. A null actionName
		// throws NullPointerException here rather than returning null.
		if (actionName.equalsIgnoreCase(USER_BALANCE)||actionName.equalsIgnoreCase(PASSWORD_VERIFY)||actionName.equalsIgnoreCase(CW_TN_URL)||actionName.equalsIgnoreCase(UNION_PAY_QUERY))
		{
			// The caller's string is passed on rather than the constant, so its casing reaches
			// rehost unchanged.
			actionPathName = ApiActions.rehost(actionName);
		}
		return actionPathName;
	}

}
