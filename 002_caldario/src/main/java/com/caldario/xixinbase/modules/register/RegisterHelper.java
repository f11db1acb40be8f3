/*
 * Sends a registration request and reports the result to a ResultCallback. register reads the
 * current version from the application and chooses a path: version 1 posts a JSON body with the
 * encoded name and password, and PengyunRegisterCallback handles the reply. Any other version
 * sends a parameter map with a derived check code through AsyncHttpRequest, and RegisterCallback
 * handles the reply. Both requests are asynchronous, so register returns before any result
 * arrives.
 */
package com.caldario.xixinbase.modules.register;

import android.app.Activity;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.RegistUser;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.CodecUtil;
import com.caldario.xixinbase.util.FileUploader;
import com.caldario.xixinbase.util.RequestHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterHelper extends RequestHelper
{
	/**
	 * The Activity's application must be a XiXinApplication, because getApplication is cast to
	 * that type.
	 */
	public static void register(Activity context, String mRealName,
			String mSex, String mPaswd, ResultCallback callback)
	{
		XiXinApplication xiXinApplication = (XiXinApplication) context
				.getApplication();
		int currentVersion = xiXinApplication.getCurrentVersion();

		if (currentVersion == 1)
		{
			registerPengyunUser(mRealName, mPaswd, callback);
		}
		else
		{
			registerUser(mRealName, mSex, mPaswd, callback);
		}
	}

	private static void registerUser(String mRealName, String mSex,
			String mPaswd, ResultCallback callback)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "http://passport.example/Register/RegisterUser");
		// Only the name is URL-encoded; sex and password go into the map as given.
		params.put("realName", URLEncoder.encode(mRealName));
		params.put("sex", mSex);
		params.put("passWd", mPaswd);
		// The check code is StringHashUtil.hash applied twice to name, sex, password and the fixed
		// salt joined by underscores; for example, the inputs "A", "1" and "pw" give the text
		// "A_1_pw_" followed by the salt.
		String code = StringHashUtil.hash(StringHashUtil.hash(mRealName + "_" + mSex
				+ "_" + mPaswd + "_" + "YOUR_REGISTER_SALT"));
		params.put("code", code);
		AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(params,
				new RegisterCallback(callback), 2);
		asyncHttpRequest.setResultType(3);
		asyncHttpRequest.disableVerifyParams();
		asyncHttpRequest.setResponseClass(RegistUser.class);
		asyncHttpRequest.execute();
	}

	private static void registerPengyunUser(String userName, String mPaswd,
			ResultCallback callback)
	{
		Logger.info("dev", "pxtRegister >>>");
		// On this path, name and password go through CodecUtil.encode before they are put into the
		// JSON body.
		String encodeText = CodecUtil.encode(userName);
		String encodePwd = CodecUtil.encode(mPaswd);

		JSONObject jsonObject = new JSONObject();

		try
		{
			jsonObject.put("userName", encodeText);
			jsonObject.put("password", encodePwd);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The JSON text becomes the request body through an in-memory stream, because FileUploader
		// takes an InputStream.
		InputStream inputStream = new ByteArrayInputStream(jsonObject
				.toString().getBytes());

		FileUploader fileUploader = new FileUploader(inputStream,
				"http://portal.example:8069/api/register",
				new PengyunRegisterCallback(callback));
		fileUploader.setRequestMethod(2);
		fileUploader.setDoOutput(true);
		fileUploader.setDoInput(true);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json");
		headers.put("Accept", "application/json");
		fileUploader.setHeaders(headers);
		fileUploader.execute();
	}
}
