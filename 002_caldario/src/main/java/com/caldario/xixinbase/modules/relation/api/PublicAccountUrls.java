/*
 * Holds the public-account endpoint addresses and maps an action string back to its endpoint. Each
 * constant is built once, at class initialisation, by appending a fixed path to
 * ApiActions.getBaseUrl().
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.xixinbase.util.ApiActions;

public class PublicAccountUrls extends ApiActions {
    public static final String getUrl = getBaseUrl() + "/v2/publicnum/get";
    public static final String getInfoUrl = getBaseUrl() + "/v2/publicnum/get_info";
    public static final String addFollowUrl = getBaseUrl() + "/v2/publicnum/add_follow";
    public static final String delFollowUrl = getBaseUrl() + "/v2/publicnum/del_follow";
    public static final String cancelFollowUrl = getBaseUrl()
            + "/v2/publicnum/cancelfollow";
    public static final String rmFollowUrl = getBaseUrl() + "/v2/publicnum/rm_follow";
    public static final String searchUrl = getBaseUrl() + "/v2/publicnum/search";

    /**
     * Returns the action itself when it equals one of the known endpoints and null for anything
     * else. For example, passing searchUrl returns searchUrl, while an unknown string returns
     * null.
     */
    @Override
    public String getActionUrl(String action) {
        String result = null;
        if (getUrl.equals(action)) {
            result = getUrl;
        } else if (getInfoUrl.equals(action)) {
            result = getInfoUrl;
        } else if ("http://mp.app.example/mobile/list".equals(action)) {
            result = "http://mp.app.example/mobile/list";
        } else if (addFollowUrl.equals(action)) {
            result = addFollowUrl;
        }  else if (delFollowUrl.equals(action)) {
            result = delFollowUrl;
        } else if (cancelFollowUrl.equals(action)) {
            result = cancelFollowUrl;
        } else if (rmFollowUrl.equals(action)) {
            result = rmFollowUrl;
        } else if (searchUrl.equals(action)) {
            result = searchUrl;
        }
        return result;
    }
}
