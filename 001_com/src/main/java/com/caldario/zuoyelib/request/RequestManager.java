/*
 * A lazily created singleton that owns the app's Volley request queue. Requests are added with an
 * optional tag, and cancel drops every queued request carrying that tag. init must run before the
 * first getInstance, because the constructor builds the queue from appContext.
 */
package com.caldario.zuoyelib.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 请求管理器
 * 
 */
public class RequestManager {
	/** 请求队列 */
	private RequestQueue requestQueue;

	/** 唯一实例 */
	private static RequestManager instance;

	/** 应用上下文 */
	private static Context appContext;

	private RequestManager() {
		requestQueue = Volley.newRequestQueue(appContext);
	}

	public static RequestManager getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	/**
	 * The second null check stops two racing first calls from building two queues.
	 */
	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
	}

	public static void init(Context context) {
		appContext = context;
	}

	public void add(Request request) {
		add(request, null);
	}

	public void add(Request request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
        requestQueue.add(request);
	}

	public void cancel(Object tag) {
		// Volley's cancelAll refuses a null tag, so a null tag is ignored here instead.
		if (tag != null) {
			requestQueue.cancelAll(tag);
		}
	}

}
