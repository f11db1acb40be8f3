/*
 * Builds request parameter maps for a user's album list and for an album's photo list, then starts
 * an AsyncLoadData with them. Results reach the caller's listener through AlbumListCallback or
 * PhotoListCallback. Both methods name PersonUrls as the request module and return the load that
 * is already running, so the caller keeps a handle to it.
 */
package com.caldario.xixinbase.modules.person.album;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.Reloadable;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.person.bean.Album;
import com.caldario.xixinbase.modules.person.bean.AlbumImage;
import com.caldario.xixinbase.util.RequestHelper;

import java.util.HashMap;
import java.util.Map;

public class AlbumLoader extends RequestHelper {
   public AlbumLoader() {
   }

   /**
    * Starts an asynchronous load of one page of a user's albums, parsed as an Album, and
    * returns the running load object.
    */
   public static AsyncLoadData loadAlbums(boolean isFirstFetch, int userId, int page, int pageSize, Activity activity, ViewGroup parent, Reloadable reloadable, final com.caldario.xixinbase.callback.ResultCallback listener) {
      Map params = new HashMap();
      params.put("REQUEST_MODULES", PersonUrls.class.getName());
      params.put("action", PersonUrls.albumsUrl);
      // Numeric arguments are sent as decimal strings; for example, userId 42 becomes "42".
      params.put("userId", userId + "");
      params.put("page", page + "");
      params.put("pageSize", pageSize + "");
      AsyncLoadData data = new AsyncLoadData(activity, params, new AlbumListCallback(listener), parent, reloadable);
      data.setLoadMode(3);
      // Only the first fetch may use the cache; every later call turns the cache off for this
      // load.
      if(!isFirstFetch) {
         data.disableCache();
      }

      // One page is one Album (albumList + albumCount), which the callers read as such.
      data.setResultClass(Album.class);
      data.execute();
      return data;
   }

   public static AsyncLoadData loadAlbumPhotos(String at, String to, long classId, int userId, long albumId, int page, int pageSize, ViewGroup parent, Activity activity, boolean isCheckCache, Reloadable reloadable, ResultCallback listener) {
      Map params = new HashMap();
      params.put("REQUEST_MODULES", PersonUrls.class.getName());
      // The two strings are compared with equals, so a null at throws NullPointerException. Equal
      // values, such as "5" and "5", select the class photo list keyed by classId; otherwise the
      // album photo list keyed by userId is used, never both.
      if(at.equals(to)) {
         params.put("action", PersonUrls.classPhotoListUrl);
         params.put("classId", classId + "");
      } else {
         params.put("action", PersonUrls.albumPhotosUrl);
         params.put("userId", userId + "");
      }

      params.put("albumId", albumId + "");
      params.put("page", page + "");
      params.put("pageSize", pageSize + "");
      AsyncLoadData data = new AsyncLoadData(activity, params, new PhotoListCallback(listener), parent, reloadable);
      data.setLoadMode(3);
      data.setResultClass(AlbumImage.class);
      // Unlike loadAlbums, this method decides cache use from isCheckCache alone.
      if(!isCheckCache) {
         data.disableCache();
      }

      data.execute();
      return data;
   }
}
