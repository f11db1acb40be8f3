/*
 * Turns the raw login response into a ResultCallback outcome, and skips every call when no
 * callback was given. A transport error code, or an errcode field in the JSON body, goes to
 * failed. Any other JSON body is read by Gson as an MCToken and passed to success. Text that is
 * not a JSON object, or a non-numeric errcode, ends in failed(-1).
 */
package com.caldario.xixinbase.util;

import com.google.gson.Gson;
import com.caldario.libs.utils.HttpRequestCallback;
import com.caldario.msgcloud.login.bean.MCToken;
import com.caldario.xixinbase.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback extends HttpRequestCallback {
	final ResultCallback callback;

	LoginCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void error(int errCode) {
		if (callback != null) {
			callback.failed(errCode, null);
		}
	}

	@Override
	public void success(String retData) {
		try {
			JSONObject jsonObject = new JSONObject(retData);
			if (jsonObject.has("errcode")) {
				int errorCode = jsonObject.getInt("errcode");
				if (callback != null) {
					callback.failed(errorCode, null);
				}
			} else {
				Gson gson = new Gson();
				MCToken token = gson.fromJson(retData, MCToken.class);
				if (callback != null) {
					callback.success(token);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.failed(-1, null);
			}
		}
	}
}
