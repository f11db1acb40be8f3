/*
 * Builds and fires the intents that open the desk's features. In-app screens are started through
 * getBaseIntent, with a source or flag value, and some of them for a result. Other apps are
 * reached through the package manager's launch intent or the implicit homework action. Intents not
 * built by getBaseIntent get INTENT_FLAG_SOURCE set to true here, and the external starters also
 * carry the user's id, role and, when present, school id and name.
 */
package com.caldario.xixin.modules.desk.apps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.caldario.mobilepay.bean.PayDetail;
import com.caldario.mobilepay.ui.MainActivity;
import com.caldario.xixin.modules.desk.ui.AddVideoActivity;
import com.caldario.xixin.modules.desk.ui.AppCenterActivity;
import com.caldario.xixin.modules.desk.ui.ChinaGoodChildActivity;
import com.caldario.xixin.modules.desk.ui.MobileBroadcastActivity;
import com.caldario.xixin.modules.desk.ui.ParentingGps110Activity;
import com.caldario.xixin.modules.desk.ui.ParentingGpsFootMarkActivity;
import com.caldario.xixin.modules.desk.ui.ParentingGpsMainActivity;
import com.caldario.xixin.modules.desk.ui.ParentingGpsNotifyCenterActivity;
import com.caldario.xixin.modules.desk.ui.ParentingGpsSafeSpaceActivity;
import com.caldario.xixin.modules.desk.ui.ParentingGpsSettingActivity;
import com.caldario.xixin.ui.CaptureActivityImp;
import com.caldario.xixin.ui.ShakeActivityImp;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;
import com.caldario.xixinbase.util.ActivityJumper;

import java.io.Serializable;
import java.util.ArrayList;

public class AppLauncher extends ActivityJumper {



    /**
     * Opens the app center for a result: intentFlag is the request code returned to the caller's
     * onActivityResult, and serializable travels in a bundle under INTENT_FLAG_OBJ.
     */
    public static void startAppCenter(Activity activity, int source,
                                      int intentFlag, Serializable serializable) {
        Class<?> cls = AppCenterActivity.class;
        // The application can register a replacement class under this key. When it returns one,
        // that class is started instead of AppCenterActivity; a null result keeps the default.
        Class<?> mClass = ((XiXinApplication) activity.getApplication()).getClassByName("APP_EXTEND_CLASS_SOURCE_AppCenterActivity");
        if (null != mClass)
            cls = mClass;
        Intent intent = getBaseIntent(source, activity, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_FLAG_OBJ", serializable);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, intentFlag);
    }



    /**
     * Starts another installed app through the launch intent the package manager returns for
     * packageName. It passes the user id, password, role and a true isjump flag. School id and
     * name are added only when schoolDetail is not null.
     */
    public static void launchExternalApp(Activity activity, int source,
                                         PackageManager packageManager, String packageName, SchoolDetail schoolDetail, UserInfo userInfo, String passWd) {
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (schoolDetail != null) {
            intent.putExtra("schoolId",
                    schoolDetail.getSchoolId());
            intent.putExtra("schoolName",
                    schoolDetail.getSchoolName());
        }
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        intent.putExtra("userId", userInfo.getUserId());
        intent.putExtra("passWd", passWd);
        intent.putExtra("role", userInfo.getUserRole());
        intent.putExtra("isjump", true);
        activity.startActivity(intent);
    }

    /**
     * Sends the implicit FAST_HOMEWORK action, so whichever installed activity declares that
     * action handles it. Any exception from startActivity, such as no activity resolving the
     * action, is caught and logged, so the caller continues without an error.
     */
    public static void startFastHomework(Activity activity,
                                         SchoolDetail schoolDetail, UserInfo userInfo, int jumpType,
                                         long workId) {
        int role = userInfo.getUserRole();
        Intent intent = new Intent("com.caldario.action.FAST_HOMEWORK");
        if (schoolDetail != null) {
            intent.putExtra("schoolId",
                    schoolDetail.getSchoolId());
            intent.putExtra("schoolName",
                    schoolDetail.getSchoolName());
        }
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        intent.putExtra("userId", userInfo.getUserId());
        intent.putExtra("userName",
                userInfo.getUserName());
        intent.putExtra("role", role);
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("workId", workId);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same intent as startFastHomework plus a data string extra. AppInstaller and
     * UserRoleCallback call it with workId 0.
     */
    public static void startFastHomeworkWithData(Activity activity, SchoolDetail schoolDetail,
                                                 UserInfo userInfo, int jumpType, String data, long workId) {
        int role = userInfo.getUserRole();
        Intent intent = new Intent("com.caldario.action.FAST_HOMEWORK");
        if (schoolDetail != null) {
            intent.putExtra("schoolId",
                    schoolDetail.getSchoolId());
            intent.putExtra("schoolName",
                    schoolDetail.getSchoolName());
        }
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        intent.putExtra("userId", userInfo.getUserId());
        intent.putExtra("userName",
                userInfo.getUserName());
        intent.putExtra("role", role);
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("workId", workId);
        intent.putExtra("data", data);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts packageName's launcher activity with only INTENT_FLAG_SOURCE added. Unlike the
     * homework starters, exceptions from startActivity are not caught here and reach the caller.
     */
    public static void launchPackage(Activity activity, String packageName,
                                     PackageManager packageManager) {
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        activity.startActivity(intent);
    }

    public static void startCapture(Activity activity, int source) {
        // The source value goes to getBaseIntent, which builds the explicit intent for the capture
        // screen.
        Intent intent = getBaseIntent(source, activity, CaptureActivityImp.class);
        activity.startActivity(intent);
    }

    public static void startShake(Activity activity, int source) {
        Intent intent = getBaseIntent(source, activity,
                ShakeActivityImp.class);
        activity.startActivity(intent);
    }

    /**
     * 进入定位首页
     */
    public static void startParentingGpsMain(Activity activity, int intentFlag, ChildInfo data) {
        // Here intentFlag fills getBaseIntent's first argument, the slot other starters fill with
        // source; the child goes under INTENT_FLAG_OBJ.
        Intent intent = getBaseIntent(intentFlag, activity,
                ParentingGpsMainActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", data);
        activity.startActivity(intent);
    }

    /**
     * 进入支付
     */
    public static void startPay(Activity activity, PayDetail payDetails, int source, int intentFlag) {
        // Opens the payment screen for a result. source goes to getBaseIntent, while intentFlag is
        // only the request code the caller sees in onActivityResult.
        Intent intent = getBaseIntent(source,
                activity, MainActivity.class);
        intent.putExtra("PAY_DETAIL", payDetails);
        intent.putExtra("GO_BACK", 1);
        activity.startActivityForResult(intent, intentFlag);
    }

    /**
     * 启动传入的Intent
     */
    public static void startIntent(Activity activity, Intent intent) {
        // A null intent is silently ignored. Otherwise the caller's own intent object is marked
        // with INTENT_FLAG_SOURCE and started as it is.
        if (intent != null) {
            intent.putExtra("INTENT_FLAG_SOURCE", true);
            activity.startActivity(intent);
        }
    }

    /**
     * 进入定位中心足迹
     */
    public static void startFootMark(Activity activity, int intentFlag, ArrayList<ChildInfo> data,
                                     int childPostion) {
        Intent intent = getBaseIntent(intentFlag, activity,
                ParentingGpsFootMarkActivity.class);
        // The whole child list and the selected index go under separate keys, so the footprint
        // screen gets every child plus which one to show, e.g. index 2 for the third child.
        intent.putExtra("INTENT_FLAG_OBJ_LIST", data);
        intent.putExtra("INTENT_FLAG_COUNT", childPostion);
        activity.startActivity(intent);
    }

    /**
     * 进入安全空间
     */
    public static void startSafeSpace(Activity activity, int intentFlag, ChildInfo childInfo) {
        // Uses the plain key childInfo rather than the INTENT_FLAG_OBJ key that
        // startParentingGpsMain uses for a child.
        Intent intent = getBaseIntent(intentFlag, activity, ParentingGpsSafeSpaceActivity.class);
        intent.putExtra("childInfo", childInfo);
        activity.startActivity(intent);
    }

    /**
     * 进入定位设置
     */
    public static void startGpsSettings(Activity activity, int intentFlag) {
        Intent intent = getBaseIntent(intentFlag, activity, ParentingGpsSettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入通知中心
     */
    public static void startNotifyCenter(Activity activity, int intentFlag, ArrayList<ChildInfo> data) {
        Intent intent = getBaseIntent(intentFlag, activity, ParentingGpsNotifyCenterActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ_LIST", data);
        activity.startActivity(intent);
    }

    /**
     * 进入110
     */
    public static void start110(Activity activity, int intentFlag, ChildInfo childInfo, ParentingNotification parentingNotification) {
        Intent intent = getBaseIntent(intentFlag, activity, ParentingGps110Activity.class);
        // The child and the notification go under two different keys. The notification is a single
        // object even though its key is the one the list starters use.
        intent.putExtra("INTENT_FLAG_OBJ", childInfo);
        intent.putExtra("INTENT_FLAG_OBJ_LIST", parentingNotification);
        activity.startActivity(intent);
    }

    /**
     * 进入添加视频
     */
    public static void startAddVideo(Activity activity, int intentFlag) {
        Intent intent = getBaseIntent(intentFlag, activity, AddVideoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入中国好孩子
     */
    public static void startChinaGoodChild(Activity activity, int intentFlag, long userId) {
        // The page address ends with the userId query parameter, e.g. userId 42 gives userId=42,
        // and the screen receives it under INTENT_FLAG_PATH.
        String path = "http://goodchild.edu-platform.example/mobile/index?userId=" + userId;
        Intent intent = getBaseIntent(intentFlag, activity, ChinaGoodChildActivity.class);
        intent.putExtra("INTENT_FLAG_PATH", path);
        activity.startActivity(intent);
    }

    /**
     * 进入手机直播
     */
    public static void startMobileBroadcast(Activity activity, int intentFlag) {
        Intent intent = getBaseIntent(intentFlag, activity, MobileBroadcastActivity.class);
        activity.startActivity(intent);
    }
}
