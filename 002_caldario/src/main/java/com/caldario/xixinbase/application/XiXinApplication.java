/*
 * Application class that runs start-up and holds process-wide state: the signed-in UserInfo, a
 * school detail, and whether this start follows a version upgrade. onCreate first initialises the
 * map SDK. It then, in order, hands the application context to utility and data classes, registers
 * each API module's URL provider, starts the image loader, TCP manager and chat service, records
 * the version code, installs CrashHandler and reloads the stored user. CrashHandler and
 * CopyAssetsTask call back into it to exit the app and to copy assets to files.
 */
package com.caldario.xixinbase.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.jni.CWMedia;
import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.NetworkChecker;
import com.caldario.libs.utils.ResourceUtils;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.mobilepay.util.MPAction;
import com.caldario.tcplib.nettao.SocketCommend;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.db.dao.LoginAccountDao;
import com.caldario.xixinbase.db.dao.SettingsStore;
import com.caldario.xixinbase.db.dao.UserDb;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.contest.request.ContestUrls;
import com.caldario.xixinbase.modules.desk.callback.DeskApiUrls;
import com.caldario.xixinbase.modules.desk.location.dao.LocationDao;
import com.caldario.xixinbase.modules.friendcircle.api.FriendCircleUrls;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleDao;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleManager;
import com.caldario.xixinbase.modules.person.album.PersonUrls;
import com.caldario.xixinbase.modules.relation.api.RelationUrls;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.xixinbase.modules.setting.request.SettingUrls;
import com.caldario.xixinbase.modules.tcp.ChatService;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.FileUploader;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.LaunchInitializer;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.util.TextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XiXinApplication extends MultiDexApplication {
    private Map<String,Class>  classMap;
    private String sessionKey;
    private static Context appContext;
    private static int cacheVersion = 1;

    private int currentVersion;

    private static int maxCacheSize = 5;
    private boolean versionUpdated;
    private int versionCode, storedVersionCode;
    private SchoolDetail schoolDetail;
    private boolean useProxy;
    private UserInfo userInfo;
    private List<GroupInfo> groupInfos = new ArrayList<>();

    public static int getCacheVersion() {
        return maxCacheSize;
    }

    public SchoolDetail getSchoolDetail() {
        return this.schoolDetail;
    }

    /**
     * This getter and the next two return the same schoolDetail as getSchoolDetail, which is null
     * until setSchoolDetail is called.
     */
    public SchoolDetail getCurrentSchool() {
        return this.schoolDetail;
    }

    public SchoolDetail getDefaultSchool() {
        return this.schoolDetail;
    }

    public SchoolDetail getSchoolInfo() {
        return this.schoolDetail;
    }

    public void setSchoolDetail(SchoolDetail schoolDetail) {
        this.schoolDetail = schoolDetail;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public void setUseProxy2(boolean useProxy) {
        this.useProxy = useProxy;
    }

    /**
     * Logged in means a non-zero stored current-user id; a preference read that throws counts as
     * logged out.
     */
    public boolean isLoggedIn() {
        boolean loggedIn = false;
        try {
            int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
            if (userId != 0)
                loggedIn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loggedIn;
    }

    /**
     * Returns null when no class map is present rather than throwing.
     */
    public Class getClassByName(String className) {
        if (classMap != null)
            return this.classMap.get(className);
        return null;
    }

    // 应用程序入口
    @Override
    public void onCreate() {
        SDKInitializer.initialize(this);
        Logger.setDebug(true);
        // Order matters here. initServices sets the StorageUtils context that checkVersionUpdate
        // and loadUserInfo rely on. The crash handler is installed only after these steps, so an
        // exception before then reaches the earlier default handler.
        initServices();
        initDatabases();
        registerModules();
        initTimestamp();
        checkVersionUpdate();
        installCrashHandler();
        // Reloads the stored user, replacing any placeholder that getUserInfo built during
        // initServices.
        loadUserInfo();

        CWMedia.loadLibrary("CWPatByPat");
        // Set only after the steps above, so getAppContext returns null while they run.
        this.appContext = getApplicationContext();

        LaunchInitializer.init();

        Logger.debug("application", "-----------------------------");
    }

    /**
     * Saves the flag under the proxy key and applies it to the socket at once; initServices reads
     * the same key on the next start.
     */
    public void setProxyEnabled(boolean enabled) {
        StorageUtils.setBooleanPref(AppConfig.getProxyKey(), enabled);
        SocketCommend.getInstance().setUseProxy(enabled);
    }

    /** The message setting that routes the chat socket through the proxy. */
    public void applyMsgSetting(boolean useProxy) {
        setProxyEnabled(useProxy);
    }

    private void installCrashHandler() {
        CrashHandler.getInstance().init(this);
    }

    private void initDatabases() {
        // Gives each data class the application context. This runs after initServices and before
        // registerModules starts the chat service.
        LoginAccountDao.setContext(getApplicationContext());
        SessionHistoryDao.setContext(getApplicationContext());
        FavoriteDao.setContext(getApplicationContext());
        RelationDB.initContext(getApplicationContext());
        MessageDao.setContext(getApplicationContext());
        SettingsStore.setContext(getApplicationContext());
        UserDb.setContext(getApplicationContext());
        NotificationDB.setContext(getApplicationContext());
        RefreshTagDB.setContext(getApplicationContext());
        DownloadDao.setContext(getApplicationContext());
        LocationDao.setContext(getApplicationContext());
        FriendCircleManager.setContext(getApplicationContext());
        FriendCircleDao.setContext(getApplicationContext());
    }

    private void initTimestamp() {
        int i = (int) (System.currentTimeMillis() % 1000000000L);
    }

    private void registerModules() {
        // Each provider is keyed by its fully qualified class name, so the two FriendCircleUrls
        // classes from different packages get separate entries.
        AsyncHttpRequest.registerActionUrlProvider(ApiActions.class
                .getName(), new ApiActions());

        AsyncHttpRequest.registerActionUrlProvider(DeskApiUrls.class
                .getName(), new DeskApiUrls());

        AsyncHttpRequest.registerActionUrlProvider(PersonUrls.class
                .getName(), new PersonUrls());

        AsyncHttpRequest.registerActionUrlProvider(SettingUrls.class
                .getName(), new SettingUrls());

        AsyncHttpRequest.registerActionUrlProvider(FriendCircleUrls.class
                .getName(), new FriendCircleUrls());

        AsyncHttpRequest.registerActionUrlProvider(ContestUrls.class
                .getName(), new ContestUrls());

        AsyncHttpRequest.registerActionUrlProvider(RelationUrls.class
                .getName(), new RelationUrls());

        AsyncHttpRequest.registerActionUrlProvider(com.caldario.xixinbase.modules.relation.api.PublicAccountUrls.class
                .getName(), new com.caldario.xixinbase.modules.relation.api.PublicAccountUrls());

        AsyncHttpRequest.registerActionUrlProvider(com.caldario.xixinbase.modules.friendcircle.before.api.FriendCircleUrls.class.getName(),
                new com.caldario.xixinbase.modules.friendcircle.before.api.FriendCircleUrls());

        AsyncHttpRequest.registerActionUrlProvider(MPAction.class.getName(), new MPAction());

        // FileUploader gets its own ApiActions instance, separate from the one registered above.
        FileUploader.setUrlProvider(new ApiActions());

        try {
            // An already initialised image loader is destroyed so that ImageLoadManager sets it up
            // again; an error here is only printed.
            if (ImageLoader.getInstance().isInitialized())
                ImageLoader.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageLoadManager.getInstance().initImageLoader(getApplicationContext());

        TcpManager.getInstance().init(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),
                ChatService.class);
        intent.putExtra("INTENT_FLAG_TYPE", 1);
        startService(intent);
    }

    private void initServices() {
        // copyAssetToFile truncates its target, so the bundled files overwrite the copies on disk
        // each time this task runs.
        TaskExecutor.getInstance().execute(new CopyAssetsTask(this), 10);

        StorageUtils.setContext(getApplicationContext());
        ResourceUtils.setContext(getApplicationContext());
        DeviceUtils.setContext(getApplicationContext());
        NetworkChecker.setContext(getApplicationContext());
        TextUtil.setContext(getApplicationContext());

        // CrashHandler writes its reports under this path plus /log.
        FileUtils.setLogPath(FileStorage.getLogDir());
        RelationDao.getInstance();
        // This getUserInfo call needs the StorageUtils context set just above; with no stored user
        // it yields a placeholder.
        AppConfig.setUserId(getUserInfo().getUserId());

        // Restores the saved proxy choice, which is off when none was saved.
        SocketCommend.getInstance().setUseProxy(
                StorageUtils.getBooleanPref(AppConfig.getProxyKey(), false));
    }

    private void checkVersionUpdate() {
        PackageManager packageManager = getPackageManager();
        try {
            this.versionCode = packageManager.getPackageInfo(
                    getPackageName(), 0).versionCode;
            this.storedVersionCode = StorageUtils.getIntPref("versionCode", 0);
            // Only an increase counts. With nothing stored (0), the first start of version 12 sets
            // versionUpdated, stores 12 and clears APK_UPDATE_CONFIG. Later starts of 12, or a
            // downgrade to 11, leave the flag false and the stored code unchanged.
            if (this.versionCode > this.storedVersionCode) {
                this.versionUpdated = true;

                StorageUtils.setIntPref("versionCode", this.versionCode);
                StorageUtils.setBooleanPref("APK_UPDATE_CONFIG", false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The signed-in user (same as getUserInfo). */
    public UserInfo getLoginUser() {
        return getUserInfo();
    }

    public UserInfo getUserInfo() {
        // When loading finds no user, a placeholder is built that carries the stored current-user
        // id and is marked recycled. It is kept, so later calls return that same object until
        // setUserInfo or loadUserInfo replaces it.
        if (this.userInfo == null)
            loadUserInfo();
        if (this.userInfo == null) {
            this.userInfo = new UserInfo();

            this.userInfo.setUserId(StorageUtils.getIntPref(
                    "SHARE_PRE_CURR_LOGIN_USER", 0));
            this.userInfo.setRecycled(true);
        }
        return this.userInfo;
    }

    public boolean isUserInfoPresent() {
        // Checks the request layer's verify info, not the userInfo field.
        return AsyncHttpRequest.getVerifyInfo() != null;
    }

    public void loadUserInfo() {

        Logger.info("XiXinApplication", "hasUserInfo:" +
                StorageUtils.getBooleanPref("HAS_STORE_USER_INFO", false));
        try {
            Object object = StorageUtils.loadObject("USER_INFO");
            // Whatever loadObject returns, null included, replaces the current user.
            // HAS_STORE_USER_INFO is cleared only when loading does not throw.
            setUserInfoFromObject(object);
            StorageUtils.setBooleanPref("HAS_STORE_USER_INFO", false);
            Logger.info("XiXinApplication", "userInfo:" + object);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setUserInfoFromObject(Object object) {
        this.userInfo = ((UserInfo) object);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void exitApp(boolean killProcess) {
        // Finishes all tracked activities. The process is also ended only when killProcess is
        // true, as CrashHandler requests.
        ActivityInfoManager.getInstance().finishAll();
        if (killProcess)
            android.os.Process.killProcess(android.os.Process.myPid());
    }

    public boolean copyAssetToFile(String assetName, File target) {
        try {
            InputStream inputStream = getResources().getAssets().open(
                    assetName);
            try {
                FileOutputStream outputStream = new FileOutputStream(
                        target);
                try {
                    // Copies in 1 KB chunks until read returns -1. The nested finally blocks close
                    // both streams even when a read or write fails.
                    byte[] buffer = new byte[1024];
                    int i;
                    while (true) {
                        i = inputStream.read(buffer);
                        if (i == -1)
                            break;
                        outputStream.write(buffer, 0, i);
                    }
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** True on the first start of an installed (or updated) version. */
    public boolean isVersionUpdated() {
        return this.versionUpdated;
    }

    public int getCurrentVersion() {
        return this.currentVersion;
    }
}
