/*
 * Builds and queues the assign-work network requests. Each static method fills a string map with
 * REQUEST_MODULES (the WorkUrls class name) and REQUEST_ACTION (one of the WorkUrls URL
 * constants), then adds its own fields. It wraps the map in a GzipApiRequest paired with a
 * matching error listener and response handler, sets the expected result class or TypeToken type,
 * and hands the request to the shared RequestManager. Outcomes reach the given ItemCallback as
 * onDefault with data, onEvent with a code and message, or onSelect with a VolleyError.
 */
package com.caldario.zuoyelib.modules.assignwork.net;

import com.caldario.libs.utils.volley.GzipApiRequest;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.request.RequestManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AssignWorkApi {
    /**
     * Sends only packageId and expects a single EpaperInfo object rather than a list.
     */
    public static void getProductInfo(String packageId, ItemCallback callback) {
        Map<String, String> bodyParams = new HashMap<>();
        // REQUEST_ACTION carries the full URL constant, and WorkUrls.resolveAction matches actions
        // by exact string equality, so a rebuilt or altered URL string would fall through to
        // ServerUrls.
        bodyParams.put("REQUEST_MODULES", WorkUrls.class.getName());
        bodyParams.put("REQUEST_ACTION", WorkUrls.PRODUCT_INFO_URL);
        bodyParams.put("packageId", packageId);

        GzipApiRequest request = new GzipApiRequest(bodyParams, new ProductInfoErrorListener(callback),
                new ProductInfoResponseHandler(callback));
        request.setResponseType(2);
        // setDataClass suits a plain class; the list results below use setDataType with a
        // TypeToken subclass so the generic element type survives erasure.
        request.setDataClass(EpaperInfo.class);
        RequestManager.getInstance().add(request);
    }

    public static void getCatalogues(String packageId, String cId, Object requestTag, ItemCallback callback) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("REQUEST_MODULES", WorkUrls.class.getName());
        bodyParams.put("REQUEST_ACTION", WorkUrls.CATALOGUES_URL);
        bodyParams.put("packageId", packageId);
        bodyParams.put("cId", cId);

        GzipApiRequest request = new GzipApiRequest(bodyParams, new CatalogueErrorListener(callback),
                new CatalogueResponseHandler(callback));
        request.setResponseType(2);
        request.setDataType(new CatalogueListType().getType());
        // getCatalogues and getBookResources are the only calls that pass a requestTag to
        // RequestManager.add along with the request.
        RequestManager.getInstance().add(request, requestTag);
    }

    public static void getBookResources(String packageId, String cId, String moduleIds, String versionIds, Object requestTag, ItemCallback callback) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("REQUEST_MODULES", WorkUrls.class.getName());
        bodyParams.put("REQUEST_ACTION", WorkUrls.BOOK_RESOURCES_URL);
        bodyParams.put("packageId", packageId);
        bodyParams.put("cId", cId);
        // Unlike the other fields, a null moduleIds or versionIds becomes an empty string; e.g.
        // moduleIds null and versionIds "7" put "" and "7".
        bodyParams.put("moduleIds", moduleIds == null ? "" : moduleIds);
        bodyParams.put("versionIds", versionIds == null ? "" : versionIds);

        GzipApiRequest request = new GzipApiRequest(bodyParams, new BookResourcesErrorListener(callback),
                new BookResourcesResponseHandler(callback));
        request.setResponseType(2);
        request.setDataType(new ModuleListType().getType());
        RequestManager.getInstance().add(request, requestTag);
    }

    public static void getFollowReadWords(String versionId, ItemCallback callback) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("REQUEST_MODULES", WorkUrls.class.getName());
        bodyParams.put("REQUEST_ACTION", WorkUrls.FOLLOWREAD_WORDS_URL);
        bodyParams.put("versionId", versionId);

        GzipApiRequest request = new GzipApiRequest(bodyParams, new FollowReadWordsErrorListener(callback),
                new FollowReadWordsResponseHandler(callback));
        request.setResponseType(2);
        request.setDataType(new WordListType().getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * Same request shape as getFollowReadWords; only the action, the handler pair and the
     * WordDetail list type differ.
     */
    public static void getFollowReadWordDetails(String versionId, ItemCallback callback) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("REQUEST_MODULES", WorkUrls.class.getName());
        bodyParams.put("REQUEST_ACTION", WorkUrls.FOLLOWREAD_WORD_DETAILS_URL);
        bodyParams.put("versionId", versionId);

        GzipApiRequest request = new GzipApiRequest(bodyParams, new WordDetailsErrorListener(callback),
                new WordDetailsResponseHandler(callback));
        request.setResponseType(2);
        request.setDataType(new WordDetailListType().getType());
        RequestManager.getInstance().add(request);
    }

    public static void createWorkPackage(String packageInfo, int workType, ItemCallback callback) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("REQUEST_MODULES", WorkUrls.class.getName());
        bodyParams.put("REQUEST_ACTION", WorkUrls.CREATE_WORK_PACKAGE_URL);
        // The one-argument URLEncoder.encode uses the platform default charset and throws
        // NullPointerException on null, so packageInfo must be non-null.
        bodyParams.put("packageInfo", URLEncoder.encode(packageInfo));
        // Int arguments go out as decimal text, e.g. workType 3 becomes "3".
        bodyParams.put("workType", workType + "");

        // This constructor takes a leading method number; the create and publish calls pass 1,
        // while the fetch calls use the constructor without one.
        GzipApiRequest request = new GzipApiRequest(1, bodyParams, new CreatePackageErrorListener(callback),
                new CreatePackageResponseHandler(callback));
        request.setResponseType(2);
        request.setDataClass(String.class);
        RequestManager.getInstance().add(request);
    }

    public static void createFileWork(String packageInfo, ItemCallback callback) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("REQUEST_MODULES", WorkUrls.class.getName());
        // packageInfo is not put in the map; RawBodyRequest.getBody returns it unencoded as the
        // request body.
        bodyParams.put("REQUEST_ACTION", WorkUrls.CREATE_FILE_WORK_URL);

        GzipApiRequest request = new RawBodyRequest(1, bodyParams, new CreateFileErrorListener(callback),
                new CreateFileResponseHandler(callback), packageInfo);
        request.setResponseType(2);
        request.setDataClass(String.class);
        RequestManager.getInstance().add(request);
    }

    public static void publishWork(String recordId, String workName, String workDesc, int workDescType, int completeDate, int workType, int sonWorkType, int curriculum, int publishType, String receiveObject, int from, ItemCallback callback) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("REQUEST_MODULES", WorkUrls.class.getName());
        bodyParams.put("REQUEST_ACTION", WorkUrls.PUBLISH_WORK_URL);
        bodyParams.put("recordId", recordId);
        // workName and workDesc are URL-encoded like packageInfo above, so both must be non-null;
        // recordId and receiveObject go in as given.
        bodyParams.put("workName", URLEncoder.encode(workName));
        bodyParams.put("workDesc", URLEncoder.encode(workDesc));
        bodyParams.put("workDescType", workDescType + "");
        bodyParams.put("completeDate", completeDate + "");
        bodyParams.put("workType", workType + "");
        bodyParams.put("sonWorkType", sonWorkType + "");
        bodyParams.put("curriculum", curriculum + "");
        bodyParams.put("publishType", publishType + "");
        bodyParams.put("receiveObject", receiveObject);
        bodyParams.put("from", from + "");

        GzipApiRequest request = new GzipApiRequest(1, bodyParams, new PublishWorkErrorListener(callback),
                new PublishWorkResponseHandler(callback));
        request.setResponseType(2);
        // The only call that expects an array result, String[], rather than a single object or a
        // TypeToken list.
        request.setDataClass(String[].class);
        RequestManager.getInstance().add(request);
    }

}
