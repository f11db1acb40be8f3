/*
 * Holds the desk module's endpoint URLs as string constants. Each is built once, when the class is
 * initialised, by joining a path suffix onto one of three roots from ApiActions: the app-store
 * root, the location-service root, or the root from getDayiServiceRoot. Request builders put one
 * of these constants under "action" in their query map, and put this class's name under
 * REQUEST_MODULES. getActionUrl answers for an action only when it equals a known constant or one
 * of the two full-URL literals. Because the fields are static finals, a root that changes after
 * the class has loaded is not reflected in them.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.xixinbase.util.ApiActions;

public class DeskApiUrls extends ApiActions {
    /**
     * Location-service suffixes begin with a slash, so the URL is the service root followed by
     * "/action_record" and so on.
     */
    public static final String ACTION_RECORD_URL = (getServiceBaseUrl() + "/action_record");
    /**
     * App-store suffixes are appended with no slash, so the URL is the app-store root followed
     * directly by the method name, such as "addRecordApp".
     */
    public static final String ADD_RECORD_URL = (getApiBaseUrl() + "addRecordApp");
    public static final String BALANCE_URL = (getDayiServiceRoot() + "/v2/dayi/user/balance");
    public static final String BIND_URL = (getServiceBaseUrl() + "/bind");
    public static final String BUY_ORDER_URL = (getDayiServiceRoot() + "/v2/dayi/order/buy");
    public static final String DEL_APP_URL = (getApiBaseUrl() + "delAddApp");
    public static final String DEL_BIND_URL = (getServiceBaseUrl() + "/del_bind");
    public static final String FOOTPRINT_URL = (getServiceBaseUrl() + "/footprint");
    public static final String GET_BIND_CHILD_URL = (getServiceBaseUrl() + "/get_bind_child");
    public static final String GET_BIND_PARENT_URL = (getServiceBaseUrl() + "/get_bind_parent");
    public static final String GET_LOCATION_CONFIG_URL = (getServiceBaseUrl() + "/location_get_config");
    public static final String GET_OPEN_AUTH_URL = (getServiceBaseUrl() + "/get_open_auth");
    public static final String GET_SAFE_SCOPE_URL = (getServiceBaseUrl() + "/get_safe_scope");
    public static final String GET_USER_AUTH_URL = (getServiceBaseUrl() + "/get_user_auth");
    public static final String HOT_APPS_URL = (getApiBaseUrl() + "getHotsApps");
    public static final String NEW_APPS_URL = (getApiBaseUrl() + "getNewAddApps");
    public static final String ONLINE_TEACHERS_URL = (getDayiServiceRoot() + "/v2/dayi/user/onlineteachers");
    public static final String PAY_URL = (getApiBaseUrl() + "payApp");
    public static final String REVIEW_ALT_URL = (getDayiServiceRoot() + "/v2/dayi/review");
    public static final String REVIEW_URL = (getDayiServiceRoot() + "/v2/dayi/review");
    public static final String SAFE_SCOPE_URL = (getServiceBaseUrl() + "/safe_scope");
    public static final String SCHOOL_RECOMMEND_URL = (getApiBaseUrl() + "getSchoolRecommendApp");
    public static final String SET_LOCATION_AUTH_URL = (getServiceBaseUrl() + "/set_location_auth");
    public static final String SET_LOCATION_CONFIG_URL = (getServiceBaseUrl() + "/location_set_config");
    public static final String UPLOAD_URL = (getServiceBaseUrl() + "/upload");
    public static final String USE_ORDER_URL = (getDayiServiceRoot() + "/v2/dayi/order/use");

    /**
     * These helpers are static so the field initialisers above can call them during class
     * initialisation; each only forwards to ApiActions.
     */
    public static String getApiBaseUrl() {
        return ApiActions.getAppStoreRoot();
    }

    /**
     * The bind, footprint, safe-scope, location-config and auth endpoints above are all built on
     * this root.
     */
    public static String getServiceBaseUrl() {
        return ApiActions.getLocationServiceRoot();
    }

    @Override
    public String getActionUrl(String action) {
        if (HOT_APPS_URL.equals(action)) {
            return HOT_APPS_URL;
        }
        if (SCHOOL_RECOMMEND_URL.equals(action)) {
            return SCHOOL_RECOMMEND_URL;
        }
        if (ADD_RECORD_URL.equals(action)) {
            return ADD_RECORD_URL;
        }
        if (NEW_APPS_URL.equals(action)) {
            return NEW_APPS_URL;
        }
        if (DEL_APP_URL.equals(action)) {
            return DEL_APP_URL;
        }
        if (BUY_ORDER_URL.equals(action)) {
            return BUY_ORDER_URL;
        }
        if (ONLINE_TEACHERS_URL.equals(action)) {
            return ONLINE_TEACHERS_URL;
        }
        if (REVIEW_URL.equals(action)) {
            return REVIEW_URL;
        }
        if (BALANCE_URL.equals(action)) {
            return BALANCE_URL;
        }
        if (USE_ORDER_URL.equals(action)) {
            return USE_ORDER_URL;
        }
        if (REVIEW_ALT_URL.equals(action)) {
            return REVIEW_ALT_URL;
        }
        if (UPLOAD_URL.equals(action)) {
            return UPLOAD_URL;
        }
        if (FOOTPRINT_URL.equals(action)) {
            return FOOTPRINT_URL;
        }
        if (SAFE_SCOPE_URL.equals(action)) {
            return SAFE_SCOPE_URL;
        }
        if (GET_SAFE_SCOPE_URL.equals(action)) {
            return GET_SAFE_SCOPE_URL;
        }
        if (SET_LOCATION_CONFIG_URL.equals(action)) {
            return SET_LOCATION_CONFIG_URL;
        }
        if (GET_LOCATION_CONFIG_URL.equals(action)) {
            return GET_LOCATION_CONFIG_URL;
        }
        if (GET_LOCATION_CONFIG_URL.equals(action)) {
            return GET_LOCATION_CONFIG_URL;
        }
        if (ACTION_RECORD_URL.equals(action)) {
            return ACTION_RECORD_URL;
        }
        if (GET_BIND_CHILD_URL.equals(action)) {
            return GET_BIND_CHILD_URL;
        }
        if (GET_BIND_PARENT_URL.equals(action)) {
            return GET_BIND_PARENT_URL;
        }
        if (BIND_URL.equals(action)) {
            return BIND_URL;
        }
        // These literals must match the action strings in DeskRequests character for character, or
        // the lookup returns null. Their fixed hosts are served from the configured host.
        if ("http://media.vendor.example/service/api/?do=signin&accessid=YOUR_ACCESS_ID".equals(action)) {
            return rehost("http://media.vendor.example/service/api/?do=signin&accessid=YOUR_ACCESS_ID");
        }
        if (DEL_BIND_URL.equals(action)) {
            return DEL_BIND_URL;
        }
        if ("http://portal.vendor.example/api/mobileapi/AddVideoInfo".equals(action)) {
            return rehost("http://portal.vendor.example/api/mobileapi/AddVideoInfo");
        }
        if (SET_LOCATION_AUTH_URL.equals(action)) {
            return SET_LOCATION_AUTH_URL;
        }
        if (GET_OPEN_AUTH_URL.equals(action)) {
            return GET_OPEN_AUTH_URL;
        }
        if (GET_USER_AUTH_URL.equals(action)) {
            return GET_USER_AUTH_URL;
        }
        // Reaching here means the action is neither a constant nor one of the literals, so the
        // caller gets no URL.
        return null;
    }
}
