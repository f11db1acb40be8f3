/*
 * Each static method builds a string parameter map for one check-work endpoint, wraps it in a
 * GzipApiRequest with a matching error listener and response listener, and adds it to the
 * RequestManager singleton. Every map starts with REQUEST_MODULES set to the CheckWorkUrls class
 * name and REQUEST_ACTION set to one of that class's URL constants, and
 * CheckWorkUrls.resolveAction recognizes those same constants. Both listeners share the caller's
 * ItemCallback, so a VolleyError reaches onSelect while a server reply reaches onDefault or
 * onEvent. Each call also records a target type through setDataType: a TypeToken-built list or
 * page for the reads, and String or Integer for the rest.
 */
package com.caldario.zuoyelib.modules.checkwork.request;

import com.caldario.libs.utils.volley.GzipApiRequest;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.request.RequestManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CheckWorkApi {

	/**
	 * Requests the latest published modules for a class within a package. Only moduleIds is
	 * guarded, with null sent as an empty string; the other arguments go into the map as given.
	 */
	public static void getModuleList(final String packageId,
			final String classId, final String moduleIds,
			final ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES",
				CheckWorkUrls.class.getName());
		params.put("REQUEST_ACTION",
				CheckWorkUrls.lastPublishsUrl);
		params.put("packageId", packageId);
		params.put("cId", classId);
		params.put("moduleIds", (moduleIds == null ? "" : moduleIds));
		GzipApiRequest request = new GzipApiRequest(params,
				new ModuleListErrorListener(callback),
				new ModuleListResponseListener(callback));
		// Every method sets response type 2 in the same way, so a new endpoint added here should
		// match it.
		request.setResponseType(2);
		request.setDataType(new ModuleListType().getType());
		// 添加到队列中
		RequestManager.getInstance().add(request);
	}

    /**
     * The int filters and paging values become decimal strings through +"", so page 3 and pageSize
     * 20 are sent as "3" and "20". reviceId is stored as passed, including null, because HashMap
     * accepts null values.
     */
    public static void getWorkList(final int workStatus, final int sonWorkType, final int publishType, final int from, final String reviceId, final int page, final int pageSize, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.myPublishsUrl);
        params.put("workStatus", workStatus+"");
        params.put("sonWorkType", sonWorkType+"");
        params.put("publishType", publishType+"");
        params.put("from", from+"");
        params.put("reviceId", reviceId);
        params.put("page", page+"");
        params.put("pageSize", pageSize+"");
        GzipApiRequest request = new GzipApiRequest(params, new WorkListErrorListener(callback), new WorkListResponseListener(callback));
        request.setResponseType(2);
        // The data type here is a BasePaging page of CheckWorkInfo rather than a bare list,
        // although getModuleList uses the same item type.
        request.setDataType(new WorkListType().getType());
        //添加到队列中
        RequestManager.getInstance().add(request);
    }

    /**
     * Both identifiers are keyed by name, so a swapped pair of arguments would go unnoticed. The
     * order here is recordId then workId, the reverse of getFileWorks.
     */
    public static void getWorkResources(final String recordId, final String workId, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.workResourcesUrl);
        params.put("recordId", recordId);
        params.put("workId", workId);
        GzipApiRequest request = new GzipApiRequest(params, new WorkResourcesErrorListener(callback), new WorkResourcesResponseListener(callback));
        request.setResponseType(2);
        request.setDataType(new WorkResourcesType().getType());
        //添加到队列中
        RequestManager.getInstance().add(request);
    }

    /**
     * Fetches the students of one work, typed as a List of WorkStudent through DoWorkType.
     */
    public static void getDoWorks(final String workId, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.doWorksUrl);
        params.put("workId", workId);
        GzipApiRequest request = new GzipApiRequest(params, new DoWorkErrorListener(callback), new DoWorkResponseListener(callback));
        request.setResponseType(2);
        request.setDataType(new DoWorkType().getType());
        //添加到队列中
        RequestManager.getInstance().add(request);
    }

    /**
     * Fetches the child works under one content item. It takes the same workId and contentId pair
     * as getFollowReadAnswers and sendRemind.
     */
    public static void getUnitWorks(final String workId, final String contentId, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.unitWorksUrl);
        params.put("workId", workId);
        params.put("contentId", contentId);
        GzipApiRequest request = new GzipApiRequest(params, new UnitWorkErrorListener(callback), new UnitWorkResponseListener(callback));
        request.setResponseType(2);
        request.setDataType(new UnitWorkType().getType());
        //添加到队列中
        RequestManager.getInstance().add(request);
    }

    public static void getFileWorks(final String workId, final String recordId, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.fileWorksUrl);
        params.put("workId", workId);
        params.put("recordId", recordId);
        GzipApiRequest request = new GzipApiRequest(params, new FileWorkErrorListener(callback), new FileWorkResponseListener(callback));
        request.setResponseType(2);
        request.setDataType(new FileWorkType().getType());
        //添加到队列中
        RequestManager.getInstance().add(request);
    }

    public static void getFollowReadAnswers(final String workId, final String contentId, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.followReadAnswersUrl);
        params.put("workId", workId);
        params.put("contentId", contentId);
        GzipApiRequest request = new GzipApiRequest(params, new FollowReadErrorListener(callback), new FollowReadResponseListener(callback));
        request.setResponseType(2);
        request.setDataType(new FollowReadType().getType());
        //添加到队列中
        RequestManager.getInstance().add(request);
    }

    /**
     * Unlike the read calls, this passes 1 as the first constructor argument, which is the value
     * of Volley's Request.Method.POST, and it expects plain String data back.
     */
    public static void submitComment(final String workId, final String contentId, final int commentType, final String userIds, final String content, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.commentUrl);
        params.put("workId", workId);
        params.put("contentId", contentId);
        params.put("commentType", commentType+"");
        params.put("userIds", userIds);
        // The single-argument URLEncoder.encode uses the platform default charset and turns a
        // space into "+". A null content throws NullPointerException before any request is built.
        params.put("content", URLEncoder.encode(content));
        GzipApiRequest request = new GzipApiRequest(1, params, new CommentErrorListener(callback), new CommentResponseListener(callback));
        request.setResponseType(2);
        request.setDataType(String.class);
        //添加到队列中
        RequestManager.getInstance().add(request);
    }

    /**
     * Follows the same flow as submitComment, but is addressed by recordId and adds workLevel as a
     * decimal string, so workLevel 2 is sent as "2".
     */
    public static void submitCommentFile(final String workId, final String recordId, final int commentType, final String userIds, final String content, final int workLevel, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.commentFileWorkUrl);
        params.put("workId", workId);
        params.put("recordId", recordId);
        params.put("commentType", commentType+"");
        params.put("userIds", userIds);
        params.put("content", URLEncoder.encode(content));
        params.put("workLevel", workLevel+"");
        GzipApiRequest request = new GzipApiRequest(1, params, new CommentFileErrorListener(callback), new CommentFileResponseListener(callback));
        request.setResponseType(2);
        request.setDataType(String.class);
        //添加到队列中
        RequestManager.getInstance().add(request);
    }

    /**
     * Uses the constructor without a method argument, like the read calls, and expects String
     * data.
     */
    public static void sendRemind(final String workId, final String contentId, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.sendRemindUrl);
        params.put("workId", workId);
        params.put("contentId", contentId);
        GzipApiRequest request = new GzipApiRequest(params, new RemindErrorListener(callback), new RemindResponseListener(callback));
        request.setResponseType(2);
        request.setDataType(String.class);
        //添加到队列中
        RequestManager.getInstance().add(request);
    }

    /**
     * The map holds only the two routing keys. The caller's body string goes out as the raw
     * request body through GraffitiRequest.getBody, and the reply data is typed as Integer.
     */
    public static void getGraffitiFileCount(final String body, final ItemCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("REQUEST_MODULES", CheckWorkUrls.class.getName());
        params.put("REQUEST_ACTION", CheckWorkUrls.graffitiFileWorkUrl);
        GzipApiRequest request = new GraffitiRequest(1 ,params, new GraffitiErrorListener(callback), new GraffitiResponseListener(callback), body);
        request.setResponseType(2);
        request.setDataType(Integer.class);
        //添加到队列中
        RequestManager.getInstance().add(request);
    }
}
