/*
 * Turns the object built by ApiRequest.parseNetworkResponse into ApiCallback calls, switching on
 * the owner's responseType.
 */
package com.caldario.libs.utils.volley;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ApiResponseListener implements Response.Listener<Object> {

	final ApiRequest owner;

	ApiResponseListener(ApiRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		switch (owner.responseType) {
		case 1:
			if (owner.callback != null) {
				owner.callback.onStringResult(response.toString());
			}
			break;
		case 2:
			try {
				// Expects ret, errcode and msg fields. {"ret":0,"errcode":0,"msg":"ok"} reaches
				// onResult with a null object, while ret 1 with errcode 1001 reaches onError(1001,
				// msg). A missing field or undecodable data ends in onError(-1, message).
				JSONObject object = (JSONObject) response;
				int ret = object.getInt("ret");
				int errcode = object.getInt("errcode");
				if (ret == 0 && errcode == 0) {
					Object obj = null;
					// data is converted with Gson into dataClass if it is set, otherwise into
					// dataType; with neither set, obj stays null.
					if (object.has("data")) {
						Gson mGson = new Gson();
						if (owner.dataClass != null) {
							obj = mGson.fromJson(
									object.getString("data"),
									owner.dataClass);
						} else if (owner.dataType != null) {
							obj = mGson.fromJson(
									object.getString("data"),
									owner.dataType);
						}
					}
					if (owner.callback != null) {
						owner.callback.onResult(obj, ret,
								errcode,
								object.getString("msg"));
					}
				} else if (owner.callback != null) {
					owner.callback.onError(errcode,
							object.getString("msg"));
				}
			} catch (JSONException | JsonParseException e) {
				e.printStackTrace();
				if (owner.callback != null) {
					owner.callback.onError(-1, e.getMessage());
				}
			}
			break;
		case 3:

			break;
		case 4:
			if (owner.callback != null) {
				owner.callback
						.onXmlResult((XmlResultHandler) response);
			}
			break;
		}
	}

}
