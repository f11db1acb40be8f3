/*
 * Holds the endpoint URLs for person-related requests, builds them once in the static initializer,
 * and maps an action string back to its URL.
 */
package com.caldario.xixinbase.modules.person.album;

import com.caldario.xixinbase.util.ApiActions;

public class PersonUrls extends ApiActions {
   public static final String userRoomInfoUrl;
   public static final String classPhotoListUrl;
   public static final String blogListUrl;
   public static final String publishMsgboardUrl;
   public static final String albumsUrl;
   public static final String msgboardListUrl;
   public static final String deleteFriendUrl;
   public static final String deleteFamilyUrl;
   public static final String albumPhotosUrl;

   public PersonUrls() {
   }

   @Override
   public String getActionUrl(String action) {
      // Returns the action unchanged when it exactly equals one of the nine constants or the fixed
      // upload literal. Any other string, including one that differs only in case, yields null.
      return "http://203.0.113.10:9005/upload_uidimg?".equals(action)?"http://203.0.113.10:9005/upload_uidimg?":(userRoomInfoUrl.equals(action)?userRoomInfoUrl:(blogListUrl.equals(action)?blogListUrl:(albumsUrl.equals(action)?albumsUrl:(publishMsgboardUrl.equals(action)?publishMsgboardUrl:(classPhotoListUrl.equals(action)?classPhotoListUrl:(msgboardListUrl.equals(action)?msgboardListUrl:(deleteFriendUrl.equals(action)?deleteFriendUrl:(deleteFamilyUrl.equals(action)?deleteFamilyUrl:(albumPhotosUrl.equals(action)?albumPhotosUrl:null)))))))));
   }

   static {
      // These assignments run once, when the class loads, so a later change to the base URL does
      // not reach these constants.
      userRoomInfoUrl = getApiBaseUrl() + "/room/user_room_info";
      classPhotoListUrl = getApiBaseUrl() + "/class/list_class_photo";
      blogListUrl = getApiBaseUrl() + "/room/list_blog";
      publishMsgboardUrl = getApiBaseUrl() + "/room/publish_msgboard";
      albumsUrl = getApiBaseUrl() + "/v2/albums";
      msgboardListUrl = getApiBaseUrl() + "/room/list_msgboard";
      deleteFriendUrl = getApiBaseUrl() + "/v2/friends/delete";
      // Unlike the others, this URL is prefixed with the BASE_URL field instead of
      // getApiBaseUrl().
      deleteFamilyUrl = BASE_URL + "/v2/familys/delete";
      albumPhotosUrl = getApiBaseUrl() + "/v2/albums/photos";
   }
}
