package com.caldario.libs.utils;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds the HTTP methods AsyncHttpRequest and DownloadManager execute. Query values reach the
 * server as typed; a value that a caller has already URL-encoded is not encoded twice.
 */
public class RequestFactory {

	/** url with the params appended as its query ("k=v&..."). */
	public static String appendParams(Map<String, String> params, String url) {
		if (params == null || params.isEmpty() || url == null)
			return url;
		StringBuilder sb = new StringBuilder(url);
		char last = url.charAt(url.length() - 1);
		if (url.indexOf('?') < 0)
			sb.append('?');
		else if (last != '?' && last != '&')
			sb.append('&');
		boolean first = true;
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (!first)
				sb.append('&');
			first = false;
			sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : encode(typed(e.getValue())));
		}
		return sb.toString();
	}

	public static GetMethod createGetRequest(Map<String, String> params, String url, Map<String, String> headers) {
		GetMethod get = new GetMethod(appendParams(params, url));
		addHeaders(get, headers);
		return get;
	}

	/** A form POST of params; with encode, the values are URL-encoded once more. */
	public static PostMethod createPostRequest(Map<String, String> params, String url, Map<String, String> headers,
			boolean encode) {
		PostMethod post = new PostMethod(url);
		post.getParams().setContentCharset("UTF-8");
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				String value = e.getValue() == null ? "" : e.getValue();
				if (encode) {
					try {
						value = URLEncoder.encode(value, "UTF-8");
					} catch (UnsupportedEncodingException ex) {
						throw new IllegalStateException(ex);
					}
				}
				post.addParameter(e.getKey(), value);
			}
		}
		addHeaders(post, headers);
		return post;
	}

	/** The value as typed: decoded when it is the URL encoding of another text, else itself. */
	private static String typed(String value) {
		try {
			String decoded = URLDecoder.decode(value, "UTF-8");
			return encode(decoded).equals(value) ? decoded : value;
		} catch (IllegalArgumentException | UnsupportedEncodingException notEncoded) {
			return value;
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static void addHeaders(org.apache.commons.httpclient.HttpMethodBase method, Map<String, String> headers) {
		if (headers != null)
			for (Map.Entry<String, String> e : headers.entrySet())
				method.addRequestHeader(e.getKey(), e.getValue());
	}
}
