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
  /**
   * Builds the request params and a matching URL string side by side. The string serves as the
   * queue key and the task result.
   */
  public static void search(Activity paramActivity, String paramString, int paramInt1, int paramInt2, int paramInt3, ViewGroup paramViewGroup, ResultCallback paramResultCallback)
  {
    Map localHashMap = new HashMap();
    localHashMap.put("REQUEST_MODULES", PublicAccountUrls.class.getName());
    localHashMap.put("action", PublicAccountUrls.searchUrl);
    localHashMap.put("type", "" + paramInt1);
    String str = PublicAccountUrls.searchUrl + "?type=" + paramInt1;
    // The keyword is added only when non-empty, and it is URL-encoded in both the map and the key.
    if ((paramString != null) && (!paramString.equals("")))
    {
      localHashMap.put("keyWord", URLEncoder.encode(paramString));
      str = str + "&keyWord=" + URLEncoder.encode(paramString);
    }
    // page and pagesize are added only when above 0. Example: type 1, keyword "ab", page 2,
    // pagesize 0 gives searchUrl + "?type=1&keyWord=ab&page=2".
    if (paramInt2 > 0)
    {
      localHashMap.put("page", "" + paramInt2);
      str = str + "&page=" + paramInt2;
    }
    if (paramInt3 > 0)
    {
      localHashMap.put("pagesize", "" + paramInt3);
      str = str + "&pagesize=" + paramInt3;
    }
    NetExecutor localNetExecutor = NetExecutor.getInstance();
    // Queued at priority 3.
    BaseNetTask localBaseNetTask = new PublicAccountListLoader(3, paramActivity, localHashMap, str, paramResultCallback, paramViewGroup, paramString, paramInt1, paramInt2, paramInt3);
    localBaseNetTask.setResult(str);
    localNetExecutor.addTask(localBaseNetTask);
  }
  
  /**
   * Sent directly with no NetExecutor queue, so no key has to be released.
   */
  public static void getPublicAccountInfo(long paramLong, ResultCallback paramResultCallback)
  {
	  Map localHashMap = new HashMap();
	  localHashMap.put("REQUEST_MODULES", PublicAccountUrls.class.getName());
	  localHashMap.put("action", PublicAccountUrls.getInfoUrl);
	  String str = PublicAccountUrls.getInfoUrl;
	  // publicId is sent only when non-zero.
	  if (paramLong != 0L) {
		  localHashMap.put("publicId", "" + paramLong);
		  str = str + "?publicId=" + paramLong;
	  }
	  AsyncHttpRequest localAsyncHttpRequest = new AsyncHttpRequest(localHashMap, new ResultForwarderJ(paramResultCallback));
	  localAsyncHttpRequest.setResultType(3);
	  // The reply is parsed into PublicAccountInfo before it reaches the callback.
	  localAsyncHttpRequest.setResponseClass(PublicAccountInfo.class);
	  localAsyncHttpRequest.disableDefaultParams();
	  localAsyncHttpRequest.execute();
  }
}
