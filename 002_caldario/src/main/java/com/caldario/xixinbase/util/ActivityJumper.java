/*
 * Builds Intents and starts screens for the rest of the app. In-app pages go through
 * getBaseIntent, which stamps INTENT_FLAG_SOURCE as true and the caller's GO_BACK_ID. System pages
 * (camera, image picker, wireless settings, browser, dialer) use implicit actions, and most of
 * them add the source flag by hand. Options reach a page only as extras under fixed string keys,
 * so renaming a key here changes what the page receives. Methods that take a requestCode start for
 * a result, which comes back to the caller's onActivityResult with that code. The class keeps no
 * state, and every method is static and independent of the others.
 */
package com.caldario.xixinbase.util;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.ui.CameraActivity;
import com.caldario.xixinbase.ui.CWSeeImageActivity;
import com.caldario.xixinbase.ui.CropImgActivity;
import com.caldario.xixinbase.ui.DownLoadActivity;
import com.caldario.xixinbase.ui.InstallActivity;
import com.caldario.xixinbase.ui.ScanImageActivity;
import com.caldario.xixinbase.ui.SelectPhotoActivity;
import com.caldario.xixinbase.ui.VideoRecordActivity;
import com.caldario.xixinbase.ui.XixinBrowserActivity;

import java.io.File;
import java.util.ArrayList;

public class ActivityJumper {

	/**
	 * Extra key set to true on every intent built here except the system camera one.
	 */
	public static final String INTENT_FLAG_SOURCE = "INTENT_FLAG_SOURCE";
	/**
	 * Extra key carrying the caller-supplied id; only getBaseIntent and jumpToSystemAlbum set it.
	 */
	public static final String GO_BACK_ID = "GO_BACK_ID";

	/**
	 * Explicit intent for cls carrying both marker extras; every in-app jump except jumpToInstall
	 * starts from it and then adds its own extras.
	 */
	public static Intent getBaseIntent(int id, Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.putExtra(INTENT_FLAG_SOURCE, true);
		intent.putExtra(GO_BACK_ID, id);
		return intent;
	}

	public static void jumpToDownLoad(Activity activity, int id,
			int requestCode, DownLoadDetailInfo downLoadinfo, boolean parseType) {

		Intent intent = ActivityJumper.getBaseIntent(id, activity, DownLoadActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("INTENT_FLAG_TYPE", parseType);
		// The bundle, including the parse-type flag, is attached only when the info is non-null,
		// so with null info the page gets neither extra.
		if (downLoadinfo != null) {
			bundle.putSerializable("INTENT_FLAG_OBJ", downLoadinfo);
			intent.putExtras(bundle);
		}
		// -1 means no result is wanted: -1 starts the page plainly, while 7 starts it for a result
		// delivered with request code 7.
		if (requestCode == -1) {
			activity.startActivity(intent);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}

	}

	/**
	 * 
	 * @see 跳转到我的二维码页
	 * @param activity
	 * @param id
	 * @param cls
	 * @param userInfo
	 */
	public static void jumpToMyQR(Activity activity, int id, Class<?> cls,
			UserInfo userInfo) {
		// The target class comes from the caller, and the user info travels as a Serializable
		// inside the bundle.
		Intent intent = getBaseIntent(id, activity, cls);
		Bundle bundle = new Bundle();
		bundle.putSerializable("INTENT_FLAG_USER_INFO", userInfo);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * @see 跳转到查看大图的页面
	 * @param activity
	 * @param id
	 * @param photos
	 * @param currentIndex
	 * @param actionID
	 * @param type
	 * @param requestCode
	 */
	public static void jumpToScanImage(Activity activity, int id,
			ArrayList<String> photos, int currentIndex, int actionID, int type,
			int requestCode) {
		Intent intent = getBaseIntent(id, activity, ScanImageActivity.class);
		// The list and CURRENT_INDEX are passed unchecked, so the index is not bounded against the
		// list size here.
		intent.putExtra("IMAGE_URLS", photos);
		intent.putExtra("INTENT_FLAG_ACTION", actionID);
		intent.putExtra("INTENT_FLAG_TYPE", type);
		intent.putExtra("CURRENT_INDEX", currentIndex);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 
	 * @see 扫描本地图片
	 * @param activity
	 * @param id
	 * @param paths
	 * @param currentIndex
	 * @param actionID
	 * @param type
	 * @param requestCode
	 */
	public static void jumpToScanImage(Activity activity, int id,
			String[] paths, int currentIndex, int actionID, int type,
			int requestCode) {
		// Copies the array into an ArrayList in order, so the page gets the same IMAGE_URLS type
		// as the other overload; an empty array gives an empty list, and a null array throws
		// before any intent is built.
		ArrayList<String> photos = new ArrayList<String>();
		for (int i = 0; i < paths.length; i++) {
			photos.add(paths[i]);
		}
		Intent intent = getBaseIntent(id, activity, ScanImageActivity.class);
		intent.putExtra("IMAGE_URLS", photos);
		intent.putExtra("INTENT_FLAG_ACTION", actionID);
		intent.putExtra("INTENT_FLAG_TYPE", type);
		intent.putExtra("CURRENT_INDEX", currentIndex);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 
	 * @see 查看本地相册
	 * @param activity
	 * @param id
	 * @param requestCode
	 */
	public static void jumpToScanImageOpenGraff(Activity activity, int id,
			int requestCode) {
		Intent intent = getBaseIntent(id, activity, ScanImageActivity.class);
		// Same as calling jumpToScanImageWithJumpCode with a jump code of 2.
		intent.putExtra("JUMP_CODE", 2);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 
	 * @see 打开摄像头
	 * @param activity
	 * @param id
	 * @param requestCode
	 */
	public static void jumpToScanImageOpenCamera(Activity activity, int id,
			int requestCode) {
		Intent intent = getBaseIntent(id, activity, ScanImageActivity.class);
		// Same as calling jumpToScanImageWithJumpCode with a jump code of 1.
		intent.putExtra("JUMP_CODE", 1);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * @see ScanImg 页面复用跳转
	 * @param activity
	 * @param id
	 * @param jumpCode
	 *            1==打开摄像头
	 * @param requestCode
	 */
	public static void jumpToScanImageWithJumpCode(Activity activity, int id,
			int jumpCode, int requestCode) {
		Intent intent = getBaseIntent(id, activity, ScanImageActivity.class);
		// The code is forwarded unchecked; 1 and 2 reproduce jumpToScanImageOpenCamera and
		// jumpToScanImageOpenGraff.
		intent.putExtra("JUMP_CODE", jumpCode);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * @see 跳转到系统相机
	 * @param activity
	 * @param tempFile
	 * @param requestCode
	 */
	public static void jumpToSystemCamera(Activity activity, File tempFile,
			int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			// Only BaseActivity callers get setValideSource(false); other activities skip this
			// step.
			if (activity instanceof BaseActivity) {
				((BaseActivity) activity).setValideSource(false);
			}
			// With EXTRA_OUTPUT the camera writes the photo to this file URI instead of returning
			// a thumbnail; anything thrown while preparing is printed, and the camera still
			// starts, possibly without this extra.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This call sits outside the try, so a failure to launch propagates to the caller.
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * @see 跳转到选择图片的界面
	 * @param activity
	 * @param requestCode
	 * @param id
	 * @param path
	 */
	public static void jumpToAlbum(Activity activity, int requestCode, int id,
			ArrayList<String> path) {
		Intent intent = getBaseIntent(id, activity, SelectPhotoActivity.class);
		// Passes the caller's list under path_list; unlike the overload below, is_seletor_head_img
		// is not set.
		intent.putStringArrayListExtra("path_list", path);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * @see 跳转到选择图片的界面
	 * @param activity
	 * @param requestCode
	 * @param id
	 */
	public static void jumpToAlbum(Activity activity, int requestCode, int id) {
		Intent intent = getBaseIntent(id, activity, SelectPhotoActivity.class);
		// Sets only the is_seletor_head_img flag and passes no path list.
		intent.putExtra("is_seletor_head_img", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * @see 跳转到系统相册界面
	 * @param activity
	 * @param requestCode
	 */
	public static void jumpToSysAlbum(Activity activity, int requestCode) {
		Intent intent = null;
		try {
			// Implicit pick from external image storage. Unlike jumpToSystemAlbum, no GO_BACK_ID
			// is added, and a launch failure is printed instead of thrown.
			intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra(INTENT_FLAG_SOURCE, true);
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开图片
	 * 
	 * @param activity
	 * @param path
	 */
	public static void jumpToCwSeeImage(Activity activity, int id, String path) {
		Intent intent = getBaseIntent(id, activity, CWSeeImageActivity.class);
		intent.putExtra("path", path);
		// The page is started without a result, with the menu flag off and INTENT_FLAG_HEAD_IV set
		// to 1.
		intent.putExtra("INTENT_FLAG_SHOW_MENU", false);
		intent.putExtra("INTENT_FLAG_HEAD_IV", 1);
		activity.startActivity(intent);
	}

	/**
	 * @see hybrid 跳转
	 * @param activity
	 * @param id
	 * @param url
	 * @param title
	 * @param thumbnail
	 * @param isShare
	 */
	public static void jumpToBrowser(Activity activity, int id, String url,
			String title, String thumbnail, boolean isShare) {
		Intent intent = getBaseIntent(id, activity, XixinBrowserActivity.class);
		intent.putExtra("INTENT_STRING_URL", url);
		intent.putExtra("INTENT_STRING_TITLE", title);
		intent.putExtra("INTENT_STRING_THUMBNAIL", thumbnail);
		// isShare travels under the INTENET_BOOLEAN_IS_MORE key exactly as written.
		intent.putExtra("INTENET_BOOLEAN_IS_MORE", isShare);
		activity.startActivity(intent);
	}

	public static void jumpToBrowser(Activity activity, int id, String url,
			String title, String thumbnail) {
		// Defaults isShare to true.
		jumpToBrowser(activity, id, url, title, thumbnail, true);
	}

	/**
	 * @see 跳转到网络设置页面
	 */
	public static void jumpToWifiSetting(Context context) {
		try {
			// Opens the system wireless settings; a failure to start is printed rather than
			// thrown.
			Intent setWifiIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			setWifiIntent.putExtra(INTENT_FLAG_SOURCE, true);
			context.startActivity(setWifiIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see 跳转到系统相册界面
	 * @param activity
	 * @param id
	 * @param requestCode
	 */
	public static void jumpToSystemAlbum(Activity activity, int id,
			int requestCode) {
		Intent intent = null;
		try {
			intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra(INTENT_FLAG_SOURCE, true);
			// Same pick as jumpToSysAlbum, plus the caller's GO_BACK_ID.
			intent.putExtra(GO_BACK_ID, id);
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void jumpToSysBrowser(Activity activity, Uri uri) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.putExtra(INTENT_FLAG_SOURCE, true);
			activity.startActivity(intent);
		} catch (Exception e) {
			// Any failure, such as no app handling the URI, shows a short toast asking the user to
			// install a browser.
			ToastUtil.makeText(activity, "请安装浏览器", Toast.LENGTH_SHORT, true).show();
		}
	}

	public static void jumpToInstall(Context context, String url) {
		Intent intent = new Intent(context, InstallActivity.class);
		intent.putExtra(INTENT_FLAG_SOURCE, true);
		// The extra's key is IntentKeys.PATH_PREFIX, and its value is that same prefix followed by
		// url, so url "a.apk" gives PATH_PREFIX + "a.apk".
		intent.putExtra(IntentKeys.PATH_PREFIX, IntentKeys.PATH_PREFIX + url);
		context.startActivity(intent);
	}

	/**
	 * 
	 * @see 跳转到拨号
	 * @param activity
	 * @param mobile
	 *            电话号码，不带 tel: 前缀时自动补上
	 */
	public static void jumpToDialing(Activity activity, String mobile) {
		try {
			// ACTION_CALL places the call directly rather than opening the dialer, and it needs
			// the call permission. Any exception, including one from a null number, is printed and
			// no call starts.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.putExtra(INTENT_FLAG_SOURCE, true);
			// For example, "12345" becomes "tel:12345", while "tel:12345" is kept unchanged.
			if (!mobile.startsWith("tel:")) {
				mobile = "tel:" + mobile;
			}
			intent.setData(Uri.parse(mobile));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see 跳转到视频录制页面
	 * @param activity
	 * @param id
	 */
	public static void jumpToVideoRecord(Activity activity, int id) {
		// Started without a result and with no extras beyond the base ones.
		Intent intent = getBaseIntent(id, activity, VideoRecordActivity.class);

		activity.startActivity(intent);
	}

	/**
	 * @see 裁剪图片
	 * @param activity
	 * @param id
	 * @param requestCode
	 */
	public static void cropImage(Activity activity, int id, String path,
			int requestCode) {
		// All three overloads pass imagePath. This one adds nothing else, the next adds a jump
		// type, and the last adds a target crop width and height.
		Intent intent = getBaseIntent(id, activity, CropImgActivity.class);
		intent.putExtra("imagePath", path);
		activity.startActivityForResult(intent,requestCode);
	}

	public static void cropImage(Activity activity, int id, String path,
			int requestCode, int jumpType) {
		Intent intent = getBaseIntent(id, activity, CropImgActivity.class);
		intent.putExtra("imagePath", path);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE",jumpType);
		activity.startActivityForResult(intent,requestCode);
	}
	
	public static void cropImage(Activity activity, int id, String path,
			int requestCode, int cropWidth, int cropHeight) {
		Intent intent = getBaseIntent(id, activity, CropImgActivity.class);
		intent.putExtra("imagePath", path);
		intent.putExtra("cropWidth", cropWidth);
		intent.putExtra("cropHeight", cropHeight);
		activity.startActivityForResult(intent,requestCode);
	}

	public static View jumpToChildStartDiscussion(Activity father, Class<?> activity, LocalActivityManager localActivityManager, String key) {
		// Always uses StringIds.go_back as the id. It then starts the activity inside the
		// LocalActivityManager under key and returns its window's root view, so the caller can
		// embed it in its own layout.
		Intent editMyLocaIntent = ActivityJumper.getBaseIntent(StringIds.go_back, father, activity);
		return localActivityManager.startActivity(key, editMyLocaIntent).getDecorView();
	}


	/** Opens the app's camera; the picture's path comes back under "PAHT_FLAG_PATH". */
	public static void jumpToCamera(Activity activity, int id, int requestCode) {
		// No extras are added beyond the base ones.
		Intent intent = getBaseIntent(id, activity, CameraActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Plays a video (VideoPlayActivity: FLAG_PATH_URL, FLAG_PATH_PATH, FLAG_VIDEO_DURATION,
	 * FLAG_IS_SELF); type and requestCode are kept as extras / the request.
	 */
	public static void jumpToPlayVideo(Activity activity, int id, String url, String path, int type,
			long duration, int requestCode, boolean isSelf) {
		// type shares the INTENT_FLAG_TYPE key used by the download and image-scan jumps.
		Intent intent = getBaseIntent(id, activity, com.caldario.xixin.ui.VideoPlayActivity.class);
		intent.putExtra("FLAG_PATH_URL", url);
		intent.putExtra("FLAG_PATH_PATH", path);
		intent.putExtra("FLAG_VIDEO_DURATION", duration);
		intent.putExtra("FLAG_IS_SELF", isSelf);
		intent.putExtra("INTENT_FLAG_TYPE", type);
		activity.startActivityForResult(intent, requestCode);
	}
}
