/*
 * Parses a JSON reply carrying ret and errcode. When both are 0, the data object is mapped to
 * QRInfo with Gson, and the callback gets a two-element array of that object and the data's values
 * string; any other outcome goes to failed.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.google.gson.Gson;
import com.caldario.xixinbase.bean.QRInfo;

import com.caldario.libs.utils.ResultCallback;

import org.json.JSONObject;

final class QrCodeCallback extends ResultCallback {
	QrCodeCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
		super();
		this.callback = callback;
	}

	final com.caldario.xixinbase.callback.ResultCallback callback;

	@Override
	public void error(int errorCode) {
		callback.failed(errorCode);
	}

	/**
	 * Forwards the result and status code, dropping the tag.
	 */
	@Override
	public void success(Object result, int statusCode, String tag) {
		callback.success(result, statusCode);
	}

	@Override
	public void success(String result) {
		// Both start at -1, so unparsable text or a missing field is reported as a failure.
		int ret = -1;
		int errcode = -1;
		JSONObject json = null;
		try {
			json = new JSONObject(result);
			ret = json.getInt("ret");
			errcode = json.getInt("errcode");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (ret == 0 && errcode == 0) {
			QRInfo qrInfo = null;
			String jsonString = null;
			Gson gson = new Gson();
			try {
				JSONObject data = json.getJSONObject("data");
				qrInfo = gson.fromJson(data.toString(), QRInfo.class);
				jsonString = data.getString("values");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Either array slot can be null when data or values is absent, because those parse
			// errors are only printed.
			callback.success(new Object[] { qrInfo, jsonString });
		} else {
			// A nonzero errcode is preferred. For example, ret 0 with errcode 12 reports 12, while
			// ret 3 with errcode 0 reports 3.
			callback.failed(errcode != 0 ? errcode : ret);
		}
	}

}
