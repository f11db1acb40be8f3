/*
 * Application class that sets up the app's libraries when the process starts and holds per-user
 * state. onCreate turns off Volley and Logger debug output and gives the application context to
 * the storage, device, network, task and request helpers. It then registers the URL providers with
 * GzipApiRequest, installs the crash handler and loads a native library. User info and
 * verification params are saved through StorageUtils and also kept in memory or in GzipApiRequest.
 */
package com.caldario.zuoyelib.application;

import android.app.Application;

import com.android.volley.VolleyLog;
import com.caldario.libs.jni.CWMedia;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.ResourceUtils;
import com.caldario.libs.utils.NetworkChecker;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.utils.volley.GzipApiRequest;
import com.caldario.libs.utils.volley.OAuthParams;
import com.caldario.zuoyelib.bean.UserInfoBean;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.modules.assignwork.net.WorkUrls;
import com.caldario.zuoyelib.modules.bookstore.BookstoreUrls;
import com.caldario.zuoyelib.modules.checkwork.request.CheckWorkUrls;
import com.caldario.zuoyelib.modules.dowork.callback.DoWorkUrls;
import com.caldario.zuoyelib.request.RequestManager;
import com.caldario.zuoyelib.request.ServerUrls;
import com.caldario.zuoyelib.utils.ActivityManager;
import com.caldario.zuoyelib.utils.ImageLoaderManager;
import com.caldario.zuoyelib.utils.StorageUtils;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;
import com.caldario.zuoyelib.utils.taskmanager.database.TaskDao;

import java.io.IOException;

public class HomeWorkApplication extends Application {

    /**用户信息类*/
    public UserInfoBean userInfo;
    private boolean debugMode = true;
    @Override
    public void onCreate() {
        /** 关闭 volley 的调试开关*/
        VolleyLog.DEBUG = false;
        // 整个调试开关关闭
        Logger.setDebug(false);

        /** 初始化库*/
        initLibraries();
        // 注册相关服务和回调函数
        registerProviders();
        // 初始化异常处理器，记录异常日志
        initCrashHandler();
        
        CWMedia.loadLibrary("CWPatByPat");

    }

    private void initLibraries() {
        // Task storage gets its context before TaskManager is initialized.
        TaskDao.setContext(getApplicationContext());
        TaskManager.getInstance().init(getApplicationContext());

        RequestManager.init(getApplicationContext());
        com.caldario.libs.utils.StorageUtils.setContext(getApplicationContext());

        ResourceUtils.setContext(getApplicationContext());

        DeviceUtils.setContext(getApplicationContext());
        NetworkChecker.setContext(getApplicationContext());

        // CrashHandler builds its log folder from FileUtils.getLogPath().
        FileUtils.setLogPath(StorageUtils.getBaseDir());

        // An ImageLoader that is already initialized is destroyed first, so
        // ImageLoaderManager.init starts from an uninitialized loader.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }

        ImageLoaderManager.getInstance().init(getApplicationContext());

        // The returned instance is discarded; the call is made for its side effect at startup.
        ObjectCache.getInstance();
    }

    public UserInfoBean getUserInfo() {
        // Loaded lazily from storage on first access. If loading throws, the error is printed and
        // null is returned, and the next call tries again.
        if (userInfo == null) {
            try {
                userInfo = (UserInfoBean) com.caldario.libs.utils.StorageUtils.loadObject("USER_INFO_BEAN");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        // 保存上次的用户信息
        try {
            // The finally block runs even if saving fails, so the login user id preference and the
            // in-memory field are updated either way.
            com.caldario.libs.utils.StorageUtils.saveObject("USER_INFO_BEAN", userInfo);
            Logger.log("debug", "userInfo: " + userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            // 保存用户id
            com.caldario.libs.utils.StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", userInfo.getUserId());
            this.userInfo = userInfo;
        }
    }

    private void registerProviders() {
        // Each URL provider is registered with its class name as the key.
        GzipApiRequest.registerAction(ServerUrls.class.getName(), new ServerUrls());
        GzipApiRequest.registerAction(WorkUrls.class.getName(), new WorkUrls());
        GzipApiRequest.registerAction(CheckWorkUrls.class.getName(), new CheckWorkUrls());
        GzipApiRequest.registerAction(DoWorkUrls.class.getName(), new DoWorkUrls());
        GzipApiRequest.registerAction(BookstoreUrls.class.getName(), new BookstoreUrls());

        // Hands this application to the provider that GzipApiRequest uses for request parameters.
        GzipApiRequest.setParamsProvider(new AppRequestProvider(this));

    }



    public void saveVerifyInfo(OAuthParams p) {
        try {
            com.caldario.libs.utils.StorageUtils.saveObject("VERTIFY_INFO", p);
            Logger.log("debug", "verifyInfo: " + p);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Default request params are set even when saving p fails.
            GzipApiRequest.setDefaultParams(p);
        }
    }

    private void initCrashHandler() {
        CrashHandler dh = CrashHandler.getInstance();
        dh.init(this);
    }

    /**
     * 退出应用
     */
    public void exitApplication(boolean isExist) {
        // Activities are finished first; with true the process is then killed, which is how
        // CrashHandler ends the app after a crash.
        ActivityManager.getInstance().finishAll();
        if(isExist)
        {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean isDebugMode) {
        this.debugMode = isDebugMode;
    }
}
