/*
 * Assembles payment requests for a paid desk app. buildPayDetail fills a PayDetail for the payment
 * screen, and buildPayUrl builds a query string on DeskApiUrls.PAY_URL with user, app and device
 * fields plus an auth hash. getInstance hands out one shared instance. The builder has no fields
 * of its own, so each result depends only on the arguments, the clock and static helpers.
 */
package com.caldario.xixin.modules.desk.apps;

import android.content.Context;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.mobilepay.bean.PayDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;
import com.caldario.xixinbase.modules.desk.callback.DeskApiUrls;
import com.caldario.xixinbase.util.AddressDatabase;

import java.net.URLEncoder;

/**
 * 订单请求辅助类
 */
public class PayRequestBuilder
{
	
	private PayRequestBuilder()
	{
		
	}

	private static PayRequestBuilder instance;
	
	public PayDetail buildPayDetail(AppInfo appInfo, String payNotifyUrl, UserInfo userInfo)
	{
		// Quantity is always 1 and the price is the app's charge; the verify info is read from
		// AsyncHttpRequest when this method is called.
		PayDetail mPayDetails = new PayDetail();
		mPayDetails.setIcon(appInfo.getIcon());
		mPayDetails.setName(appInfo.getAppName());
		mPayDetails.setNumber(1);
		mPayDetails.setPrice(appInfo.getCharge());
		mPayDetails.setVerifyInfo(AsyncHttpRequest.getVerifyInfo());
		mPayDetails.setUserId(userInfo.getUserId());
		mPayDetails.setUsername(userInfo.getUserName());
		mPayDetails.setNotifyUrl(payNotifyUrl);
		return mPayDetails;
	}
	
	public StringBuilder buildPayUrl(AppInfo appInfo, Context mContext, UserInfo userInfo)
	{
		// The payPassword value is left in the returned builder as a %s placeholder rather than
		// filled in here.
		String payUrl = DeskApiUrls.PAY_URL + "?payPassword=%s";
		StringBuilder existUrl = new StringBuilder(payUrl);
		existUrl.append("&appId=" + appInfo.getAppId());
		try
		{
			// App and user names are URL-encoded as UTF-8. If an exception is thrown partway, the
			// fields appended so far stay, and the URL is still signed and returned.
			String userName = URLEncoder.encode(appInfo.getAppName(), "utf-8");
			Logger.log("debug", "---------userName:" + userName);
			existUrl.append("&appName=" + userName);
			existUrl.append("&userMacAddress=" + AddressDatabase.getMacAddress(mContext));
			existUrl.append("&platform=3");
			existUrl.append("&userId=" + userInfo.getUserId());
			existUrl.append("&charge=" + appInfo.getCharge());
			String UserName = URLEncoder.encode(userInfo.getUserName(), "utf-8");
			Logger.log("debug", "---------userName:" + UserName);
			existUrl.append("&userName=" + UserName);
			existUrl.append("&timestamp=" + System.currentTimeMillis());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// The auth value is the hash of a fixed prefix followed by the user id, app id and a fresh
		// clock reading, joined without separators. For example, user 7, app 12 and time 1000 hash
		// the prefix plus "7121000".
		long timestamp = System.currentTimeMillis();
		// auth签名：固定前缀 + 用户ID + 应用ID + 时间戳
		String params = "open.edu-platform.example" + userInfo.getUserId() + appInfo.getAppId() + timestamp;
		String md5Sign = StringHashUtil.hash(params);
		existUrl.append("&auth=" + md5Sign);
		return existUrl;
	}
	
	public static PayRequestBuilder getInstance()
	{
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (null == instance)
		{
			instance = new PayRequestBuilder();
		}
		return instance;
	}
	
}
