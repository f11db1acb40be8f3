/*
 * Gives the desk module one shared entry point for app data: cached AppInfo lists and counts go to
 * and from UserDb, a background AppInfoTask runs on TaskExecutor, and each network call is handed
 * on to DeskRequests or RequestHelper with the caller's ResultCallback. Many methods only reorder
 * arguments and add fixed values. Video publishing is a chain: publishVideo wraps the final
 * callback in a VideoInfoCallback, and loadVideoSignin wraps that in a TokenCallback. The sign-in
 * reply makes TokenCallback start the upload, and the upload reply makes VideoInfoCallback
 * register the video details.
 */
package com.caldario.xixinbase.modules.desk.appinfo;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.Reloadable;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.BaseManager;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.db.dao.UserDb;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;
import com.caldario.xixinbase.modules.desk.callback.DeskRequests;
import com.caldario.xixinbase.util.RequestHelper;
import com.caldario.xixinbase.util.TaskExecutor;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AppDeskManager extends BaseManager {
	private final String cacheKey = "APP_INFO_KEY";

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static AppDeskManager instance;
	private AppDeskManager() {}
	public static AppDeskManager getInstance() {
		if (instance == null) {
			instance = new AppDeskManager();
		}
		return instance;
	}
	
    /**
     * Both lookups are filtered by clientType inside UserDb; this class keeps no copy of its own.
     */
    public List<AppInfo> getAppInfos(int clientType) {
        return UserDb.getAppInfos(clientType);
    }
    
    public int getAppInfoCount(int clientType) {
    	return UserDb.getAppInfoCount(clientType);
    }
    

    public void saveAppInfos(List<AppInfo> appInfos) {
        UserDb.saveAppInfos(appInfos);
    }
    
    public void saveAppInfo(AppInfo appInfo) {
        UserDb.saveAppInfo(appInfo);
    }

    /**
     * Runs an AppInfoTask holding this manager, count and type on the shared TaskExecutor; the
     * second execute argument is a fixed 10.
     */
    public void scheduleAppInfoTask(int count, int type) {
        TaskExecutor.getInstance().execute(new AppInfoTask(this, count, type), 10);
    }

	/**
	 * DeskRequests takes the values in a different order: clienType and bookVersion come before
	 * edition and type, and a trailing null is added, so keep the mapping straight when adding
	 * parameters.
	 */
	public void recommendSchoolApps(String phase, String subject, String chapter,
	                                           int edition, int type,
	                                           int clienType,
	                                           int bookVersion, ResultCallback resultCallback) {
	    DeskRequests.requestSchoolRecommendApps(phase, subject, chapter,
                                               clienType, bookVersion, edition, type,
                                               resultCallback, null);
	}

    /**
     * userInfo must be non-null, since its user id is read to build the request.
     */
    public void addNewApps(UserInfo userInfo, int type, int total, ResultCallback resultCallback) {
        DeskRequests.requestNewAddApps(userInfo.getUserId(), type, total, resultCallback);
    }

    public void loadHotApps(int clientType, UserInfo userInfo, int bookVersion, int phase,
                                   int subject, Activity context, Reloadable reloadable,
                                   ViewGroup viewGroup, ResultCallback resultCallback) {
        DeskRequests.requestHotApps(bookVersion, userInfo.getUserId(),
                                           clientType, phase,
                                           subject, context, viewGroup,
                                           reloadable, resultCallback);
    }

    /**
     * Sends the user's id and name together with the app's id and name; the checked encoding
     * exception is declared, so callers must handle it.
     */
    public void addRecordApp(UserInfo userInfo, AppInfo appInfo, int totalCount, String subject,
                                    ResultCallback resultCallback) throws
                                                                   UnsupportedEncodingException {
        DeskRequests
                .requestAddRecordApp(userInfo.getUserId(), userInfo.getUserName(), appInfo.getAppId(),
                                           appInfo.getAppName(),
                                            totalCount, subject, resultCallback, null);
    }

    /**
     * Unlike the other requests this goes through RequestHelper, passing a null final argument.
     */
    public void loadDeskAuth(int appId, int role, ResultCallback resultCallback) {
        RequestHelper.loadDeskAuth(appId, role, resultCallback, null);
    }

    public void loadPlainUrl(Activity context, String url, ResultCallback resultCallback) {
        DeskRequests.requestPlainUrl(context, url, resultCallback);
    }

    /**
     * This and the following location and binding requests add a fixed 5 as an extra argument. It
     * goes last in each call except setLocationAuth, where canSetLocation follows it.
     */
    public void bindChildren(Activity context, Reloadable reloadable, ViewGroup viewGroup,
                                    ResultCallback resultCallback, long childId) {
        DeskRequests.requestBindChildren(context, reloadable, viewGroup, resultCallback, childId,
                                                5);
    }

    public void loadFootprints(Activity context, Reloadable reloadable, ViewGroup viewGroup,
                                      ResultCallback resultCallback, long bindId, Long pageNo, String[] params) {
        DeskRequests.requestFootprints(context, reloadable, viewGroup, resultCallback, bindId,
                                              pageNo, params, 5);
    }

    public void loadSafeScope(Activity context, ResultCallback resultCallback, String[] params) {
        DeskRequests.requestSafeScope(context, resultCallback, params, 5);
    }

	public void loadLocationConfig(Activity activity, ResultCallback resultCallback,
	                               long childId) {
		DeskRequests.requestLocationConfig(activity, resultCallback, childId, 5);
	}

	public void getSafeScope(Activity activity, ResultCallback resultCallback,
	                         long childId, int page) {
		DeskRequests.requestGetSafeScope(activity, resultCallback, childId, page, 5);
	}

	public void setLocationConfig(Activity activity, ResultCallback resultCallback,
	                              String[] params) {
		DeskRequests.requestSetLocationConfig(activity, resultCallback, params, 5);
	}

    public void uploadLocation(Activity context, ResultCallback resultCallback, String[] params,
            String locType, String locRadius) {
        DeskRequests
                .requestUploadLocation(context, resultCallback, params, locType, locRadius, 5);

    }

    public void bindApp(Activity context, ResultCallback listener, long bandTargetId, String targetType) {
        DeskRequests.requestBind(context, listener, bandTargetId, targetType, 5);
    }

    public void unbindApp(Activity context, ResultCallback listener, long bandTargetId,
                                 String targetType) {
        DeskRequests.requestUnbind(context, listener, bandTargetId, targetType, 5);
    }

    public void setLocationAuth(Activity context, ResultCallback listener, long bindId,
                                       int canSetLocation) {
        DeskRequests.requestSetLocationAuth(context, listener, bindId, 5, canSetLocation);
    }

    /**
     * Starts the publish chain: videoTitle becomes the path that TokenCallback uploads. typeName,
     * type, filePath and userInfo are kept in the VideoInfoCallback for the details request after
     * the upload.
     */
    public void publishVideo(Activity activity, String videoTitle,
                                    final BaseUserInfo userInfo, String typeName, final int type, final String filePath,
                                    final ResultCallback resultCallback) {
        loadVideoSignin(activity, videoTitle, new VideoInfoCallback(this,
                resultCallback, typeName, type, filePath, userInfo));
    }

    /**
     * The sign-in reply goes to a TokenCallback, which starts uploadVideo with resultCallback as
     * the upload's callback only when the reply reports success.
     */
    public void loadVideoSignin(Activity activity, final String videoPath, final ResultCallback resultCallback) {
        DeskRequests.requestVideoSignin(activity, new TokenCallback(this, activity, videoPath, resultCallback));
    }

}
