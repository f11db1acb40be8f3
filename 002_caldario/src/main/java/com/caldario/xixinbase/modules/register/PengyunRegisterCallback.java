/*
 * Turns the JSON reply of a registration request into a RegistUser whose user name is the returned
 * account, or reports a failure code to the ResultCallback.
 */
package com.caldario.xixinbase.modules.register;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.RegistUser;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.BaseCallback;

import org.json.JSONObject;

final class PengyunRegisterCallback extends BaseCallback
{
	final ResultCallback callback;

	PengyunRegisterCallback(ResultCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object data)
	{
		Logger.info("dev", "注册成功 >>>" + data.toString());
		try
		{
			JSONObject jsonObject = new JSONObject(data.toString());
			JSONObject jsData = jsonObject.getJSONObject("data");
			// throws when the response carries no openId
			jsData.getString("openId");
			String account = jsData.getString("account");
			RegistUser user = new RegistUser();
			user.setUserName(account);
			callback.success(user);
		}
		catch (Exception e)
		{
			Logger.error("dev", "解析注册用户信息失败");
			// A reply that is not valid JSON, or that lacks data, openId or account, is reported
			// with code 2 instead of a server code.
			callback.failed(2);
		}
	}

	@Override
	public void onFailure(int errorCode)
	{
		callback.failed(errorCode);
	}
}
