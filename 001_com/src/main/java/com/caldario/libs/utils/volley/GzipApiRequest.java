/*
 * ApiRequest whose headers can ask the server for a gzip body; ApiRequest.parseNetworkResponse
 * already unzips any response marked gzip.
 */
package com.caldario.libs.utils.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * GZIP压缩方式请求接口消息
 */
public class GzipApiRequest extends ApiRequest {

	private boolean useGzip = false;

	public GzipApiRequest(String url, Response.ErrorListener listener, ApiCallback callback) {
		super(url, listener, callback);
	}

	public GzipApiRequest(Map<String, String> params, Response.ErrorListener listener,
			ApiCallback callback) {
		super(params, listener, callback);
	}

	public GzipApiRequest(int method, Map<String, String> params, Response.ErrorListener listener,
			ApiCallback callback) {
		super(method, params, listener, callback);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> result;
		// When useGzip is on, the returned map holds only Accept-Encoding and replaces the base
		// headers rather than adding to them.
		if (useGzip) {
			result = new HashMap<String, String>();
			result.put("Accept-Encoding", "GZIP");
		} else {
			result = super.getHeaders();
		}
		return result;
	}

}
