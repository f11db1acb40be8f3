/*
 * Runs one HTTP request on an AsyncTask background thread and hands the parsed reply to a
 * ResultCallback on the UI thread. Constructors and setters fill the fields. doInBackground
 * resolves the URL, through a registered ActionUrlProvider unless a URL was given, and appends the
 * shared verify query. requestWithRetry then sends a GET, POST or multipart POST, and
 * executeAndParse turns the body into text, a JSON-derived array, an XML handler, a list or a
 * bitmap. Most failures are recorded as a numeric errorType rather than thrown, and onPostExecute
 * picks success or error callbacks from it; verify info and URL providers are static and shared by
 * all requests.
 */
package com.caldario.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.gson.Gson;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.protocol.Protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLHandshakeException;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncHttpRequest extends AsyncTask<Object, Integer, Object> {
	protected Activity context;
	private Map<String, String> params;
	private String url;
	// true when the URL was given directly and no action provider lookup is needed
	private boolean useActionProviders;
	private ResultCallback callback;
	private boolean defaultParamsEnabled = true;
	/**
	 * Whether doInBackground appends the verify query (access token and client fields) to the URL.
	 */
	private boolean verifyParams = true;
	/**
	 * Taken from the first execute() argument; when non-null, the callback overloads that take an
	 * extra attachment are used instead.
	 */
	private Object attachment;

	/**
	 * When false, missing verify info is only logged and the request is still sent.
	 */
	private boolean verifyRequired = true;
	// 1: GET, 2: POST, 3: multipart POST
	private int requestMode = 1;
	// 1: string, 3: JSON object, 4: XML, 5: list, 6: bitmap
	private int resultType = 1;
	private XmlResultHandler xmlHandler;
	private Map<String, String> headers;
	/**
	 * 0 means success; 1 no URL or illegal state, 2 other failure or unreadable body, 3 no
	 * network, 4 connect error or timeout, 5 file problem, 6 verify info missing, 8 SSL handshake,
	 * 10 list parse, 11 data or XML parse, otherwise the non-200 HTTP status itself.
	 */
	protected int errorType = 0;
	private Class<?> responseClass;
	private Type responseType;
	/**
	 * Limit on total attempts, the first one included; see requestWithRetry.
	 */
	private int maxRetryCount = 3;
	private int requestCount;
	/**
	 * Shared by every request; filled lazily from verifyInfoProvider by getVerifyInfo.
	 */
	private static DataBean verifyInfo;
	private static VerifyInfoProvider verifyInfoProvider;
	/**
	 * Keyed by module name; the first provider registered for a module is kept.
	 */
	private static Map<String, ActionUrlProvider> actionUrlProviders;
	private Map<String, String> postParams;
	/**
	 * Last executed method; released before each retry, at the end of doInBackground and on
	 * cancel.
	 */
	private HttpMethodBase httpRequest;
	private int connectTimeout;
	private int readTimeout;
	private String longKey;
	private List<InputStream> files;
	private GetMethod getRequest;
	private PostMethod postRequest;
	private boolean callbackSuppressed;
	private static String tokenUid;
	private boolean encodeParams;

	/**
	 * Registers a process-wide https protocol using SslSocketFactory on port 443; doInBackground
	 * brackets the request between this and disableSsl.
	 */
	private void enableSsl() {
		Protocol.registerProtocol("https", new Protocol("https", new SslSocketFactory(), 443));
	}

	private void disableSsl() {
		Protocol.unregisterProtocol("https");
	}

	public void setConnectTimeout(int millis) {
		connectTimeout = millis;
	}

	public void setReadTimeout(int millis) {
		readTimeout = millis;
	}

	/**
	 * Constructors taking an Activity keep the verify requirement and default params, those
	 * without one turn both off, and those given a URL skip the provider lookup; the mode-taking
	 * ones call applyParams after the mode is set.
	 */
	public AsyncHttpRequest(Activity activity, Map<String, String> params, ResultCallback callback, int requestMode) {
		this(activity, params, callback);
		this.requestMode = requestMode;
		applyParams();
	}

	public AsyncHttpRequest(String url, ResultCallback callback) {
		this.url = url;
		this.callback = callback;
		useActionProviders = true;
		verifyRequired = false;
		defaultParamsEnabled = false;
	}

	public AsyncHttpRequest(Map<String, String> params, ResultCallback callback, int requestMode) {
		this(params, callback);
		verifyRequired = false;
		defaultParamsEnabled = false;
		this.requestMode = requestMode;
		applyParams();
	}

	public AsyncHttpRequest(Activity activity, String url, ResultCallback callback) {
		context = activity;
		this.url = url;
		this.callback = callback;
		useActionProviders = true;
	}

	public AsyncHttpRequest(Activity activity, Map<String, String> params, ResultCallback callback) {
		context = activity;
		this.params = params;
		this.callback = callback;
	}

	public AsyncHttpRequest(String url, Map<String, String> params, ResultCallback callback) {
		this.url = url;
		this.callback = callback;
		useActionProviders = true;
		this.params = params;
		verifyRequired = false;
		defaultParamsEnabled = false;
	}

	public AsyncHttpRequest(Map<String, String> params, ResultCallback callback) {
		this.params = params;
		this.callback = callback;
		verifyRequired = false;
		defaultParamsEnabled = false;
	}

	/**
	 * For POST (2) and multipart (3), copies every entry of params into postParams, creating it if
	 * needed, then clears params so only the body carries them; params must be non-null here.
	 */
	private void applyParams() {
		if (requestMode == 2 || requestMode == 3) {
			if (postParams == null)
				postParams = new HashMap<String, String>();
			postParams.putAll(params);
			params = null;
		}
	}

	public void setMaxRetryCount(int count) {
		maxRetryCount = count;
	}

	/**
	 * Only mode 2 with non-null params makes postParams refer to the very same map as params, and
	 * params itself stays set.
	 */
	public void setRequestMode(int requestMode) {
		this.requestMode = requestMode;
		if (2 == requestMode && params != null)
			postParams = params;
	}

	public static void setVerifyInfo(DataBean info) {
		verifyInfo = info;
	}

	/**
	 * Returns the static info, or asks the provider and caches its answer for later calls; null
	 * when neither is set.
	 */
	public static DataBean getVerifyInfo() {
		if (verifyInfo != null)
			return verifyInfo;
		else if (verifyInfoProvider != null) {
			verifyInfo = verifyInfoProvider.getVerfyInfo();
			return verifyInfo;
		} else
			return null;
	}

	/**
	 * Joins the info's getters into a query in a fixed key order; null info gives an empty string.
	 */
	public static String buildVerifyQuery(DataBean info) {
		if (info != null)
			return "client_id=" + info.getExternalStorageDir() + "&access_token=" + info.getAppDir() + "&openid=" + info.getAppDirPath() + "&oauth_version="
					+ info.getUrl() + "&scope=" + info.getIcon() + "&clientip=" + info.getTime() + "&termtype=" + info.getCount();
		else
			return "";
	}

	public static void setVerifyInfoProvider(VerifyInfoProvider verifyInfoProvider) {
		AsyncHttpRequest.verifyInfoProvider = verifyInfoProvider;
	}

	public void disableVerify() {
		verifyRequired = false;
	}

	public void disableDefaultParams() {
		defaultParamsEnabled = false;
	}

	public void disableVerifyParams() {
		verifyParams = false;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public void setResponseClass(Class<?> mClass) {
		this.responseClass = mClass;
	}

	public void setResponseType(Type responseType) {
		this.responseType = responseType;
	}

	public void setXmlHandler(XmlResultHandler handler) {
		xmlHandler = handler;
	}

	public void setResultType(int mode) {
		resultType = mode;
	}

	// The other names callers give the settings above.
	public void setResponseDataType(int mode) {
		setResultType(mode);
	}

	public void setResultMode(int mode) {
		setResultType(mode);
	}

	public void setResponseMode(int mode) {
		setResultType(mode);
	}

	public void setAnalyzeType(int mode) {
		setResultType(mode);
	}

	/** JSON envelope whose "data" is parsed as the given class. */
	public void setObjectResult() {
		setResultType(3);
	}

	/** The reply's text as it is. */
	public void setRawResult() {
		setResultType(1);
	}

	public void setResultClass(Class<?> mClass) {
		setResponseClass(mClass);
	}

	/**
	 * Overloaded by argument type: a Type sets the Gson target for the "data" field, while the int
	 * form sets the result mode.
	 */
	public void setResultType(Type type) {
		setResponseType(type);
	}

	public void useGet() {
		setRequestMode(1);
	}

	public void useGetMethod() {
		setRequestMode(1);
	}

	public void useGetRequest() {
		setRequestMode(1);
	}

	/** Sends the access token and client info (the verify query), which is the default. */
	public void addAccessToken() {
		verifyParams = true;
	}

	public void addClientInfo() {
		verifyParams = true;
	}

	// Replies are not cached and the envelope is always parsed: these settings change nothing.
	public void initRequest() {
	}

	public void configure() {
	}

	public void enableCache() {
	}

	public void disableCache() {
	}

	public void enableDataCache() {
	}

	public void enableResultCheck() {
	}

	public void enableStatusCheck() {
	}

	/**
	 * A later registration under a module name that is already present is ignored.
	 */
	public static void registerActionUrlProvider(String moduleName, ActionUrlProvider urlProvider) {
		if (actionUrlProviders == null)
			actionUrlProviders = new HashMap<String, ActionUrlProvider>();
		if (!actionUrlProviders.containsKey(moduleName))
			actionUrlProviders.put(moduleName, urlProvider);
	}

	public void setPostParams(Map<String, String> postParams) {
		this.postParams = postParams;
	}

	public void setFiles(List<InputStream> files) {
		this.files = files;
	}

	@Override
	protected void onPreExecute() {
	}

	/**
	 * Each call counts one attempt, releases the previous connection and clears errorType before
	 * sending. Connection errors (4) and other failures (2) retry recursively while requestCount
	 * is below maxRetryCount; with the default 3, attempts 1 and 2 retry and a failing third
	 * returns null.
	 */
	private Object requestWithRetry() {
		requestCount++;
		Object ret = null;
		errorType = 0;

		if (httpRequest != null)
			httpRequest.releaseConnection();

		try {
			if (requestMode != 3)
				ret = executeRequest();
			else {
				ret = buildMultipartRequest();
			}
		} catch (Exception e) {
			// Exception classes are mapped to error codes; SSL (8) and illegal state (1) are never
			// retried.
			if (e instanceof ConnectException || e instanceof SocketTimeoutException)
				errorType = 4;
			else if (e instanceof SSLHandshakeException)
				errorType = 8;
			else if (e instanceof IllegalStateException)
				errorType = 1;
			else
				errorType = 2;
			e.printStackTrace();
			Logger.debug("debug", "requestCount:" + requestCount + "       requestMaxCount:" + maxRetryCount + "    errorType:" + errorType);
			// retry only connection and response errors
			if ((errorType == 4 || errorType == 2) && requestCount < maxRetryCount)
				ret = requestWithRetry();
		}
		return ret;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String moduleName = null;
		String action = null;
		Object result = null;

		if (params != null && params.length > 0)
			attachment = params[0];

		// Fails fast when there is neither a URL nor any provider to produce one.
		if (actionUrlProviders == null && url == null) {
			throw new NullPointerException("请调用setRequestAction(CWAction) " + "方法设置你所需要的请求动作");
		}

		// GET reads the routing keys from params, other modes from postParams, where applyParams
		// moved them.
		Map<String, String> ps = null;
		if (requestMode == 1)
			ps = this.params;
		else
			ps = postParams;

		if (ps != null) {
			moduleName = ps.get("REQUEST_MODULES");
			action = ps.get("action");
			// The routing keys are removed from the caller's map so they are not sent as
			// parameters.
			ps.remove("action");
			ps.remove("REQUEST_MODULES");
		}
		if (!useActionProviders) {
			// The provider registered for the module is used; otherwise every provider is asked,
			// and the last non-null URL in the map's iteration order wins.
			ActionUrlProvider urlProvider = actionUrlProviders.get(moduleName);
			if (urlProvider != null)
				url = urlProvider.getActionUrl(action);
			else {
				Collection<ActionUrlProvider> providers = actionUrlProviders.values();
				for (ActionUrlProvider m_ActionUrlProvider : providers) {
					String m_domain = m_ActionUrlProvider.getActionUrl(action);
					if (m_domain != null) {
						url = m_domain;
					}
				}
			}
		}
		if (url != null) {
			if (verifyParams) {
				if (getVerifyInfo() != null) {
					if (!url.contains("?"))
						url += "?";
					else if (!url.endsWith("?") && !url.endsWith("&"))
						url += "&";
					url += buildVerifyQuery(verifyInfo);
				} else {
					Logger.error("request", "请设置验证信息!");
					errorType = 6;
				}
			} else if (this.params != null && !this.params.isEmpty()) {
				if (!url.contains("?"))
					url += "?";
			}
			if (tokenUid != null) {
				if (url.contains("?"))
					url += "&token_uid=" + tokenUid;
				else
					url += "?token_uid=" + tokenUid;
			}

			// When verify info is missing but not required, the request still goes ahead, and
			// requestWithRetry resets errorType 6 to 0.
			if (errorType == 6 && verifyRequired) {
				// verify info required but missing: the request is not sent
			} else if (NetworkChecker.isNetworkAvailable()) {
				// The https registration is kept only for the duration of the request.
				boolean isSSL = url.startsWith("https");
				if (isSSL)
					enableSsl();
				result = requestWithRetry();
				if (isSSL)
					disableSsl();
			} else
				errorType = 3;
		} else
			errorType = 1;
		if (httpRequest != null)
			httpRequest.releaseConnection();
		return result;
	}

	/**
	 * Builds the GET or POST through RequestFactory and sends it; for POST, params still present
	 * are passed to appendParams with the URL while postParams form the body. URLs are logged
	 * without their query.
	 */
	private Object executeRequest() throws IOException {
		Object ret = null;
		if (requestMode == 1) {
			getRequest = RequestFactory.createGetRequest(params, url, headers);
			Logger.debug("AsyncHttpRequest", "URL:" + withoutQuery(getRequest.getURI().toString()));
		} else {
			url = RequestFactory.appendParams(params, url);
			postRequest = RequestFactory.createPostRequest(postParams, url, headers, encodeParams);
			Logger.debug("AsyncHttpRequest", "URL:" + withoutQuery(postRequest.getURI().toString()));
		}

		if (getRequest != null || postRequest != null)
			ret = executeAndParse();
		return ret;
	}

	// the query carries the access token, so it is kept out of the log
	private static String withoutQuery(String requestUrl) {
		int queryStart = requestUrl.indexOf('?');
		return queryStart < 0 ? requestUrl : requestUrl.substring(0, queryStart);
	}

	private Object executeAndParse() throws IOException {
		HttpClient httpClient = new HttpClient();
		// Timeouts of zero or less fall back to 6000 ms for connecting and 10000 ms for reading.
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(connectTimeout > 0 ? connectTimeout : 6000);
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(readTimeout > 0 ? readTimeout : 10000);
		if (requestMode == 1) {
			httpClient.executeMethod(getRequest);
			httpRequest = getRequest;
		} else {
			httpClient.executeMethod(postRequest);
			httpRequest = postRequest;
		}
		StatusLine statusLine = httpRequest.getStatusLine();
		Logger.debug("debug", "StatusLine:" + statusLine);
		Logger.debug("debug", "url:" + withoutQuery(httpRequest.getURI().toString()));
		// Only 200 is parsed; any other status becomes errorType, e.g. 404 gives errorType 404 and
		// a null result, reported through callback.error.
		switch (statusLine.getStatusCode()) {
		case 200:
			Object ret = null;
			errorType = 0;
			switch (resultType) {
			// Collects the whole body in 1 KB chunks, then decodes it; a read returning 0 or -1
			// ends the loop.
			case 6: { // bitmap
				InputStream inputStream = httpRequest.getResponseBodyAsStream();
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				do {
					int len = inputStream.read(buffer);
					if (len > 0)
						outputStream.write(buffer, 0, len);
					else {
						outputStream.flush();
						outputStream.close();
						inputStream.close();
						buffer = outputStream.toByteArray();
						ret = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
						return ret;
					}
				} while (true);
			}
			case 4: // XML parsed by the handler
				// Without a handler nothing is parsed, and null is returned with errorType still
				// 0.
				if (xmlHandler == null)
					return null;
				InputStream inputStream = null;
				try {
					inputStream = httpRequest.getResponseBodyAsStream();
					javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
					javax.xml.parsers.SAXParser parser = factory.newSAXParser();
					parser.parse(inputStream, xmlHandler);
					// The handler itself is the result; onPostExecute reads its return and error
					// codes.
					return xmlHandler;
				} catch (Exception ex) {
					errorType = 11;
					ex.printStackTrace();
					return null;
				} finally {
					if (inputStream != null)
						inputStream.close();
				}
			default:
				// Text modes decode the body, gunzipping when the server says so.
				ret = decodeResponse(httpRequest.getResponseBodyAsStream(),
						httpRequest.getResponseHeader("Content-Encoding"));

				switch (resultType) {
				// Returns {data, ret, msg, long} or, when "errcode" is present, {data, ret,
				// errcode, msg, long}; onPostExecute tells the two apart by length 4 or 5. "data"
				// is converted only when non-empty and a class or Type was set, else it stays
				// null.
				case 3: { // JSON object with "data", "ret" and "msg"
					try {
						Gson gson = new Gson();
						JSONObject jsonObject = new JSONObject((String) ret);
						Object t = null;
						if (jsonObject.has("data")) {
							String data = jsonObject.getString("data");
							if (data != null && !"".equals(data)) {
								if (responseClass != null)
									t = gson.fromJson(data, responseClass);
								else if (responseType != null)
									t = gson.fromJson(data, responseType);
							}
						}
						int returnCode = jsonObject.getInt("ret");
						String errorMessage = jsonObject.getString("msg");
						long longValue = 0;
						// The extra long comes from the key in longKey when present, else 0.
						if (jsonObject.has(longKey)) {
							longValue = jsonObject.getLong(longKey);
						}
						if (jsonObject.has("errcode")) {
							int errorCode = jsonObject.getInt("errcode");
							return new Object[] { t, returnCode, errorCode, errorMessage, longValue };
						}
						return new Object[] { t, returnCode, errorMessage, longValue };
					} catch (JSONException e) {
						e.printStackTrace();
						return null;
					}
				}
				case 5: { // list from the upload response
					try {
						Gson gson = new Gson();
						// The upload reply is not strict JSON, so it is rewritten before parsing.
						Type type = new ListTypeToken(this).getType();
						String json = (String) ret;
						Logger.debug("debug", "上传附件结果:" + json);
						// For {result:'ok',msg:'a'}{result:'ok',msg:'b'}: single quotes become
						// double, the result and msg keys get quoted, the text is wrapped in
						// brackets and "}{" becomes "},{", giving
						// [{"result":"ok","msg":"a"},{"result":"ok","msg":"b"}].
						json = "[" + json.replace("\"", "\\\"").replace("\'", "\"").replace("result:", "\"result\":").replace("msg:", "\"msg\":")
								+ "]";
						json = json.replace("}{", "},{");
						return (List) gson.fromJson(json, type);
					} catch (Exception e) {
						errorType = 10;
						e.printStackTrace();
						return null;
					}
				}
				}
				// Mode 1 and any mode not handled above get the decoded text unchanged.
				return ret;
			}
		default:
			errorType = statusLine.getStatusCode();
		}
		return null;
	}

	/**
	 * Builds a multipart POST of files and string fields, then sends it through executeAndParse.
	 */
	private Object buildMultipartRequest() throws IOException {
		Object result = null;
		if (url != null) {
			String requestUrl = RequestFactory.appendParams(params, url);
			postRequest = new PostMethod(requestUrl);
			int length = files != null ? files.size() : 0;
			final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			int size = postParams == null || postParams.isEmpty() ? 0 : postParams.size();
			// Files fill the first slots in list order; postParams follow as UTF-8 string fields.
			Part[] parts = new Part[length + size];
			if (files != null) {
				for (int i = 0; i < length; i++) {
					// One buffer is reused across files, so it is reset before each file is read.
					outputStream.reset();
					byte[] buffer = new byte[1024];
					try {
						InputStream inputStream = files.get(i);
						do {
							int len = inputStream.read(buffer);
							if (len > 0)
								outputStream.write(buffer, 0, len);
							else {
								break;
							}
						} while (true);
						outputStream.flush();
						outputStream.close();
						ByteArrayPartSource body = new ByteArrayPartSource("file", outputStream.toByteArray());
						FilePart part = new FilePart("file", body, null, "utf-8");
						parts[i] = part;
					} catch (IOException e) {
						// A failed file leaves its slot empty and sets errorType 5, which stops
						// the send below.
						errorType = 5;
						e.printStackTrace();
					}
				}
			} else {
				// A null file list sets errorType 5 and nothing is sent; an empty list sends only
				// the fields.
				errorType = 5;
			}
			if (size > 0) {
				int pos = length;
				Set<String> keys = postParams.keySet();
				for (String key : keys) {
					StringPart field = new StringPart(key, postParams.get(key), "utf-8");
					parts[pos] = field;
					pos++;
				}
			}
			postRequest.setRequestEntity(new MultipartRequestEntity(parts, postRequest.getParams()));
		}
		// requestWithRetry cleared errorType, so only the file errors above block the send;
		// executeAndParse posts postRequest because requestMode is not 1.
		if (errorType == 0)
			result = executeAndParse();
		return result;
	}

	/**
	 * Picks gzip decoding when Content-Encoding equals "gzip" in any letter case.
	 */
	private String decodeResponse(InputStream inputStream, Header contentEncoding) {
		if (contentEncoding != null && contentEncoding.getValue() != null
				&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			return readGzipStream(inputStream);
		} else {
			return readStreamAsString(inputStream);
		}
	}

	/**
	 * Reads byte by byte and decodes with the platform default charset. Text is appended only at
	 * end of stream, so an I/O error returns an empty string and sets errorType 2.
	 */
	private String readStreamAsString(InputStream inputStream) {
		StringBuilder stringBuilder = new StringBuilder();
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			do {
				int b = inputStream.read();

				if (b != -1) {
					outputStream.write(b);
				} else {
					stringBuilder.append(outputStream.toString());
					break;
				}
			} while (true);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		} catch (IOException e) {
			errorType = 2;
			e.printStackTrace();
		} finally {
			try {
				outputStream.close();
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return stringBuilder.toString();
	}

	/**
	 * On failure it returns what was decompressed so far and sets errorType 2.
	 */
	private String readGzipStream(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			GZIPInputStream gzip = new GZIPInputStream(inputStream);
			int numRead = 0;
			byte[] buf = new byte[1024];
			while ((numRead = gzip.read(buf, 0, buf.length)) != -1) {
				outputStream.write(buf, 0, numRead);
			}
			gzip.close();
		} catch (Exception e) {
			errorType = 2;
			e.printStackTrace();
		}
		return outputStream.toString();

	}
	/**
	 * User-facing text for an error code; null for 0 and for codes without text, such as 10 or
	 * 403.
	 */
	public static String getErrorMessage(int errorCode, Context ctx) {
		String msg = null;
		try {
			switch (errorCode) {
			case 8:
				msg = "证书有误";
				break;
			case 1:
			case 2:
			case 404:
			case 500:
				msg = "对不起,请求数据失败";
				break;
			case 4:
				msg = "网络不给力,请稍后尝试";
				break;
			case 3:
				msg = "网络不可用,请设置网络";
				break;
			case 6:
				msg = "验证信息错误";
				break;
			case 5:
				msg = "传入的文件有误";
				break;
			case 11:
				msg = "数据错误";
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (callbackSuppressed)
			return;
		// Code 0 has no message, so success comes down to errorType being 0.
		boolean success = getErrorMessage(errorType, context) == null && errorType == 0;
		if (callback != null) {
			if (success) {
				switch (resultType) {
				case 4:
					XmlResultHandler handler = (XmlResultHandler) result;
					if (handler != null) {
						if (attachment == null)
							callback.success(handler, handler.getReturnCode(), handler.getErrorCode());
						else {
							callback.success(handler, handler.getReturnCode(), handler.getErrorCode(), attachment);
						}
					} else {
						Logger.error("debug", "解释XML出错");
					}
					break;
				case 5:
					if (callback != null) {
						// List results carry no return code or message, so 0 and an empty string
						// are passed.
						if (attachment == null)
							callback.success(result, 0, "");
						else
							callback.success(result, 0, "", attachment);
					}
					break;
				case 3:
					if (result != null) {
						// Every overload that fits the array's shape is called in turn: two for
						// length 4, four for length 5.
						Object[] objs = (Object[]) result;
						if (attachment == null) {
							if (objs.length == 4) {
								callback.success(objs[0], (Integer) objs[1], (String) objs[2]);
								callback.success(objs[0], (Integer) objs[1], (Long) objs[3], (String) objs[2]);
							} else {
								callback.success(objs[0], (Integer) objs[1], (String) objs[3]);
								callback.success(objs[0], (Integer) objs[1], (Integer) objs[2], (String) objs[3]);
								callback.success(objs[0], (Integer) objs[1], (Long) objs[4], (String) objs[3]);
								callback.success(objs[0], (Integer) objs[1], (Integer) objs[2], (Long) objs[4], (String) objs[3]);
							}
						} else {
							if (objs.length == 4) {
								callback.success(objs[0], (Integer) objs[1], (String) objs[2], attachment);
								callback.success(objs[0], (Integer) objs[1], (Long) objs[3], (String) objs[2], attachment);
							} else {
								callback.success(objs[0], (Integer) objs[1], (String) objs[3], attachment);
								callback.success(objs[0], (Integer) objs[1], (Integer) objs[2], (String) objs[3], attachment);
								callback.success(objs[0], (Integer) objs[1], (Long) objs[4], (String) objs[3], attachment);
								callback.success(objs[0], (Integer) objs[1], (Integer) objs[2], (Long) objs[4], (String) objs[3], attachment);
							}
						}
					} else {
						// A null JSON result is turned into error 11 by re-entering this method,
						// which then takes the error path.
						errorType = 11;
						onPostExecute(null);
					}
					break;
				case 6:
					if (callback != null) {
						if (attachment == null)
							callback.success((Bitmap) result);
						else
							callback.success((Bitmap) result, attachment);
					}
					break;
				case 1:
					if (attachment == null)
						callback.success((String) result);
					else
						callback.success((String) result, attachment);
					break;
				default:
					break;
				}
			} else {
				// Reports the numeric code, which may be an HTTP status.
				if (attachment == null)
					callback.error(errorType);
				else
					callback.error(errorType, attachment);
			}
		}
	}

	@Override
	protected void onCancelled() {
		Logger.debug("debug", "onCancelled1");
		if (httpRequest != null) {
			httpRequest.abort();
			httpRequest.releaseConnection();
			Logger.debug("debug", "onCancelled2");
		}
	}

}
