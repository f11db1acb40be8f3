/*
 * Builds Intents for the app's screens and starts them, with one static entry point per
 * destination and argument set. Most methods get a base Intent from the inherited getBaseIntent,
 * add screen-specific extras under fixed string keys, and then call startActivity or
 * startActivityForResult. Login and some main-screen jumps may use a class returned by
 * XiXinApplication.getClassByName, falling back to the built-in activity.
 * setChildActivityAndLowerRootView instead works on activities already recorded by
 * ActivityInfoManager: it switches the MainActivity tab and hands the matching tab activity to the
 * caller. The class has no fields, so no state is kept between calls.
 */
package com.caldario.xixin.util;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.ui.LaterActivity;
import com.caldario.xixin.modules.chat.ui.MobileBroadCastDetailActivity;
import com.caldario.xixin.modules.desk.ui.P1PActivityImp;
import com.caldario.xixin.modules.desk.ui.StudyDeskActivity;
import com.caldario.xixin.modules.friendcircle.ui.FindActivity;
import com.caldario.xixin.modules.relation.ui.AddressBookActivity;
import com.caldario.xixin.modules.settings.ui.MeActivity;
import com.caldario.xixin.modules.tools.recharge.ui.RechargeCenterActivity;
import com.caldario.xixin.ui.GuideActivity;
import com.caldario.xixin.ui.LoginActivity;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixin.ui.RegisterUserActivity;
import com.caldario.xixin.ui.SearchResultActivity;
import com.caldario.xixin.ui.SelectFriendActivity;
import com.caldario.xixin.ui.VideoPlayActivity;
import com.caldario.xixin.ui.XixinShareBrowserActivity;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.bean.QRInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.ui.XixinBrowserActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.ActivityRecord;

import java.io.Serializable;
import java.util.List;

/**
 * getBaseIntent comes from ActivityJumper. Its first argument receives the caller's goBackId or
 * id, or 0 where the caller has none.
 */
public class XiXinJumpActivityManager extends ActivityJumper {

	public static void mainActSwitchView(Intent intent, int id) {
	}

	/**
	 * Plain login jump: isMessage is false, so no new-task flag is added.
	 */
	public static void jumpToLogin(Context ctx) {
		jumpToLogin(ctx, false);
	}

	/**
	 * Only an Activity context can supply an override class from getClassByName. For other
	 * contexts, or when the lookup returns null, LoginActivity is started. isMessage is also sent
	 * as INTENT_FLAG_JUMP_TYPE.
	 */
	public static void jumpToLogin(Context ctx, boolean isMessage) {
		Class<?> cls = null;
		if (ctx instanceof Activity) {
			cls = ((XiXinApplication) ((Activity) ctx).getApplication())
					.getClassByName("APP_EXTEND_CLASS_SOURCE_LoginActivity");
		}

		if (cls == null) {
			cls = LoginActivity.class;
		}

		Intent intent = getBaseIntent(0, ctx, cls);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", isMessage);
		// FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context such as a
		// service, where Android otherwise throws.
		if (isMessage) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	/**
	 * Opens the main screen with the relation tab id sent as CHECKED_ID.
	 */
	public static void jumpToLater(Activity activity) {
		jumpToMain(activity, R.id.relation, true);
	}

	public static void jumpToMain(Activity activity, int id, boolean cleartop) {
		// The cast assumes the Application is a XiXinApplication; if the lookup returns null,
		// MainActivity is used.
		Class<?> cls = ((XiXinApplication) activity.getApplication()).getClassByName("APP_EXTEND_CLASS_SOURCE_MainActivity");
		if (cls == null) {
			cls = MainActivity.class;
		}

		Intent intent;
		intent = getBaseIntent(0, activity, cls);
		intent.putExtra("CHECKED_ID", id);
		// Recorded activities are cleared through ActivityInfoManager before the main screen is
		// started.
		ActivityInfoManager.getInstance().clearActivities(activity);
		activity.startActivity(intent);
	}

	public static void jumpToRegisterUser(Activity activity, int requestCode, int goBackId) {
		Intent intent = getBaseIntent(goBackId, activity, RegisterUserActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void jumpToRule(Activity activity, int goBackId) {
		Intent intent = getBaseIntent(goBackId, activity, XixinBrowserActivity.class);
		// Shows the bundled asset page rule.html in XixinBrowserActivity, with the server string
		// as the title and the more flag off.
		intent.putExtra("INTENT_STRING_URL", "file:///android_asset/rule.html");
		intent.putExtra("INTENT_STRING_TITLE", activity.getString(R.string.server));
		intent.putExtra("INTENET_BOOLEAN_IS_MORE", false);
		activity.startActivity(intent);
	}

	public static void jumpToMain(Activity activity, Uri appRecommendUri) {
		Class<?> cls = ((XiXinApplication) activity.getApplication()).getClassByName("APP_EXTEND_CLASS_SOURCE_MainActivity");
		if (cls == null) {
			cls = MainActivity.class;
		}
		Intent intent = getBaseIntent(0, activity, cls);
		// REORDER_TO_FRONT brings an existing main-screen instance in the task forward instead of
		// stacking a new one. The Uri travels as the Intent data.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		Logger.debug("ssss", "jump= " + appRecommendUri);
		intent.setData(appRecommendUri);
		activity.startActivity(intent);
	}

	public static void jumpToMain(Activity activity, Uri uri, QRInfo qrInfo) {
		Class<?> cls = ((XiXinApplication) activity.getApplication()).getClassByName("APP_EXTEND_CLASS_SOURCE_MainActivity");
		if (cls == null) {
			cls = MainActivity.class;
		}
		Intent intent = getBaseIntent(0, activity, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		Logger.debug("ssss", "jump= " + uri);
		intent.setData(uri);
		// Same as the Uri overload above, plus the QRInfo under INTENT_FLAG_OBJ.
		intent.putExtra("INTENT_FLAG_OBJ", qrInfo);
		activity.startActivity(intent);
	}

	/**
	 * Unlike the other Uri jumps, this one always targets MainActivity without the getClassByName
	 * lookup.
	 */
	public static void jumpToMain(Activity activity, Uri uri, int cardid) {
		Intent intent = getBaseIntent(0, activity, MainActivity.class);
		intent.setData(uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("CARD_ID", cardid);
		activity.startActivity(intent);
	}

	/**
	 * For callers without an Activity, such as a service, hence FLAG_ACTIVITY_NEW_TASK. The target
	 * is always MainActivity.
	 */
	public static void jumpToMainWithService(Context ctx) {
		Intent intent = getBaseIntent(0, ctx, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * Starts the guide screen for a result under the given request code; the overload below starts
	 * it without one.
	 */
	public static void jumpToGuide(Activity activity, int REQUEST) {
		Intent intent = getBaseIntent(0, activity, GuideActivity.class);
		activity.startActivityForResult(intent, REQUEST);
	}

	public static void jumpToGuide(Activity activity) {
		Intent intent = getBaseIntent(0, activity, GuideActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * jumpType is written twice, under INTENT_FLAG_JUMP_TYPE and under p1p_send, while pathType
	 * goes under p1p_type.
	 */
	public static void jumpToP1P(Activity activity, int id, String path, int pathType, int jumpType, int request) {
		Intent intent = getBaseIntent(id, activity, P1PActivityImp.class);
		intent.putExtra("p1p_path", path);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
		intent.putExtra("p1p_type", pathType);
		intent.putExtra("p1p_send", jumpType);
		activity.startActivityForResult(intent, request);
	}

	/**
	 * Lighter P1P entries: this one sends the path only, the next sends no extras, and neither
	 * waits for a result.
	 */
	public static void jumpToP1P(Activity activity, int id, String path) {
		Intent intent = getBaseIntent(id, activity, P1PActivityImp.class);
		intent.putExtra("p1p_path", path);
		activity.startActivity(intent);
	}

	public static void jumpToP1P(Activity activity, int id) {
		Intent intent = getBaseIntent(id, activity, P1PActivityImp.class);
		activity.startActivity(intent);
	}

	/**
	 * Every SelectFriend jump sends jumpType under INTENT_FLAG_JUMP_TYPE, and the overloads differ
	 * only in the other extras. All but the Context overload wait for a result.
	 */
	public static void jumpToSelectFriend(Activity activity, int id, int requestCode, int jumpType) {
		Intent intent = getBaseIntent(id, activity, SelectFriendActivity.class);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void jumpToSelectFriend(Activity activity, int goBackId, int requestCode, int jumpType, String content, int opathType, long duration) {
		Intent intent = getBaseIntent(goBackId, activity, SelectFriendActivity.class);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
		intent.putExtra("INTENT_FLAG_CONTENT", content);
		intent.putExtra("INTENT_FLAG_PATH_DURATION", duration);
		intent.putExtra("INTENT_FLAG_PATH_TYPE", opathType);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void jumpToSelectFriend(Activity activity, int goBackId, int jumpType, List<MsgContent> list, int reqCode) {
		Intent intent = getBaseIntent(goBackId, activity, SelectFriendActivity.class);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
		// The cast selects putExtra's Serializable overload; a List implementation that is not
		// Serializable throws ClassCastException here.
		intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) list);
		activity.startActivityForResult(intent, reqCode);
	}

	public static void jumpToSelectFriend(Activity activity, int goBackId, int jumpType, List<MsgContent> list, int reqCode, int user_id, int msgType) {
		Intent intent = getBaseIntent(goBackId, activity, SelectFriendActivity.class);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
		intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) list);
		// Adds the user id and the message type to the list variant above.
		intent.putExtra("user_id", user_id);
		intent.putExtra("INTENT_FLAG_TYPE", msgType);
		activity.startActivityForResult(intent, reqCode);
	}

	/**
	 * This overload passes obj unchanged, while the overloads below first clear its download and
	 * message callbacks.
	 */
	public static void jumpToSelectFriend(Activity activity, int goBackId, int requestCode, int jumpType, String content, int opathType, long duration, MessageData obj) {
		Intent intent = getBaseIntent(goBackId, activity, SelectFriendActivity.class);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
		intent.putExtra("INTENT_FLAG_CONTENT", content);
		intent.putExtra("INTENT_FLAG_PATH_DURATION", duration);
		intent.putExtra("INTENT_FLAG_PATH_TYPE", opathType);
		intent.putExtra("INTENT_FLAG_OBJ", obj);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void jumpToSelectFriend(Activity activity, int goBackId, int requestCode, int jumpType, String content, int opathType, MessageData obj) {

		// The callbacks are cleared on the caller's own MessageData object, so they stay null
		// after the screen starts.
		if (null != obj) {
			obj.setDownloadCallback(null);
			obj.setmMsgCallback(null);
		}

		Intent intent = getBaseIntent(goBackId, activity, SelectFriendActivity.class);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
		intent.putExtra("INTENT_FLAG_CONTENT", content);
		intent.putExtra("INTENT_FLAG_OBJ", obj);
		intent.putExtra("INTENT_FLAG_PATH_TYPE", opathType);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void jumpToSelectFriend(Activity activity, int goBackId, int requestCode, int jumpType, String content, int opathType, MessageData obj,
			int user_id, int msgType) {

		if (null != obj) {
			obj.setDownloadCallback(null);
			obj.setmMsgCallback(null);
		}

		Intent intent = getBaseIntent(goBackId, activity, SelectFriendActivity.class);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
		intent.putExtra("INTENT_FLAG_CONTENT", content);
		intent.putExtra("INTENT_FLAG_OBJ", obj);
		intent.putExtra("INTENT_FLAG_PATH_TYPE", opathType);
		intent.putExtra("user_id", user_id);
		intent.putExtra("INTENT_FLAG_TYPE", msgType);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Context variant: it marks INTENT_FLAG_CONTENT_FROM as true and adds FLAG_ACTIVITY_NEW_TASK
	 * so a non-Activity context can start it. No result comes back.
	 */
	public static void jumpToSelectFriend(Context ctx, int goBackId, int jumpType, String content, int opathType, MessageData obj) {

		if (null != obj) {
			obj.setDownloadCallback(null);
			obj.setmMsgCallback(null);
		}

		Intent intent = getBaseIntent(goBackId, ctx, SelectFriendActivity.class);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
		intent.putExtra("INTENT_FLAG_CONTENT", content);
		intent.putExtra("INTENT_FLAG_OBJ", obj);
		intent.putExtra("INTENT_FLAG_PATH_TYPE", opathType);
		intent.putExtra("INTENT_FLAG_CONTENT_FROM", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	public static void jumpShareBrowser(Activity activity, int id, ArticlesInfo articlesInfo, boolean isMore) {
		Intent intent = getBaseIntent(id, activity, XixinShareBrowserActivity.class);
		intent.putExtra("article", articlesInfo);
		intent.putExtra("INTENET_BOOLEAN_IS_MORE", isMore);
		activity.startActivity(intent);
	}

	/**
	 * isMore defaults to true.
	 */
	public static void jumpShareBrowser(Activity activity, int id, ArticlesInfo articlesInfo) {
		jumpShareBrowser(activity, id, articlesInfo, true);
	}

	/**
	 * Uses the caller's Intent as given. req is stored as GO_BACK_ID, while the request code is
	 * fixed at 5.
	 */
	public static void jumpToBrowserPaiYiPai(Activity activity, Intent intent, int req) {
		intent.putExtra("INTENT_FLAG_SOURCE", true);
		intent.putExtra("GO_BACK_ID", req);
		activity.startActivityForResult(intent, 5);
	}

	public static void jumpToRechargeCenter(Activity activity, int goBackId, int req) {
		Intent intent = getBaseIntent(goBackId, activity, RechargeCenterActivity.class);
		activity.startActivityForResult(intent, req);
	}

	public static void jumpToMobileBroadCastDetail(Activity activity, int goBackId, MessageData msg) {
		Intent intent = getBaseIntent(goBackId, activity, MobileBroadCastDetailActivity.class);
		intent.putExtra("INTENT_FLAG_OBJ", msg);
		activity.startActivity(intent);
	}

	/**
	 * 设置下级activity 并且更换子Activity
	 * 
	 * @param fromActivity
	 * @param id
	 */
	public static void setChildActivityAndLowerRootView(Activity fromActivity, int id) {
		// Finds the recorded StudyDeskActivity, takes its parent as the MainActivity tab host,
		// then selects and opens the tab with this id. It then picks the recorded activity for
		// that tab and hands it to fromActivity.setLowerRootView. The tab mapping is: later to
		// StudyDeskActivity, relation to LaterActivity, patByPat to AddressBookActivity, more to
		// FindActivity, sysSet to MeActivity.
		try {
			Log.i("info", "setChildActivityAndLowerRootView1");
			ActivityRecord activityRecord = ActivityInfoManager.getInstance().getRecord(StudyDeskActivity.class.getName(), null);
			StudyDeskActivity studyDeskActivity = (StudyDeskActivity) activityRecord.getActivity();
			Log.i("info", "setChildActivityAndLowerRootView2");
			// getParent returns the activity that embeds this one, so the cast requires
			// StudyDeskActivity to be hosted inside MainActivity.
			MainActivity group = (MainActivity) studyDeskActivity.getParent();
			group.selected(id);
			group.jumpActivityById(id);
			Log.i("info", "setChildActivityAndLowerRootView3");
			Activity tabActivity = null;
			// An id outside these five cases leaves tabActivity null, and null is still passed to
			// setLowerRootView.
			switch (id) {
			case R.id.later:
				ActivityRecord laterActivityRecord = ActivityInfoManager.getInstance().getRecord(StudyDeskActivity.class.getName(), null);
				tabActivity = laterActivityRecord.getActivity();
				break;
			case R.id.relation:
				// The relation tab first looks for a LaterActivity record keyed by the
				// address_book_subscribeNo string, then falls back to the record with a null key.
				String laterActivityId = fromActivity.getString(R.string.address_book_subscribeNo);
				ActivityRecord LaterActivityRecord = ActivityInfoManager.getInstance().getRecord(LaterActivity.class.getName(), laterActivityId);
				if (LaterActivityRecord == null) {
					LaterActivityRecord = ActivityInfoManager.getInstance().getRecord(LaterActivity.class.getName(), null);
				}
				tabActivity = LaterActivityRecord.getActivity();
				break;
			case R.id.patByPat:
				ActivityRecord addressBookActivityReRecord = ActivityInfoManager.getInstance().getRecord(AddressBookActivity.class.getName(), null);
				tabActivity = addressBookActivityReRecord.getActivity();
				break;
			case R.id.more:
				ActivityRecord findActivityRecord = ActivityInfoManager.getInstance().getRecord(FindActivity.class.getName(), null);
				tabActivity = findActivityRecord.getActivity();
				break;
			case R.id.sysSet:
				ActivityRecord settingsActivityRecord = ActivityInfoManager.getInstance().getRecord(MeActivity.class.getName(), null);
				tabActivity = settingsActivityRecord.getActivity();
				break;
			}
			Log.i("info", "setChildActivityAndLowerRootView4");
			((BaseActivity) fromActivity).setLowerRootView(tabActivity);
			Log.i("info", "setChildActivityAndLowerRootView5");
		} catch (Exception e) {
			// Any failure here, such as a missing record giving a NullPointerException or a wrong
			// cast, ends the method. Steps already done, like the tab switch, stay in effect.
			System.out.print("");
		}
	}

	/**
	 * Starts the video player for a result, sending url, local path, duration, jump tag and isSelf
	 * under the FLAG_ keys.
	 */
	public static void jumpToPlayVideo(Activity activity, int goBackId, String url, String path, int jumpTag, long duration, int requestCode, boolean isSelf) {
		Intent intent = getBaseIntent(goBackId, activity, VideoPlayActivity.class);
		intent.putExtra("FLAG_PATH_URL", url);
		intent.putExtra("FLAG_PATH_PATH", path);
		intent.putExtra("FLAG_VIDEO_DURATION", duration);
		intent.putExtra("FLAG_JUMP_TYPE", jumpTag);
		intent.putExtra("FLAG_IS_SELF", isSelf);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Plays a saved favorite: its file path and getFileSize value fill the path and duration
	 * extras, and the jump type is fixed at 1.
	 */
	public static void jumpToPlayVideo(Activity activity, int requestCode, Favorite favorite) {
		Intent intent = getBaseIntent(requestCode, activity, VideoPlayActivity.class);
		intent.putExtra("FLAG_PATH_PATH", favorite.getFilePath());
		intent.putExtra("FLAG_JUMP_TYPE", 1);
		intent.putExtra("FLAG_VIDEO_DURATION", favorite.getFileSize());
		activity.startActivity(intent);
	}

	/**
	 * 通讯录
	 * @param activity
	 * @param goBackId
	 * @param jumpType
	 */
	public static void addressBookJumpToSearchResult(Activity activity, int goBackId, int jumpType) {
		// The SearchResult entries differ only in the jump_from tag and a few ids; the addressBook
		// entry also sends jump_Type.
		Intent intent = getBaseIntent(goBackId, activity, SearchResultActivity.class);
		intent.putExtra("jump_from", "addressBook");
		intent.putExtra("jump_Type", jumpType);
		activity.startActivity(intent);
	}

	public static void laterJumpToSearchResult(Activity activity, int goBackId) {
		Intent intent = getBaseIntent(goBackId, activity, SearchResultActivity.class);
		intent.putExtra("jump_from", "later");
		activity.startActivity(intent);
	}

	public static void addGroupJumpToSearchResult(Activity activity, int goBackId) {
		Intent intent = getBaseIntent(goBackId, activity, SearchResultActivity.class);
		intent.putExtra("jump_from", "addGroup");
		activity.startActivity(intent);
	}

	public static void addPublicAccountJumpToSearchResult(Activity activity, int goBackId) {
		Intent intent = getBaseIntent(goBackId, activity, SearchResultActivity.class);
		intent.putExtra("jump_from", "addPublicAccount");
		activity.startActivity(intent);
	}

	public static View startDiscussionJumpToSearchResult(Activity activity, Class<?> cls, LocalActivityManager activityManager, String reverse,
			long classId, int qunType) {
		// Runs cls inside the caller's LocalActivityManager under the id in reverse, with
		// R.string.go_back as the go-back id. It returns the new window's decor view so the caller
		// can embed it; activity is used only to build the Intent.
		Intent intent = getBaseIntent(R.string.go_back, activity, cls);
		intent.putExtra("jump_from", "startDiscussionGroup");
		intent.putExtra("class_id", classId);
		intent.putExtra("qun_type", qunType);
		Window window = activityManager.startActivity(reverse, intent);
		return window.getDecorView();
	}

	/**
	 * Group member search: class_id, qun_type and jump_Type are sent alongside jump_from set to
	 * groupMember.
	 */
	public static void groupMemberJumpToSearchResult(Activity activity, int goBackId, long classId, int qunType, int jumpType) {
		Intent intent = getBaseIntent(goBackId, activity, SearchResultActivity.class);
		intent.putExtra("jump_from", "groupMember");
		intent.putExtra("class_id", classId);
		intent.putExtra("qun_type", qunType);
		intent.putExtra("jump_Type", jumpType);
		activity.startActivity(intent);
	}
}
