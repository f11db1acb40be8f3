/*
 * Static navigation helpers for the friend-circle and class-circle screens. Each method gets a
 * base intent from the inherited getBaseIntent, passing the caller's ret value and the target
 * activity class, then adds screen-specific extras under string keys and starts the activity.
 * Methods that take an Activity can use startActivityForResult with a request code. The publish
 * helpers take a plain Context, start without a result and choose the target screen from a
 * CircleType. Each receiving screen must read the same extra keys written here.
 */
package com.caldario.xixin.modules.friendcircle.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.before.ClassCircleActivity;
import com.caldario.xixin.modules.friendcircle.before.HotTopicActivity;
import com.caldario.xixin.modules.friendcircle.before.ShuoShuoCommentActivity;
import com.caldario.xixin.modules.friendcircle.before.WriteShuoShuoActivity;
import com.caldario.xixin.modules.friendcircle.ui.AndMeRelatedActivity;
import com.caldario.xixin.modules.friendcircle.ui.FCNewMessageActivity;
import com.caldario.xixin.modules.friendcircle.ui.FCPublicActivity;
import com.caldario.xixin.modules.friendcircle.ui.FCommentDetailsActivity;
import com.caldario.xixin.modules.friendcircle.ui.FcPicDetailActivity;
import com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivity;
import com.caldario.xixin.modules.friendcircle.ui.PersonalHomepageActivity;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.ui.ScanImageActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ActivityJumper;

import java.util.ArrayList;

public class FriendCircleJumpManager extends ActivityJumper
{

	/**
	 * Starts the class-circle editor for a result, with json under INTENT_FLAG_NAME and type under
	 * INTENT_FLAG_TYPE; index becomes the request code that comes back in onActivityResult.
	 */
	public static void jumpToWriteShuoShuo(Activity activity, int ret, String json, int type, int index)
	{
		Intent intent = getBaseIntent(ret, activity, WriteShuoShuoActivity.class);
		intent.putExtra("INTENT_FLAG_NAME", json);
		intent.putExtra("INTENT_FLAG_TYPE", type);
		activity.startActivityForResult(intent, index);
	}

	/**
	 * Same as the overload above, but writes no INTENT_FLAG_TYPE extra.
	 */
	public static void jumpToWriteShuoShuo(Activity activity, int ret, String json, int index)
	{
		Intent intent = getBaseIntent(ret, activity, WriteShuoShuoActivity.class);
		intent.putExtra("INTENT_FLAG_NAME", json);
		activity.startActivityForResult(intent, index);
	}

	/**
	 * Opens the friend-circle publish screen for a result, with json under INTENT_FLAG_NAME and
	 * index as the request code.
	 */
	public static void jumpToWriteFriendCircleMsg(Activity activity, int ret, String json, int index)
	{
		Intent intent = getBaseIntent(ret, activity, FCPublicActivity.class);
		intent.putExtra("INTENT_FLAG_NAME", json);
		activity.startActivityForResult(intent, index);
		
	}

	/**
	 * Here json goes under INTENT_FLAG_CONTEST_DETAIL rather than INTENT_FLAG_NAME, object under
	 * INTENT_FLAG_TYPE and type under shuoshuo_content_type; index is the request code.
	 */
	public static void jumpToWriteShuoShuo(Activity activity, int ret, int object,String json, int index, int type)
	{
		Intent intent = getBaseIntent(ret, activity, WriteShuoShuoActivity.class);
		intent.putExtra("INTENT_FLAG_CONTEST_DETAIL", json);
		intent.putExtra("INTENT_FLAG_TYPE", object);
		intent.putExtra("shuoshuo_content_type", type);
		activity.startActivityForResult(intent, index);
	}

	/**
	 * Media variant: json carries a path under INTENT_FLAG_PATH, and size and duration are stored
	 * as long extras; it uses startActivity, so the caller gets no result back.
	 */
	public static void jumpToWriteShuoShuo(Activity activity, int ret, int object,String json, int type,long size,long duration)
	{
		Intent intent = getBaseIntent(ret, activity, WriteShuoShuoActivity.class);
		intent.putExtra("INTENT_FLAG_PATH", json);
		intent.putExtra("INTENT_FLAG_TYPE", object);
		intent.putExtra("shuoshuo_content_type", type);
		intent.putExtra("shuoshuo_media_size", size);
		intent.putExtra("shuoshuo_media_duration", duration);
		activity.startActivity(intent);
	}

	/**
	 * Extras follow argument order, not argument names: to is stored under INTENT_FLAG_TYPE, type
	 * under INTENT_FLAG_AVATAR and target under INTENT_FLAG_NAME, so keep this mapping in step
	 * with the receiver.
	 */
	public static void jumpToClassCirlce(Activity activity, int ret, int id, String to, String type, String target)
	{
		Intent intent = getBaseIntent(ret, activity, ClassCircleActivity.class);
		intent.putExtra("INTENT_FLAG_ID", id);
		intent.putExtra("INTENT_FLAG_TYPE", to);
		intent.putExtra("INTENT_FLAG_AVATAR", type);
		intent.putExtra("INTENT_FLAG_NAME", target);
		activity.startActivity(intent);
	}

	public static void jumpToFriendCircle(Activity activity, int ret)
	{
		Intent intent = getBaseIntent(ret, activity, FriendCircleActivity.class);
		// With FLAG_ACTIVITY_SINGLE_TOP, Android delivers the intent through onNewIntent to a
		// FriendCircleActivity already at the top of the task instead of stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	/**
	 * Both messages are put as intent extras, so FriendGroupMsg must be Parcelable or
	 * Serializable; request code 0 identifies this screen's result to the caller.
	 */
	public static void jumpToCommentDetail(Activity activity, int ret, FriendGroupMsg groupMsg,
			FriendGroupMsg contentMsg)
	{
		Intent intent = getBaseIntent(ret, activity, FCommentDetailsActivity.class);
		intent.putExtra("INTENT_FLAG_OBJ", groupMsg);
		intent.putExtra("INTENT_FLAG_CONTENT", contentMsg);
		activity.startActivityForResult(intent, 0);
	}

	public static void jumpToHotTopic(Activity activity, int ret)
	{
		// Uses request code 1, the same code as jumpToTopic.
		activity.startActivityForResult(getBaseIntent(ret, activity, HotTopicActivity.class), 1);
	}

	public static void jumpToAndMeRelated(Activity activity, int ret, int objects)
	{
		Intent intent = getBaseIntent(ret, activity, AndMeRelatedActivity.class);
		intent.putExtra("INTENT_FLAG_AND_ME_RELATED_COUNT", objects);
		activity.startActivity(intent);
	}

	/**
	 * Reuses ClassCircleActivity in topic mode: INTENT_FLAG_ID is fixed at -1 and json carries the
	 * topic name under INTENT_FLAG_TOPIC_NAME.
	 */
	public static void jumpToTopic(Activity activity, int ret, String json)
	{
		Intent intent = getBaseIntent(ret, activity, ClassCircleActivity.class);
		intent.putExtra("INTENT_FLAG_ID", -1);
		intent.putExtra("INTENT_FLAG_TOPIC_NAME", json);
		activity.startActivityForResult(intent, 1);
	}


	public static void jumpToComment(BaseActivity activity, int ret, int index, ShuoShuo shuo, int publicType,
			int requestCode)
	{
		Intent intent = getBaseIntent(ret, activity, ShuoShuoCommentActivity.class);
		intent.putExtra("INTENT_FLAG_TYPE", publicType);
		// The ShuoShuo is packed through a Bundle with putSerializable and merged in by putExtras,
		// next to publicType and index, which are written directly; the caller chooses
		// requestCode.
		Bundle bundle = new Bundle();
		intent.putExtra("INTENT_FLAG_LIST_INT", index);
		bundle.putSerializable("INTENT_FLAG_OBJ", shuo);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void jumpToPersonalHomePager(BaseActivity activity, int ret, final long userId){
		Intent intent = getBaseIntent(R.string.go_back, activity, PersonalHomepageActivity.class);
		intent.putExtra("user_id", userId);
		// Asks ActivityInfoManager to finish the PersonalHomepageActivity registered under its
		// class name before starting the new one; the base intent is built with R.string.go_back
		// in place of ret.
		ActivityInfoManager.getInstance().finishActivity(PersonalHomepageActivity.class.getName());
		activity.startActivity(intent);
	}
	
	/**
	 * Delegates with AppPublic set to false.
	 */
	public static void jumpToPublicWithText(CircleType circleType,Context context,int ret,String json){
		jumpToPublicWithText(circleType, context, ret, json,false);
	}
	
	public static void jumpToPublicWithText(CircleType circleType,Context context,int ret,String json,boolean AppPublic){
		Class<?> cls = null;
		// CLASS_CIRCLE opens WriteShuoShuoActivity and FRIEND_CIRCLE opens FCPublicActivity; the
		// picture and media helpers repeat the same choice.
		if(circleType == CircleType.CLASS_CIRCLE){
			cls = WriteShuoShuoActivity.class;
		}else if(circleType == CircleType.FRIEND_CIRCLE){
			cls = FCPublicActivity.class;
		}
		Intent intent = getBaseIntent(ret, context, cls);
		intent.putExtra("text_content", json);
		intent.putExtra("type", 1);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", AppPublic);
		// Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
		// is not an Activity; type 1 marks text, and AppPublic goes under INTENT_FLAG_JUMP_TYPE.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("INTENT_FLAG_TYPE", 1);
		context.startActivity(intent);
	}
	/**
	 * Wraps the single path in a one-element list, e.g. path "a.jpg" becomes ["a.jpg"], and
	 * delegates with AppPublic false.
	 */
	public static void jumpToPublicWithPic(CircleType circleType,Context context,int ret,String conten,String path){
		ArrayList<String> picPath = new ArrayList<String>();
		picPath.add(path);
		jumpToPublicWithPic(circleType, context, ret, conten, picPath,false);
	}
	
	/**
	 * Same wrapping as above, but keeps the caller's AppPublic flag.
	 */
	public static void jumpToPublicWithPic(CircleType circleType,Context context,int ret,String conten,String path,boolean AppPublic){
		ArrayList<String> picPath = new ArrayList<String>();
		picPath.add(path);
		jumpToPublicWithPic(circleType, context, ret, conten, picPath,AppPublic);
	}
	public static void jumpToPublicWithPic(CircleType circleType,Context context,int ret,String content,ArrayList<String> picPath,boolean AppPublic){
		Class<?> cls = null;
		if(circleType == CircleType.CLASS_CIRCLE){
			cls = WriteShuoShuoActivity.class;
		}else if(circleType == CircleType.FRIEND_CIRCLE){
			cls = FCPublicActivity.class;
		}
		Intent intent = getBaseIntent(ret, context, cls);
		intent.putExtra("text_content", content);
		// The picture paths travel as a string ArrayList under pic_url with type 2;
		// INTENT_FLAG_TYPE is fixed at 1, as in the text helper.
		intent.putStringArrayListExtra("pic_url", picPath);
		intent.putExtra("type", 2);
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", AppPublic);
		intent.putExtra("INTENT_FLAG_TYPE", 1);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	//type 1为文字,2为图片
	public static void jumpToPublicWithMedia(Context context,int ret,CircleType circleType,int type,
			String content,String path,int size,int time){
		// Delegates with AppPublic set to false.
		jumpToPublicWithMedia(context, ret, circleType, type, content, path, size, time,false);
	}
	
	public static void jumpToPublicWithMedia(Context context,int ret,CircleType circleType,int type,
			String content,String path,int size,int time,boolean AppPublic){
		Class<?> cls = null;
		if(circleType == CircleType.CLASS_CIRCLE){
			cls = WriteShuoShuoActivity.class;
		}else if(circleType == CircleType.FRIEND_CIRCLE){
			cls = FCPublicActivity.class;
		}
		Intent intent = getBaseIntent(ret, context, cls);// 圈子
		intent.putExtra("INTENT_FLAG_JUMP_TYPE", AppPublic);
		intent.putExtra("text_content", content);
		// Media path, size and time go under media_url, media_size and media_time; type is the
		// caller's value rather than a fixed one.
		intent.putExtra("media_url", path);
		intent.putExtra("media_size", size);
		intent.putExtra("media_time", time);
		intent.putExtra("type", type);
		intent.putExtra("INTENT_FLAG_TYPE", 1);
		context.startActivity(intent);
	}
	
	/**
	 * Opens FCPublicActivity whatever the circle, with the article under INTENT_FLAG_OBJ and type
	 * 5.
	 */
	public static void jumpToPublicWithArticle(Context context,int ret,int object,ArticlesInfo article){
		Intent intent = getBaseIntent(ret, context, FCPublicActivity.class);
		intent.putExtra("INTENT_FLAG_TYPE", 1);
		intent.putExtra("INTENT_FLAG_OBJ", article);
		intent.putExtra("type", 5);
		context.startActivity(intent);
	}
	
	public static void jumpToNewMessage(BaseActivity activity,int ret){
		Intent intent = getBaseIntent(ret, activity,FCNewMessageActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Passes urls as a String[] extra under IMAGE_URLS, with position under CURRENT_INDEX and
	 * titleID under INTENT_FLAG_TYPE.
	 */
	public static void jumpToScanImage(Activity activity, int requestID, String[] urls, int position,int action,
			int titleID,int requestCode){
		Intent intent = getBaseIntent(requestID, activity, ScanImageActivity.class);
		intent.putExtra("IMAGE_URLS", urls);
		intent.putExtra("INTENT_FLAG_ACTION", action);
		intent.putExtra("INTENT_FLAG_TYPE", titleID);
		intent.putExtra("CURRENT_INDEX", position);
		activity.startActivityForResult(intent, requestCode);
		
	}
	
	public static void jumpToPicDetailActivity(Activity activity, int requestID, String[] urls, int position,int action,
			int titleID,int requestCode, FriendGroupMsg friendGroupMsg){
		
		// A null urls array starts nothing. Otherwise the array is copied into an ArrayList, so
		// IMAGE_URLS arrives as a serializable list rather than the String[] that jumpToScanImage
		// sends, together with the FriendGroupMsg under FcPicDetailActivity_OBJ.
		if (urls != null) {
			ArrayList<String> filePaths = new ArrayList<String>();
			for (int i = 0; i < urls.length; i++) {
				filePaths.add(urls[i]);
			}
	
			Intent intent = getBaseIntent(requestID, activity, FcPicDetailActivity.class);
	
			intent.putExtra("FcPicDetailActivity_OBJ", friendGroupMsg);
			intent.putExtra("IMAGE_URLS", filePaths);
			intent.putExtra("INTENT_FLAG_ACTION", action);
			intent.putExtra("INTENT_FLAG_TYPE", titleID);
			intent.putExtra("CURRENT_INDEX", position);
			activity.startActivityForResult(intent, requestCode);
		}
		
	}

}
