/*
 * Static helpers that build and launch intents for the library's screens and a few system screens.
 * Every intent carries the boolean extra INTENT_FLAG_SOURCE set to true. Screens inside the
 * library are built through createIntent, which also adds GO_BACK_ID. Helpers that use
 * startActivityForResult need an Activity caller and deliver their result to the given request
 * code. Only the wireless-settings, browser and image-picker helpers catch launch failures.
 */
package com.caldario.zuoyelib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.caldario.libs.widget.CustomToast;
import com.caldario.zuoyelib.ui.CameraActivity;
import com.caldario.zuoyelib.ui.CropImgActivity;
import com.caldario.zuoyelib.ui.HomeWorkBrowserActivity;
import com.caldario.zuoyelib.ui.InstallActivity;
import com.caldario.zuoyelib.ui.PreviewPictureActivity;
import com.caldario.zuoyelib.ui.ScanImageActivity;
import com.caldario.zuoyelib.ui.SelectPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class IntentHelper {

    /**
     * to is the explicit component started; goBackId is passed on unchanged for the target to
     * read.
     */
    public static Intent createIntent(int goBackId, Context context, Class to) {
        Intent intent = new Intent(context, to);
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        intent.putExtra("GO_BACK_ID", goBackId);
        return intent;
    }

    public static void openWirelessSettings(Context context) {
        // Failures, such as no screen handling the action, are only printed, so the call returns
        // normally.
        try {
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            intent.putExtra("INTENT_FLAG_SOURCE", true);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openInstallActivity(Context context, String updateFileName) {
        Intent intent = new Intent(context, InstallActivity.class);
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        // The extra key is the downloadDir string itself. The value is downloadDir followed
        // directly by the file name, with no separator inserted.
        intent.putExtra(AppUpdateDownloader.downloadDir, AppUpdateDownloader
                .downloadDir + updateFileName);
        context.startActivity(intent);
    }

    public static void openBrowser(Activity context, Uri uri) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.putExtra("INTENT_FLAG_SOURCE", true);
            context.startActivity(intent);
        } catch (Exception e) {
            // If no app handles the view intent, a short toast asks the user to install a browser
            // instead of the exception escaping.
            CustomToast.buildToast(context, "请安装浏览器", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * currentIndex chooses which of imageUrls is shown first; remark is sent even when
     * isShowRemark is false.
     */
    public static void openScanImage(int goBackId, Activity context, ArrayList<String> imageUrls,
                              int currentIndex, boolean isShowRemark, String remark) {
        Intent intent = createIntent(goBackId, context, ScanImageActivity.class);
        intent.putStringArrayListExtra("IMAGE_URLS", imageUrls);
        intent.putExtra("CURRENT_INDEX", currentIndex);
        intent.putExtra("REMARK", remark);
        intent.putExtra("IS_SHOWREMARK", isShowRemark);
        context.startActivity(intent);
    }

    public static void openSelectPhoto(Activity context,int requestCode,
                                       int goBackId , List<String> pathList) {
        Intent intent = createIntent(goBackId, context, SelectPhotoActivity.class);
        // pathList is cast to ArrayList, so passing another List type throws ClassCastException.
        intent.putStringArrayListExtra("path_list", (ArrayList<String>) pathList);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openPreviewPicture(int goBackId, Activity context,
                                   List<String> imageUrls,
                                   int currentIndex,
                                   int requestCode, boolean isShowRight) {
        Intent intent = createIntent(goBackId, context,
                PreviewPictureActivity.class);
        // Same ArrayList cast as in openSelectPhoto; the result comes back to requestCode.
        intent.putStringArrayListExtra("IMAGE_URLS",
                (ArrayList<String>) imageUrls);
        intent.putExtra("CURRENT_INDEX", currentIndex);
        intent.putExtra("IS_SHOWRIGHT", isShowRight);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openImagePicker(Activity context,int requestCode){
        try {
            // Opens the system picker over external-storage images; a launch failure is printed
            // and no result arrives.
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra("INTENT_FLAG_SOURCE", true);
            context.startActivityForResult(intent, requestCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void openCropImage(Activity context, int goBackId,
                                     String imgPath, int requestCode, int jumpType) {
        // The path goes under the key imagePath, and jumpType goes unchanged under
        // INTENT_FLAG_JUMP_TYPE.
        Intent intent = createIntent(goBackId, context, CropImgActivity.class);
        intent.putExtra("imagePath", imgPath);
        intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openHomeWork(Activity context, int goBackId, String url,
                                    String title, boolean isNeedJumpLogin){
        // Unlike createHomeWorkIntent, this variant sends a title and no type extra.
        Intent intent= createIntent( goBackId,context, HomeWorkBrowserActivity.class);
        intent.putExtra("INTENT_STRING_URL" ,  url);
        intent.putExtra("INTENT_STRING_TITLE", title);
        intent.putExtra("INTENT_ISNEED_JUMP_LOGIN", isNeedJumpLogin);
        context.startActivity(intent);
    }

    public static void openHomeWorkForResult(Activity context, int goBackId, String url,
                                    boolean isNeedJumpLogin, int type, int requestCode) {
        // Delegates to createHomeWorkIntent, so callers that need the bare intent and this
        // launcher get identical extras.
        context.startActivityForResult(createHomeWorkIntent(context, goBackId, url, isNeedJumpLogin, type),
                requestCode);
    }

    public static Intent createHomeWorkIntent(Activity context, int goBackId, String url,
                                              boolean isNeedJumpLogin, int type) {
        Intent intent = createIntent(goBackId, context, HomeWorkBrowserActivity.class);
        intent.putExtra("INTENT_STRING_URL", url);
        intent.putExtra("INTENT_STRING_TYPE", type);
        intent.putExtra("INTENT_ISNEED_JUMP_LOGIN", isNeedJumpLogin);
        return intent;
    }

    public static void openCamera(Activity context, int backId, int requestCode) {
        // No extras beyond the createIntent defaults; the result returns to requestCode.
        context.startActivityForResult(createIntent(backId, context, CameraActivity.class), requestCode);
    }

}
