/*
 * Static helpers that ApiRequest uses to detect and unzip gzip bodies and to build query strings
 * from parameter maps and OAuthParams.
 */
package com.caldario.libs.utils.volley;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpUtils {

	public static boolean isGzipEncoded(Map<String, String> headers) {
		boolean result = false;
		// The header name is matched exactly by the map lookup, while the value GZIP is compared
		// ignoring case.
		String contentEncoding = headers.get("Content-Encoding");
		if (contentEncoding != null
				&& contentEncoding.equalsIgnoreCase("GZIP")) {
			result = true;
		}
		return result;
	}

	/**
	 * Decompresses in 1024-byte chunks; any failure, such as input that is not gzip, is printed
	 * and yields null.
	 */
	public static byte[] gunzip(byte[] bytes) {
		byte[] result = null;
		try {
			ByteArrayInputStream byteInput = new ByteArrayInputStream(bytes);
			GZIPInputStream gzipInput = new GZIPInputStream(byteInput);
			byte[] buffer = new byte[1024];
			int offset = -1;
			ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			while ((offset = gzipInput.read(buffer, 0, buffer.length)) != -1) {
				byteOutput.write(buffer, 0, offset);
			}
			result = byteOutput.toByteArray();
			byteOutput.flush();
			byteOutput.close();
			gzipInput.close();
			byteInput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Puts an ampersand before every pair except the first when the url already ends in ?. For
	 * list? and {a=1, b=2} the result is list?a=1&b=2, in the map's iteration order.
	 */
	public static String appendParams(Map<String, String> params, String url) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder paramsBuilder = new StringBuilder();
		int offset = 0;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (offset != 0 || !url.endsWith("?")) {
				paramsBuilder.append("&");
			}
			paramsBuilder.append(encodeParam(entry.getKey()));
			paramsBuilder.append("=");
			paramsBuilder.append(encodeParam(entry.getValue()));
			offset++;
		}
		url = url + paramsBuilder.toString();
		return url;
	}

	private static String encodeParam(String s) {
		// "%s" is the pay password placeholder that the checkout fills in, so it stays as given.
		if (s == null || "%s".equals(s)) {
			return s;
		}
		try {
			// Form encoding, so a space becomes + and reserved characters become percent escapes.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/**
	 * Values are inserted without encoding, and the string starts with ?, so it fits directly
	 * after a path that has no query; null params give an empty string.
	 */
	public static String buildOAuthQuery(OAuthParams params) {
		String query = "";
		if (params != null) {
			query = "?client_id=" + params.getClientId() + "&access_token="
					+ params.getAccessToken() + "&openid=" + params.getOpenId()
					+ "&oauth_version=" + params.getOauthVersion()
					+ "&scope=" + params.getScope() + "&clientip="
					+ params.getClientIp() + "&termtype="
					+ params.getTermType();
		}
		return query;
	}
}
