/*
 * Builds and sends the friend-circle requests. Each static method fills a string parameter map
 * with an action constant and the FriendCircleUrls class name, wraps the caller's ResultCallback
 * in a per-action RequestCallback adapter, and executes the request. Writes (add, reply, comment,
 * delete, like) go through AsyncHttpRequest with a single response class. List loads (posts,
 * replies, topics) go through AsyncLoadData bound to an activity, container and Reloadable, and
 * are parsed into a List<ShuoShuo> type. The caller hears back through its ResultCallback.
 */
package com.caldario.xixinbase.modules.friendcircle.before.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.Reloadable;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.util.RequestHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class FriendCircleApi extends RequestHelper{
	
	/**
	 * 获取说说列表
	 * @param filter
	 * @param fid
	 * @param time
	 * @param activity
	 * @param container
	 * @param reload
	 * @param resultCallback
	 */
	public static void getShuoShuoList(String filter, int fid ,long time,Activity activity,ViewGroup container,Reloadable reload,ResultCallback resultCallback){
		// Optional filters are left out of the map rather than sent empty: filter when null, fid
		// when -1, time when negative. For example, filter null, fid 7 and time 0 send only
		// action, REQUEST_MODULES, fid=7 and time=0. Here filter is sent as given, not URL-encoded
		// as in getTopics.
		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		kvs.put("action", FriendCircleUrls.LIST);
		if(filter != null) {
			kvs.put("filter", filter);
		}
		if(fid != -1) {
			kvs.put("fid", fid+"");
		}
		if(time >= 0) {
			kvs.put("time", time+"");
		}
		// Single-shot requests use AsyncHttpRequest. This list load, like those further down, uses
		// AsyncLoadData tied to an activity and container.
		AsyncLoadData request = new AsyncLoadData(activity, kvs,
				new ListCallback(resultCallback), 2,container,reload);
		request.setResultType(3);
		// getType on ShuoShuoListType supplies the generic List<ShuoShuo> type, which a plain
		// Class object cannot express because of erasure.
		request.setResponseType(new ShuoShuoListType().getType());
		request.disableDefaultParams();
		request.execute();
	}
	
	/**
	 * 添加一条带图片的新鲜事
	 * 
	 * @param content
	 * @param pic_url
	 * @param resultCallback
	 */
	public static void addShuoShuoWithPicture(String content, String pic_url, ResultCallback resultCallback) {
		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("action", FriendCircleUrls.ADD_PIC_URL);
		kvs.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		// URLEncoder.encode throws NullPointerException on null content, so content must be
		// non-null. pic_url goes in unencoded.
		kvs.put("content", URLEncoder.encode(content));
		kvs.put("pic_url", pic_url);
		AsyncHttpRequest request = new AsyncHttpRequest(kvs, new AddPicCallback(resultCallback),2);
		request.setResultType(3);
		request.setResponseClass(ShuoShuo.class);
		// In each single-shot method, configure runs before disableDefaultParams and execute. The
		// list loads do not call configure.
		request.configure();
		request.disableDefaultParams();
		request.execute();
	}
	
	/**
	 * 添加一条回复
	 * 
	 * @param content
	 * @param reid
	 * @param resultCallback
	 */
	public static void addReply(String content, long reid, ResultCallback resultCallback) {
		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("action", FriendCircleUrls.RE_ADD);
		kvs.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		// reid is sent as its decimal string, so 42L becomes "42".
		kvs.put("reid", reid+"");
		kvs.put("content", URLEncoder.encode(content));
		AsyncHttpRequest request = new AsyncHttpRequest(kvs, new ReAddCallback(resultCallback),2);
		request.setResultType(3);
		request.setResponseClass(ShuoShuo.class);
		request.configure();
		request.disableDefaultParams();
		request.execute();
	}
	
	/**
	 * 评论一条新鲜事
	 * 
	 * @param content
	 * @param reid
	 * @param resultCallback
	 */
	public static void addComment(String content, long reid, ResultCallback resultCallback) {
		Map<String, String> kvs = new HashMap<String, String>();
		// Takes the same parameters as addReply but uses the COMMENT action and CommentCallback.
		kvs.put("action", FriendCircleUrls.COMMENT);
		kvs.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		kvs.put("reid", reid+"");
		kvs.put("content", URLEncoder.encode(content));
		AsyncHttpRequest request = new AsyncHttpRequest(kvs, new CommentCallback(resultCallback),2);
		request.setResultType(3);
		request.setResponseClass(ShuoShuo.class);
		request.configure();
		request.disableDefaultParams();
		request.execute();
	}
	
	/**
	 * 获取回复列表
	 * 
	 * @param flag
	 * @param tid
	 * @param page
	 * @param pageSize
	 */
	public static void getReplies(int flag, long tid, int page, int pageSize, Activity activity, ViewGroup container, Reloadable reload, ResultCallback resultCallback) {

		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("action", FriendCircleUrls.RE_LIST);
		kvs.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		// flag, tid, page and pageSize go out as decimal strings, with the page size under the key
		// reqnum. tag is the fixed string "9" on every call.
		kvs.put("flag", flag+"");
		kvs.put("tid", tid+"");
		kvs.put("tag", "9");

		kvs.put("page", page+"");
		kvs.put("reqnum", pageSize+"");
		AsyncLoadData requestLook = new AsyncLoadData(activity, kvs,
				new ReplyListCallback(resultCallback), 2,container,reload);
		requestLook.setResultType(3);
		requestLook.setResponseType(new ReplyListType().getType());
		requestLook.disableDefaultParams();
		requestLook.execute();
	}
	
	/**
	 * 获取新鲜事列表
	 * 
	 * @param flag
	 * @param filter
	 * @param time
	 * @param activity
	 * @param container
	 * @param reload
	 * @param resultCallback
	 */
	public static void getTopics(int flag, String filter, long time, Activity activity, ViewGroup container, Reloadable reload, ResultCallback resultCallback) {


		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		kvs.put("action", FriendCircleUrls.TOPICS);
		// flag is sent under the key tid, and only when it is not -1. filter is URL-encoded under
		// tname, and time is omitted when negative. For example, flag -1, filter null and time 0
		// send just the action, REQUEST_MODULES and time=0.
		if(flag != -1) {
			kvs.put("tid", flag+"");
		}
		if(filter != null) {
			kvs.put("tname", URLEncoder.encode(filter));
		}
		if(time >= 0) {
			kvs.put("time", time + "");
		}
		AsyncLoadData requestLook = new AsyncLoadData(activity, kvs,
				new TopicsCallback(resultCallback), 1,container,reload);
		requestLook.setResultType(3);
		requestLook.setResponseType(new TopicListType().getType());
		requestLook.disableDefaultParams();
		requestLook.execute();
	}
	
	/**
	 * 删除一条新鲜事
	 * 
	 * @param tid
	 * @param resultCallback
	 */
	public static void deleteShuoShuo(long tid, ResultCallback resultCallback) {
		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("action", FriendCircleUrls.DEL);
		kvs.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		// Only the post id is sent. The reply is parsed as ShuoShuo and routed through
		// DeleteCallback.
		kvs.put("tid", tid+"");
		AsyncHttpRequest request = new AsyncHttpRequest(kvs, new DeleteCallback(resultCallback),2);
		request.setResultType(3);
		request.setResponseClass(ShuoShuo.class);
		request.configure();
		request.disableDefaultParams();
		request.execute();
	}
	
	/**
	 * 添加一条普通新鲜事
	 * 
	 * @param content
	 * @param resultCallback
	 */
	public static void addShuoShuo(String content, ResultCallback resultCallback) {
		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("action", FriendCircleUrls.ADD);
		kvs.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		kvs.put("content", URLEncoder.encode(content));
		AsyncHttpRequest request = new AsyncHttpRequest(kvs, new AddCallback(resultCallback),2);
		request.setResultType(3);
		request.setResponseClass(ShuoShuo.class);
		request.configure();
		request.disableDefaultParams();
		request.execute();
	}


	/**
	 * Sends tid and like as decimal strings. Unlike the other writes here, the reply is parsed as
	 * a plain String.
	 */
	public static void setLike(long tid, int like, ResultCallback resultCallback) {

		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("action", FriendCircleUrls.SET_LIKE);
		kvs.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		kvs.put("tid", tid+"");
		kvs.put("like", like+"");
		AsyncHttpRequest request = new AsyncHttpRequest(kvs, new LikeCallback(resultCallback),2);
		request.setResultType(3);
		request.setResponseClass(String.class);
		request.configure();
		request.disableDefaultParams();
		request.execute();
	}


}
