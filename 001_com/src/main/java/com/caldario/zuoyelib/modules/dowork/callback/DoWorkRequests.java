/*
 * Builds and queues each network request of the work module. Every method fills a parameter map
 * with REQUEST_MODULES, set to the DoWorkUrls class name, and REQUEST_ACTION, one of its URL
 * constants, then adds the endpoint's own fields. It then creates a GzipApiRequest, or a subclass
 * of it for submissions, pairing an error listener with an ApiCallback, both wrapping the caller's
 * ItemCallback. Every request uses response type 2 and names a class or a Gson Type for its data
 * before it is added to the RequestManager singleton.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.libs.utils.volley.GzipApiRequest;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.bean.WorkPackageInfo;
import com.caldario.zuoyelib.request.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class DoWorkRequests {

    /**
     * Sends packageId, cId and moduleIds. A null moduleIds becomes an empty string so that key
     * always carries a string, while a null packageId or cId is put into the map as given.
     */
    public static void fetchLastDoworks(String packageId, String cId, String moduleIds, ItemCallback callback) {
        HashMap params = new HashMap();
        params.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.LAST_DOWORKS_URL);
        params.put("packageId", packageId);
        params.put("cId", cId);
        params.put("moduleIds", moduleIds == null ? "" : moduleIds);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new LastDoworksErrorListener(callback), new WorkAnswerResponseHandler(callback))).setResponseType(2);
        // A Type from DoWorkInfoListType is set rather than a class, as with the other generic
        // results here.
        request.setDataType((new DoWorkInfoListType()).getType());
        // Queuing is the last step, after the response and data types are set, so the request is
        // complete before RequestManager receives it.
        RequestManager.getInstance().add(request);
    }

    /**
     * Fetches one work by workId and parses its data into a DoWorkInfo object via setDataClass.
     */
    public static void fetchDoWorkInfo(String workId, ItemCallback callback) {
        HashMap params = new HashMap();
        params.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.DO_WORK_INFO_URL);
        params.put("workId", workId);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new DoWorkInfoErrorListener(callback), new DoWorkInfoCallback(callback))).setResponseType(2);
        request.setDataClass(DoWorkInfo.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Numeric arguments are turned into strings by concatenating them with an empty string, and
     * page and pageSize are sent as given, without range checks.
     */
    public static void fetchDoWorkList(int workStatus, int from, long userId, int page, int pageSize, ItemCallback callback) {
        HashMap params = new HashMap();
        params.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.MY_DOWORKS_URL);
        params.put("workStatus", "" + workStatus);
        params.put("from", "" + from);
        // userId is added only when it is positive. With 0 or a negative value the key is left
        // out, so userId 0 sends just workStatus, from, page and pageSize.
        if(userId > 0L) {
            params.put("userId", "" + userId);
        }

        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new DoWorkListErrorListener(callback), new DoWorkListCallback(callback))).setResponseType(2);
        // The result is a page object, so the BasePaging<DoWorkInfo> Type from
        // DoWorkPagingTypeToken drives parsing.
        request.setDataType((new DoWorkPagingTypeToken()).getType());
        RequestManager.getInstance().add(request);
    }

	/**
	 * Sends the id under the key doworkId, with a lowercase w, and parses the data as
	 * List<DoWorkDetail>. fetchFileWorkAnswers spells its key doWorkId, and map keys are case
	 * sensitive.
	 */
	public static void fetchUnitWorks(String doWorkId, String recordId, ItemCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("REQUEST_MODULES", DoWorkUrls.class.getName());
		map.put("REQUEST_ACTION", DoWorkUrls.MY_UNITWORKS_URL);
		map.put("doworkId", doWorkId);
		map.put("recordId", recordId);
		GzipApiRequest request = new GzipApiRequest(map, new DoWorkRecordErrorListener(callback), new DoWorkRecordCallback(callback));
		request.setResponseType(2);
		request.setDataType((new DoWorkDetailListTypeToken()).getType());
		RequestManager.getInstance().add(request);
	}

    /**
     * Sends packageId and versionId, and both are put into the map even when null.
     */
    public static void checkBookcase(String packageId, String versionId, ItemCallback callback) {
        HashMap params = new HashMap();
        params.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.IS_CAN_URL);
        params.put("packageId", packageId);
        params.put("versionId", versionId);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new BookcaseCheckErrorListener(callback), new BookcaseCheckCallback(callback))).setResponseType(2);
        // Integer.TYPE names the primitive int class for the data, which BookcaseCheckCallback
        // then hands to onDefault.
        request.setDataClass(Integer.TYPE);
        RequestManager.getInstance().add(request);
    }

    /**
     * Takes the same parameters as checkBookcase, but the data is parsed with the
     * ServiceInfoListType Type.
     */
    public static void fetchServiceList(String packageId, String versionId, ItemCallback callback) {
        HashMap params;
        (params = new HashMap()).put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.SERVICE_LIST_URL);
        params.put("packageId", packageId);
        params.put("versionId", versionId);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new ServiceListErrorListener(callback), new ServiceInfoResponseHandler(callback))).setResponseType(2);
        request.setDataType((new ServiceInfoListType()).getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * Looks up work package details by recordId and parses them into a WorkPackageInfo instance.
     */
    public static void fetchWorkPackageInfo(String recordId, ItemCallback callback) {
        HashMap params = new HashMap();
        params.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.WORK_PACKAGE_INFO_URL);
        params.put("recordId", recordId);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new ServiceInfoErrorListener(callback), new DoWorkResponseHandler(callback))).setResponseType(2);
        request.setDataClass(WorkPackageInfo.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * appId is sent as a string under the lowercase key appid, with productId under productid; for
     * example, appId 7 becomes "7".
     */
    public static void fetchProductOfPrice(int appId, String productId, ItemCallback callback) {
        HashMap params = new HashMap();
        params.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.PRODUCT_OF_PRICE_URL);
        params.put("appid", "" + appId);
        params.put("productid", productId);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new DoWorkErrorListener(callback), new ProductPriceResponseHandler(callback))).setResponseType(2);
        request.setDataType((new ProductOfPriceListType()).getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * This method and fetchFollowreadTextSentences both send only contentId; they differ only in
     * endpoint, handlers and data Type.
     */
    public static void fetchFollowreadWordDetails(String contentId, ItemCallback callback) {
        HashMap params = new HashMap();
        params.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.PART_FOLLOWREAD_WORD_DETAILS_URL);
        params.put("contentId", contentId);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new ProductPriceErrorListener(callback), new WordDetailResponseHandler(callback))).setResponseType(2);
        request.setDataType((new WordDetailListType()).getType());
        RequestManager.getInstance().add(request);
    }

    public static void fetchFollowreadTextSentences(String contentId, ItemCallback callback) {
        HashMap params = new HashMap();
        params.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.PART_FOLLOWREAD_TEXT_SENTENCES_URL);
        params.put("contentId", contentId);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new WordDetailErrorListener(callback), new SentencesDetailResponseHandler(callback))).setResponseType(2);
        request.setDataType((new SentencesDetailListType()).getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * recordIds is a single string sent as given, and the data is parsed with the
     * WorkQuickListType Type.
     */
    public static void fetchWorkFileResources(String recordIds, ItemCallback callback) {
        HashMap map = new HashMap();
        map.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        map.put("REQUEST_ACTION", DoWorkUrls.WORK_FILE_RESOURCES_URL);
        map.put("recordIds", recordIds);
        GzipApiRequest request = new GzipApiRequest(map, new SentencesDetailErrorListener(callback), new DoWorkInfoResponseHandler(callback));
        request.setResponseType(2);
        request.setDataType((new WorkQuickListType()).getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * Fetches answers for doWorkId and parses the data into a QuickWorkDetail, which is delivered
     * through QuickWorkCallback.
     */
    public static void fetchFileWorkAnswers(String doWorkId, ItemCallback callback) {
        HashMap params = new HashMap();
        params.put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.FILE_WORK_ANSWERS_URL);
        params.put("doWorkId", doWorkId);
        GzipApiRequest request;
        (request = new GzipApiRequest(params, new QuickWorkErrorListener(callback), new QuickWorkCallback(callback))).setResponseType(2);
        request.setDataClass(QuickWorkDetail.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Sends a prepared body string. The map carries only the routing keys, and the 1 passed as
     * method is POST in Volley's Request.Method numbering. The data comes back as a String.
     */
    public static void submitFollowreadWork(String body, ItemCallback callback) {
        HashMap params;
        (params = new HashMap()).put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.SUBMIT_FOLLOWREAD_WORK_URL);
        SubmitFollowreadRequest request;
        (request = new SubmitFollowreadRequest(1, params, new SubmitFollowreadErrorListener(callback), new SubmitFollowreadCallback(callback), body)).setResponseType(2);
        request.setDataClass(String.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Follows the same flow as submitFollowreadWork, with the Listenspeak endpoint, request class
     * and handlers. body must be non-null because SubmitListenspeakRequest.getBody calls getBytes
     * on it.
     */
    public static void submitListenspeakWork(String body, ItemCallback callback) {
        HashMap params;
        (params = new HashMap()).put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.SUBMIT_LISTENSPEAK_WORK_URL);
        SubmitListenspeakRequest request;
        (request = new SubmitListenspeakRequest(1, params, new SubmitListenspeakErrorListener(callback), new SubmitListenspeakCallback(callback), body)).setResponseType(2);
        request.setDataClass(String.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Follows the same flow for file work: body is sent raw through SubmitFileworkRequest, and the
     * reply is parsed as a String for SubmitFileworkCallback.
     */
    public static void submitFileWork(String body, ItemCallback callback) {
        HashMap params;
        (params = new HashMap()).put("REQUEST_MODULES", DoWorkUrls.class.getName());
        params.put("REQUEST_ACTION", DoWorkUrls.SUBMIT_FILEWORK_URL);
        SubmitFileworkRequest request;
        (request = new SubmitFileworkRequest(1, params, new SubmitFileworkErrorListener(callback), new SubmitFileworkCallback(callback), body)).setResponseType(2);
        request.setDataClass(String.class);
        RequestManager.getInstance().add(request);
    }
}
