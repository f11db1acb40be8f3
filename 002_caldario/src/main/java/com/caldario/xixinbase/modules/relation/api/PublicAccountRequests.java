/*
 * Builds requests for public accounts. search turns its filters into both a parameter map and a
 * matching query URL, then queues a PublicAccountListLoader on the shared NetExecutor.
 * getPublicAccountInfo sends its request straight through AsyncHttpRequest without queueing. Both
 * name PublicAccountUrls under REQUEST_MODULES and put one of its constants under action.
 */
package com.caldario.xixinbase.modules.relation.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PublicAccountRequests
{
  public static void search(Activity activity, String keyword, int type, int page, int pageSize, ViewGroup container, ResultCallback callback)
  {
    Map params = new HashMap();
    params.put("REQUEST_MODULES", PublicAccountUrls.class.getName());
    params.put("action", PublicAccountUrls.searchUrl);
    // type is always sent; the other filters are added only when present.
    params.put("type", "" + type);
    String url = PublicAccountUrls.searchUrl + "?type=" + type;
    // A null or empty keyword adds nothing. Otherwise it is URL-encoded the same way for both the
    // map and the URL, so "a b" becomes "a+b".
    if ((keyword != null) && (!keyword.equals("")))
    {
      params.put("keyWord", URLEncoder.encode(keyword));
      url = url + "&keyWord=" + URLEncoder.encode(keyword);
    }
    // Zero or negative values for page and pageSize leave those filters out. With type 2, keyword
    // "ab", page 1 and pageSize 0, the url is searchUrl + "?type=2&keyWord=ab&page=1".
    if (page > 0)
    {
      params.put("page", "" + page);
      url = url + "&page=" + page;
    }
    if (pageSize > 0)
    {
      params.put("pagesize", "" + pageSize);
      url = url + "&pagesize=" + pageSize;
    }
    NetExecutor executor = NetExecutor.getInstance();
    // Priority 3. The url is passed both to the loader and to setResult before the task is added
    // to the executor.
    BaseNetTask task = new PublicAccountListLoader(3, activity, params, url, callback, container, keyword, type, page, pageSize);
    task.setResult(url);
    executor.addTask(task);
  }
  
  public static void getPublicAccountInfo(long publicId, ResultCallback callback)
  {
	  Map params = new HashMap();
	  params.put("REQUEST_MODULES", PublicAccountUrls.class.getName());
	  params.put("action", PublicAccountUrls.getInfoUrl);
	  String url = PublicAccountUrls.getInfoUrl;
	  // A publicId of 0 is treated as absent and is not sent.
	  if (publicId != 0L) {
		  params.put("publicId", "" + publicId);
		  url = url + "?publicId=" + publicId;
	  }
	  AsyncHttpRequest request = new AsyncHttpRequest(params, new GetPublicAccountInfoCallback(callback));
	  // Expects a PublicAccountInfo response; the type and default-params settings are applied
	  // before execute().
	  request.setResultType(3);
	  request.setResponseClass(PublicAccountInfo.class);
	  request.disableDefaultParams();
	  request.execute();
  }
}
