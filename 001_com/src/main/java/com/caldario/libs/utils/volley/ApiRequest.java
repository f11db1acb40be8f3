/*
 * Volley request whose URL comes from routing keys in the parameter map, resolved through a static
 * registry of ActionResolver instances, plus optional OAuth query values from a static default or
 * a ParamsProvider. parseNetworkResponse unzips and decodes the body, then turns it into a String,
 * JSONObject, JSONArray or filled XmlResultHandler according to responseType. deliverResponse
 * hands that object to an ApiResponseListener, which switches on the same responseType to call the
 * ApiCallback. Set responseType, dataClass, dataType and the XML handler before the request is
 * queued, because parsing reads them.
 */
package com.caldario.libs.utils.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * 基础API接口网络请求
 */
public class ApiRequest extends Request<Object> {

	private final Response.Listener<Object> responseListener;

	/**
	 * Module id to resolver; created lazily by registerAction and read by buildUrl.
	 */
	private static Map<String, ActionResolver> actionRegistry;

	private static OAuthParams defaultParams;
	
	private static ParamsProvider paramsProvider;

	private Map<String, String> params;

	private Request.Priority priority = Request.Priority.NORMAL;

	/**
	 * Six-second initial timeout and three retries; with a backoff multiplier of 1, Volley doubles
	 * the timeout on each retry, giving 6, 12, 24 and 48 seconds.
	 */
	private RetryPolicy retryPolicy = new DefaultRetryPolicy(6 * 1000, 3,
			1f);

	ApiCallback callback;

	int responseType = 1; // 1:字符串 2:JSONObject 3:data数组 4:XML
	Class<?> dataClass;
	Type dataType;
	private XmlResultHandler xmlHandler;

	public ApiRequest(String url, Response.ErrorListener listener,
			ApiCallback callback) {
		super(0, url, listener);
		this.callback = callback;
		// Field initializers have run by this point, so retryPolicy is non-null when initialize
		// applies it.
		initialize();
		responseListener = new ApiResponseListener(this);
	}

	public ApiRequest(Map<String, String> params, Response.ErrorListener listener,
			ApiCallback callback) {
		this(0, params, listener, callback);
	}

	public ApiRequest(int method, Map<String, String> params,
			Response.ErrorListener listener, ApiCallback callback) {
		// buildUrl runs before this object exists, so it must be static; it also strips the
		// routing keys from params before they are stored below.
		super(method, buildUrl(method, params), listener);
		this.params = params;
		this.callback = callback;
		initialize();
		responseListener = new ApiResponseListener(this);
	}

	@Override
	protected void deliverResponse(Object response) {
		responseListener.onResponse(response);
	}

	@Override
	protected Response<Object> parseNetworkResponse(NetworkResponse response) {
		byte[] respData;

		// The body is unzipped only when the server marks it gzip, and respData feeds both the
		// string decode and the XML branch.
		boolean isGzip = HttpUtils.isGzipEncoded(response.headers);
		if (isGzip) {
			respData = HttpUtils.gunzip(response.data);
		} else {
			respData = response.data;
		}

		String respStr = "";
		try {
			respStr = new String(respData, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			respStr = new String(respData);
		}
		Response<Object> result = null;
		switch (responseType) {
		case 1:
			// 原始字符串输出
			result = Response.success(respStr,
					HttpHeaderParser.parseCacheHeaders(response));
			break;
		case 2:
			// JSONObject格式数据
			try {
				JSONObject resultObject = new JSONObject(respStr);
				result = Response.success(resultObject,
						HttpHeaderParser.parseCacheHeaders(response));
			} catch (JSONException e) {
				e.printStackTrace();
				result = Response.error(new ParseError(e));
			}
			break;
		case 3:
			// 数据数组(JSONArray)
			if (dataType != null) {
				try {
					JSONArray array = new JSONArray(respStr);
					result = Response.success(array,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (JSONException e) {
					e.printStackTrace();
					result = Response.error(new ParseError(
							e));
				}
			} else {
				result = Response.error(new ParseError(response));
			}
			break;
		case 4:
			// XML
			try {
				// XML is parsed from the raw bytes rather than respStr, so the document's own
				// encoding declaration applies.
				InputStream is = new ByteArrayInputStream(respData);
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// External entities and external DTD loading are switched off wherever the parser
				// supports those features.
				disableFeature(factory,
						"http://xml.org/sax/features/external-general-entities");
				disableFeature(factory,
						"http://xml.org/sax/features/external-parameter-entities");
				disableFeature(factory,
						"http://apache.org/xml/features/nonvalidating/load-external-dtd");
				SAXParser parser = factory.newSAXParser();
				// The parser fills the caller-supplied xmlHandler, and that same handler object
				// becomes the success result.
				parser.parse(is, xmlHandler);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				result = Response.error(new ParseError(e));
				break;
			} catch (SAXException e) {
				e.printStackTrace();
				result = Response.error(new ParseError(e));
				break;
			} catch (IOException e) {
				e.printStackTrace();
				result = Response.error(new ParseError(e));
				break;
			}
			result = Response.success(xmlHandler,
					HttpHeaderParser.parseCacheHeaders(response));
			break;
		}
		return result;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> result = null;
		// POST bodies use the stored params, which buildUrl has already cleared of the routing
		// keys; GET and other methods defer to the base Request, since buildUrl has put GET
		// parameters into the URL.
		switch (this.getMethod()) {
		case Request.Method.GET:
			result = super.getParams();
			break;
		case Request.Method.POST:
			result = params;
			break;
		default:
			result = super.getParams();
			break;
		}
		return result;
	}

	/**
	 * 根据注册的模块和动作生成请求地址，GET请求时附加参数
	 */
	public static String buildUrl(int method, Map<String, String> params) {
		// Returns null for an empty map or an unregistered module. Example: a resolver that yields
		// api/list, with a GET map {page=2} and no OAuth defaults, gives api/list?page=2; with
		// defaults, the OAuth query is appended first and &page=2 follows it.
		String url = null;
		if (params != null && !params.isEmpty()) {
			String moduleId = params
					.get("REQUEST_MODULES");
			String requestAction = params
					.get("REQUEST_ACTION");
			// Removing the routing keys changes the caller's map, so these keys are sent neither
			// as query values nor as POST fields.
			params.remove("REQUEST_MODULES");
			params.remove("REQUEST_ACTION");
			ActionResolver resolver = actionRegistry == null ? null
					: actionRegistry.get(moduleId);
			if (resolver != null) {
				url = resolver.resolveAction(requestAction);
			} else {
				VolleyLog.e("请调用registAction()方法注册  %s  !",
						moduleId);
			}
			if (url != null) {
				if (getDefaultParams()==null) {
					if (!url.endsWith("?")&&!url.contains("?")) {
						url = url + "?";
					}
				} else {
					url = url + HttpUtils.buildOAuthQuery(getDefaultParams());
				}
				switch (method) {
				case Request.Method.GET:
					url = HttpUtils.appendParams(params, url);
					break;
				case Request.Method.POST:
					break;
				default:
					break;
				}
			}
		}
		return url;
	}

	private void initialize() {
		setRetryPolicy(retryPolicy);
	}

	private static void disableFeature(SAXParserFactory factory, String name)
			throws ParserConfigurationException {
		try {
			factory.setFeature(name, false);
		} catch (SAXNotRecognizedException e) {
			// 解析器不支持该特性
		} catch (SAXNotSupportedException e) {
			// 解析器不支持该特性
		}
	}

	@Override
	public Request.Priority getPriority() {
		return priority;
	}

	/**
	 * Asks the provider only while no default is cached; a non-null answer is kept until
	 * setDefaultParams replaces it.
	 */
	public static OAuthParams getDefaultParams() {
		if (defaultParams==null) {
			if (paramsProvider!=null) {
				defaultParams=paramsProvider.getOAuthParams();
			}
		}
		return defaultParams;
	}

	public static void setDefaultParams(OAuthParams defaultParams) {
		ApiRequest.defaultParams = defaultParams;
	}
	
	public static void setParamsProvider(ParamsProvider provider) {
		paramsProvider = provider;
	}

	/**
	 * The first resolver registered for a module id wins; later calls with the same id are
	 * ignored.
	 */
	public static void registerAction(String moduleId, ActionResolver resolver) {
		if (actionRegistry == null) {
			actionRegistry = new HashMap<String, ActionResolver>();
		}
		if (!actionRegistry.containsKey(moduleId)) {
			actionRegistry.put(moduleId, resolver);
		}
	}

	public void setResponseType(int responseType) {
		this.responseType = responseType;
	}

	public void setDataClass(Class<?> dataClass) {
		this.dataClass = dataClass;
	}

	public void setDataType(Type type) {
		this.dataType = type;
	}

	public void setXmlHandler(XmlResultHandler xmlHandler) {
		this.xmlHandler = xmlHandler;
	}

}
