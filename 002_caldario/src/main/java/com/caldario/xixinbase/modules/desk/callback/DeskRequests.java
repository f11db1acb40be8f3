/*
 * Builds and sends the desk module's asynchronous requests: app-store listings and usage records,
 * location upload, account binding, footprints, safe-scope alerts, location settings, and video
 * sign-in, registration and upload. Most methods fill a query map whose "action" is a DeskApiUrls
 * constant and whose REQUEST_MODULES entry names DeskApiUrls. They then wrap the caller's
 * ResultCallback in an adapter, set how the response is handled, and execute. Some use
 * AsyncLoadData, which takes the Activity plus an optional container and Reloadable; others use
 * AsyncHttpRequest. Results arrive only through the ResultCallback.
 */
package com.caldario.xixinbase.modules.desk.callback;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.Reloadable;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.bean.GooDChildSubFormResult;
import com.caldario.xixinbase.modules.desk.bean.VideoInfoGoodChild;
import com.caldario.xixinbase.util.FileUploader;
import com.caldario.xixinbase.util.RequestHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class DeskRequests extends RequestHelper {
    public static boolean busy = false;
    /**
     * Holds the uploader from the latest uploadVideo call; each call replaces the reference.
     */
    static FileUploader uploader;

    /**
     * Fetches recommended apps for a school, class and grade, paged by page and pageSize, parsed
     * as the AppInfoListToken type, with caching enabled. DeskCodeCallback reports success only
     * for a server code of 0.
     */
    public static void requestSchoolRecommendApps(String schoolId, String classId, String gradeId, int role, int platform, int page, int pageSize, ResultCallback callback, Object extra) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.SCHOOL_RECOMMEND_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("version", "2");
        queryMap.put("version", "2");
        queryMap.put("schoolId", schoolId);
        queryMap.put("classId", classId);
        queryMap.put("gradeId", gradeId);
        queryMap.put("role", role + "");
        queryMap.put("platform", platform + "");
        queryMap.put("currentPage", page + "");
        queryMap.put("pageSize", pageSize + "");
        // The auth value hashes a fixed prefix followed by schoolId and role with no separator;
        // for example, schoolId "S1" and role 3 hash the prefix plus "S13".
        queryMap.put("auth", StringHashUtil.hash(new StringBuilder().append("api.vendor.example").append(schoolId).append(role).toString()));
        AsyncHttpRequest request = new AsyncHttpRequest(queryMap, new DeskCodeCallback(callback));
        // In this file every mode-3 request also sets a response type or class, and no mode-1
        // request does.
        request.setResponseMode(3);
        request.setResponseType(new AppInfoListToken().getType());
        request.enableResultCheck();
        request.enableCache();
        request.execute();
    }

    /**
     * Fetches the newest apps for a user and platform, limited to size entries; auth hashes the
     * fixed prefix followed by the decimal userId.
     */
    public static void requestNewAddApps(int userId, int platform, int size, ResultCallback callback) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.NEW_APPS_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("version", "2");
        queryMap.put("version", "2");
        queryMap.put("userId", userId + "");
        queryMap.put("size", size + "");
        queryMap.put("platform", platform + "");
        queryMap.put("auth", StringHashUtil.hash("api.vendor.example" + userId));
        AsyncHttpRequest request = new AsyncHttpRequest(queryMap, new ResultCallbackWithCode(callback));
        request.setResponseMode(3);
        request.setResponseType(new NewAppListToken().getType());
        request.enableResultCheck();
        request.enableCache();
        request.execute();
    }

    /**
     * Loads a page of hot apps through AsyncLoadData, which is given item as the container for its
     * loading view and action as the Reloadable, with data caching on. Unlike the other app-store
     * calls, auth here hashes the prefix plus platform, not a user or school id.
     */
    public static void requestHotApps(int platform, long userId, int termType, int page, int pageSize, Activity context, ViewGroup item, Reloadable action, ResultCallback callback) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.HOT_APPS_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("platform", platform + "");
        queryMap.put("currentPage", page + "");
        queryMap.put("version", "2");
        queryMap.put("userId", userId + "");
        queryMap.put("pageSize", pageSize + "");
        queryMap.put("auth", StringHashUtil.hash("api.vendor.example" + platform));
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new ResultCallbackWithData(callback), 1, item, action);
        request.setResultMode(3);
        request.setResultType(new HotAppListToken().getType());
        request.enableStatusCheck();
        request.showLoadingView();
        request.setCancelable(false);
        request.enableDataCache();
        request.execute();
    }

    /**
     * Records that a user opened an app. The names are URL-encoded as UTF-8 before going into the
     * map, which is why UnsupportedEncodingException is declared, though UTF-8 is always
     * available; userName and appName must be non-null for encode. The hash uses the raw userName,
     * so a name "a b" is hashed with its space while the map holds "a+b".
     */
    public static void requestAddRecordApp(int userId, String userName, int appId, String appName, int platform, String macAddress, ResultCallback callback, Object extra) throws UnsupportedEncodingException {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.ADD_RECORD_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("action", DeskApiUrls.ADD_RECORD_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("version", "2");
        queryMap.put("version", "2");
        queryMap.put("userId", userId + "");
        queryMap.put("userName", URLEncoder.encode(userName, "utf-8"));
        queryMap.put("appId", appId + "");
        queryMap.put("appName", URLEncoder.encode(appName, "utf-8"));
        queryMap.put("macAddress", macAddress);
        queryMap.put("platform", platform + "");
        queryMap.put("auth", StringHashUtil.hash("api.vendor.example" + userName + userId + macAddress));
        AsyncHttpRequest request = new AsyncHttpRequest(queryMap, new ResultCallbackWithEmpty(callback));
        request.setResponseMode(3);
        request.setResponseClass((Class) null);
        request.enableResultCheck();
        request.execute();
    }

    /**
     * Sends a GET to any full URL the caller supplies, bypassing DeskApiUrls, and hands the mode-1
     * response to QrCodeCallback.
     */
    public static void requestPlainUrl(Activity context, String url, ResultCallback callback) {
        AsyncHttpRequest request = new AsyncHttpRequest(context, url, new QrCodeCallback(callback));
        request.useGetMethod();
        request.enableResultCheck();
        request.setResponseMode(1);
        request.execute();
    }

    /**
     * Uploads a location fix. A six-entry info array maps in order to userId, latitude, longitude,
     * address, type and addressType, for example {"7","30.1","120.2","addr","1","0"}. Any other
     * length leaves all six out, and only termType plus the optional fields are sent.
     */
    public static void requestUploadLocation(Activity context, ResultCallback callback, String[] info, String sendUserIds, String phone, int termType) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.UPLOAD_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("termType", termType + "");
        if (info != null && info.length == 6) {
            // Concatenating with "" turns a null element into the text "null" rather than failing.
            queryMap.put("userId", info[0] + "");
            queryMap.put("latitude", info[1] + "");
            queryMap.put("longitude", info[2] + "");
            queryMap.put("address", info[3] + "");
            queryMap.put("type", info[4] + "");
            queryMap.put("addressType", info[5] + "");
        }
        // sendUserIds and phone are added only when non-null.
        if (sendUserIds != null) {
            queryMap.put("sendUserIds", sendUserIds + "");
        }
        if (phone != null) {
            queryMap.put("phone", phone + "");
        }
        AsyncHttpRequest request = new AsyncHttpRequest(queryMap, new UncheckedForwardStringCallback(callback));
        request.setResponseMode(1);
        request.enableCache();
        request.execute();
    }

    /**
     * Loads the accounts bound to userId, with a loading view in item and data caching on.
     * DeskStringCallback calls the ResultCallback without a null check on success, so callback
     * must be non-null.
     */
    public static void requestBindChildren(Activity context, Reloadable action, ViewGroup item, ResultCallback callback, long userId, int termType) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.GET_BIND_CHILD_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("userId", userId + "");
        queryMap.put("termType", termType + "");
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new DeskStringCallback(callback), 1, item, action);
        request.setResultMode(1);
        request.enableStatusCheck();
        request.showLoadingView();
        request.enableDataCache();
        request.execute();
    }

    /**
     * Loads a child's footprint list, parsed as List<FootMarkInfo>. A four-entry info array
     * supplies startTime, endTime, pageSize and pageIndex in that order; any other length sends no
     * time range or paging. Status 0 reaches success, and other statuses reach failed.
     */
    public static void requestFootprints(Activity context, Reloadable action, ViewGroup item, ResultCallback callback, long userId, long child, String[] info, int termType) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.FOOTPRINT_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("userId", userId + "");
        queryMap.put("childUserId", child + "");
        queryMap.put("termType", termType + "");
        if (info != null && info.length == 4) {
            queryMap.put("startTime", info[0] + "");
            queryMap.put("endTime", info[1] + "");
            queryMap.put("pageSize", info[2] + "");
            queryMap.put("pageIndex", info[3] + "");
        }
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new DeskStatusCallback(callback), 1, item, action);
        request.setResultMode(3);
        request.setResultType(new FootMarkListType().getType());
        request.enableStatusCheck();
        request.execute();
    }

    /**
     * Sets a safe area for a child. The info array must hold exactly five entries (userId,
     * childUserId, latitude, longitude, distance) for them to be sent. DeskRawStringCallback needs
     * a non-null callback.
     */
    public static void requestSafeScope(Activity context, ResultCallback callback, String[] info, int termType) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.SAFE_SCOPE_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("termType", termType + "");
        if (info != null && info.length == 5) {
            queryMap.put("userId", info[0] + "");
            queryMap.put("childUserId", info[1] + "");
            queryMap.put("latitude", info[2] + "");
            queryMap.put("longitude", info[3] + "");
            queryMap.put("distance", info[4] + "");
        }
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new DeskRawStringCallback(callback), null, null);
        request.setResultMode(1);
        request.enableStatusCheck();
        request.execute();
    }

    /**
     * Fetches safe-scope alerts of the given type, sent as getType, parsed into
     * ArrayList<ParentingNotification>. DeskResultCallback treats the second int it receives as
     * the status.
     */
    public static void requestGetSafeScope(Activity context, ResultCallback callback, long userId, int notificationType, int termType) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.GET_SAFE_SCOPE_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("userId", userId + "");
        queryMap.put("getType", notificationType + "");
        queryMap.put("termType", termType + "");
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new DeskResultCallback(callback), 1, null, null);
        request.setResultType(new ParentingNotificationListType().getType());
        request.setResultMode(3);
        request.enableStatusCheck();
        request.execute();
    }

    /**
     * Saves the location notification setting; a three-entry info array supplies userId, isNotify
     * and configType, and any other length sends only termType.
     */
    public static void requestSetLocationConfig(Activity context, ResultCallback callback, String[] info, int termType) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.SET_LOCATION_CONFIG_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("termType", termType + "");
        if (info != null && info.length == 3) {
            queryMap.put("userId", info[0] + "");
            queryMap.put("isNotify", info[1] + "");
            queryMap.put("configType", info[2] + "");
        }
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new DeskOptionalStringCallback(callback), 1, null, null);
        request.setResultMode(1);
        request.enableStatusCheck();
        request.execute();
    }

    /**
     * Reads the location setting with data caching enabled; errors reach the callback as
     * failed(code, null).
     */
    public static void requestLocationConfig(Activity context, ResultCallback callback, long userId, int termType) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.GET_LOCATION_CONFIG_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("userId", userId + "");
        queryMap.put("termType", termType + "");
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new DeskNullableStringCallback(callback), 1, null, null);
        request.setResultMode(1);
        request.enableStatusCheck();
        request.enableDataCache();
        request.execute();
    }

    /**
     * Binds userId to the ids in toUserId, sent as bindUserIds; requestUnbind sends the same
     * fields to DEL_BIND_URL. A null toUserId is sent as the text "null".
     */
    public static void requestBind(Activity context, ResultCallback callback, long userId, String toUserId, int termType) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.BIND_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("userId", userId + "");
        queryMap.put("termType", termType + "");
        queryMap.put("bindUserIds", toUserId + "");
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new ForwardStringCallback(callback), 1, null, null);
        request.setResultMode(1);
        request.enableStatusCheck();
        request.execute();
    }

    public static void requestUnbind(Activity context, ResultCallback callback, long userId, String toUserId, int termType) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.DEL_BIND_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("userId", userId + "");
        queryMap.put("termType", termType + "");
        queryMap.put("bindUserIds", toUserId + "");
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new UnbindForwardStringCallback(callback), 1, null, null);
        request.setResultMode(1);
        request.enableStatusCheck();
        request.execute();
    }

    /**
     * Here auth carries the caller's int setting, not a hash as in the app-store requests.
     */
    public static void requestSetLocationAuth(Activity context, ResultCallback callback, long userId, int termType, int info) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", DeskApiUrls.SET_LOCATION_AUTH_URL);
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        queryMap.put("userId", userId + "");
        queryMap.put("termType", termType + "");
        queryMap.put("auth", info + "");
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new ForwardStringCallbackNoExtra(callback), 1, null, null);
        request.setResultMode(1);
        request.enableStatusCheck();
        request.execute();
    }

    /**
     * Signs in to the video service with a GET. The action is a full URL literal, which
     * DeskApiUrls resolves through rehost rather than through a constant.
     */
    public static void requestVideoSignin(Activity context, ResultCallback callback) {
        Map<String, String> queryMap = new HashMap();
        queryMap.put("action", "http://media.vendor.example/service/api/?do=signin&accessid=YOUR_ACCESS_ID");
        queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
        AsyncLoadData request = new AsyncLoadData(context, queryMap, new GoodchildTokenCallback(callback), 1, null, null);
        request.setResultMode(1);
        request.useGetRequest();
        request.execute();
    }

    /**
     * Registers uploaded video details; if either argument is null nothing is sent and the
     * callback is never called. The response is parsed as GooDChildSubFormResult, and
     * VideoPlayUrlCallback also receives the video info object.
     */
    public static void requestAddVideoInfo(BaseUserInfo baseUserInfo, VideoInfoGoodChild videoInfoGoodChild, ResultCallback callback) {
        if (videoInfoGoodChild != null && baseUserInfo != null) {
            Map<String, String> queryMap = new HashMap();
            queryMap.put("REQUEST_MODULES", DeskApiUrls.class.getName());
            queryMap.put("action", "http://portal.vendor.example/api/mobileapi/AddVideoInfo");
            queryMap.put("userId", baseUserInfo.getUserId() + "");
            queryMap.put("userName", baseUserInfo.getUserName());
            queryMap.put("videoName", videoInfoGoodChild.getVideoName());
            queryMap.put("categoryId", videoInfoGoodChild.getCategoryId() + "");
            queryMap.put("videoIntro", videoInfoGoodChild.getVideoIntro());
            queryMap.put("sourceId", videoInfoGoodChild.getSourceid());
            queryMap.put("videoUrl", videoInfoGoodChild.getVideoUrl());
            queryMap.put("coverUrl", videoInfoGoodChild.getCoverUrl());
            queryMap.put("duration", videoInfoGoodChild.getDuration() + "");
            queryMap.put("size", videoInfoGoodChild.getSize() + "");
            AsyncHttpRequest request = new AsyncHttpRequest(queryMap, new VideoPlayUrlCallback(callback, videoInfoGoodChild), 2);
            request.setResponseMode(3);
            request.setResponseClass(GooDChildSubFormResult.class);
            request.enableResultCheck();
            request.enableCache();
            request.execute();
        }
    }

    /**
     * Uploads one file in upload mode 2, with sessionId and token appended to the query as given,
     * without URL encoding.
     */
    public static void uploadVideo(Activity activity, String filePath, String token, String sessionId, ResultCallback callback) {
        String videoUrl = "http://media.vendor.example:5080/api/upload?do=upload&type=4" + "&sid=" + sessionId + "&op=video&token=" + token
                + "&uploaddata=%7B%22callback%22%3A%22http%3A%2F%2F192.168.1.57%3A8088%2Fvideo%2Fupdate%22%7D";
        // The media server's fixed host is served from the configured host.
        uploader = new FileUploader(activity, new String[]{filePath}, null, DeskApiUrls.rehost(videoUrl), new DownloadProgressCallback(callback));
        uploader.setUploadMode(2);
        uploader.startUpload();
    }
}
