/*
 * Builds parameter maps for friend-circle operations and starts asynchronous requests, each
 * wrapped around a callback object that holds the caller's ResultCallback. Every map carries an
 * action constant from FriendCircleUrls plus that class's name under REQUEST_MODULES, and every
 * request sets its response type before init and execute. uploadFiles instead sends each existing
 * file through TcpManager. Its per-file UploadCallback objects share one UploadCounter, and
 * notifyUploadSuccess or notifyUploadFailure posts at most one outcome to the UI thread.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.Reloadable;
import com.caldario.msgcloud.upload.UploadFileRequest;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.QueryNewMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.bean.ResultInfo;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.RequestHelper;
import com.caldario.xixinbase.util.UploadCounter;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class FriendCircleRequests extends RequestHelper {
	public static String noNeedDelFilesPath = "/noneeddelfiles/";
	public static String imageHost = "img1.example/";

	/**
	 * Loads hot topics, sending lastId as tag, so lastId 40 becomes "40". It is the only loader
	 * built on AsyncLoadData, which also takes the activity, view group and Reloadable. Its
	 * response type is List<Topic>, supplied through TopicListToken.
	 */
	public static void loadTopics(int lastId,
			final Activity activity, final ViewGroup viewGroup,
			final Reloadable reloadable, final ResultCallback listener) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("action", FriendCircleUrls.hotTopicsUrl);
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("tag", "" + lastId);

		AsyncLoadData loadData = new AsyncLoadData(activity, params,
				new TopicsCallback(listener), viewGroup, reloadable);

		loadData.setResponseDataType(3);
		loadData.setResponseType(new TopicListToken().getType());
		loadData.initLoad();
		loadData.execute();
	}

	/**
	 * Sends lastId as maxSeq and declares a single QueryNewMsg, not a list, as the response.
	 * GetNewMsgCallback is shared with getNewMsg and getOldMsg.
	 */
	public static void queryNewMsg(long lastId, final ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("action", FriendCircleUrls.queryNewMsgUrl);
		params.put("maxSeq", "" + lastId);
		// The third argument is 1 for every read built on AsyncHttpRequest here and 2 for sendMsg,
		// sendComment, sendPraise and deleteMsg.
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new GetNewMsgCallback(listener), 1);
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(QueryNewMsg.class);
		httpRequest.initRequest();
		httpRequest.execute();
	}

	/**
	 * maxSeq and length go out as decimal strings, so 1050 and 20 become "1050" and "20". The list
	 * type comes from GetNewMsgListToken.
	 */
	public static void getNewMsg(long maxSeq, int length,
			final ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", FriendCircleUrls.getNewMsgUrl);
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("maxSeq", "" + maxSeq);
		params.put("length", "" + length);

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new GetNewMsgCallback(listener), 1);
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(new GetNewMsgListToken().getType());
		httpRequest.initRequest();
		httpRequest.execute();
	}

	/**
	 * Mirrors getNewMsg, but the start point travels as startSeq and the type comes from
	 * GetOldMsgListToken.
	 */
	public static void getOldMsg(long startSeq, int length,
			final ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", FriendCircleUrls.getOldMsgUrl);
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("startSeq", "" + startSeq);
		params.put("length", "" + length);

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new GetNewMsgCallback(listener), 1);
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(new GetOldMsgListToken().getType());
		httpRequest.initRequest();
		httpRequest.execute();
	}

	/**
	 * The id lists arrive already formatted and are neither joined nor encoded here. msgIdList is
	 * sent under msgIdSet and anthorIdList under authorIdList.
	 */
	public static void getRespMsg(String msgIdList, String anthorIdList,
			String lastMsgIdList, final ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", FriendCircleUrls.getRespMsgUrl);
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("msgIdSet", msgIdList);
		params.put("authorIdList", anthorIdList);
		// Null or "" leaves lastMsgIdList out of the map rather than sending an empty value.
		if (!TextUtils.isEmpty(lastMsgIdList))
			params.put("lastMsgIdList", lastMsgIdList);

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new RespMsgCallback(listener), 1);
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(new RespMsgListToken().getType());
		httpRequest.initRequest();
		httpRequest.execute();
	}

	/** 取用户的最新动态 **/
	public static void getUserNewMsg(long userId, int length,
			final ResultCallback listener) {
		// The result is declared as List<FriendGroupMsg> through UserNewMsgListToken and handed to
		// UserNewMsgCallback.
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", FriendCircleUrls.getUserNewMsgUrl);
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("userID", "" + userId);
		params.put("length", "" + length);
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new UserNewMsgCallback(listener), 1);
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(new UserNewMsgListToken().getType());
		httpRequest.initRequest();
		httpRequest.execute();
	}

	/** 取用户的历史动态 **/
	public static void getUserOldMsg(long userId, int startSendSeq, int length,
			final ResultCallback listener) {
		// startSendSeq is an int, unlike the long sequence arguments of getNewMsg and getOldMsg.
		// UserOldMsgCallback treats a null result as a failure even when status is 0.
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", FriendCircleUrls.getUserOldMsgUrl);
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("userID", "" + userId);
		params.put("startSendSeq", "" + startSendSeq);
		params.put("length", "" + length);

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new UserOldMsgCallback(listener), 1);
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(new UserOldMsgListToken().getType());

		httpRequest.initRequest();
		httpRequest.execute();
	}

	/** 发送说说 **/
	public static void sendMsg(FriendGroupMsg msg, final ResultCallback listener) {
		// A null msg sends nothing and never calls listener.
		if (msg != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("action", FriendCircleUrls.sendMsgUrl);
			params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
			params.put("type", "" + msg.getType());
			// Time is sent in whole seconds: integer division turns 12999 ms into "12".
			params.put("time", "" + System.currentTimeMillis() / 1000);
			if (msg.getContent() != null)
				params.put("content", URLEncoder.encode(msg.getContent()));
			Resource resource = msg.getResource();
			// Resource fields are sent only when set: a type or play time of 0, a size of 0 or
			// less, and empty strings are all left out. resourceUrl and thumbnail are read from
			// msg, not from resource, yet are sent only when a resource exists.
			if (resource != null) {
				if (resource.getType() != 0) {
					params.put("resourceType", "" + resource.getType());
				}
				if (!TextUtils.isEmpty(msg.getResourceUrl())) {
					params.put("resourceUrl", msg.getResourceUrl());
				}
				if (!TextUtils.isEmpty(msg.getThumbnail()))
					params.put("thumbnail", msg.getThumbnail());

				if (!TextUtils.isEmpty(resource.getTitle()))
					params.put("resourceTitle", Uri.encode(resource.getTitle()));
				if (resource.getPlayTime() != 0)
					params.put("resourcePlayTime", "" + resource.getPlayTime());
				if (resource.getSize() > 0)
					params.put("resourceSize", "" + resource.getSize());
			}
			// processParams runs before location is put, so location is not yet in the map when it
			// runs.
			AddressDatabase.processParams(params);
			if (msg.getLocation() != null)
				params.put("location", "" + msg.getLocation());
			AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
					new SendMsgCallback(listener), 2);
			httpRequest.setResponseDataType(3);
			httpRequest.setResponseType(ResultInfo.class);
			httpRequest.initRequest();
			httpRequest.execute();
		}
	}

	/**
	 * Unlike sendMsg, content is encoded with no null check. replyMessageID is sent only when
	 * non-null, while replyAuthorID always goes out.
	 */
	public static void sendComment(int type, String parentID,
			long parentAuthorID, String replyMessageID, long replyAuthorID,
			String content, final ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", FriendCircleUrls.sendCommentUrl);
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("type", "" + type);
		params.put("parentID", parentID);
		params.put("parentAuthorID", "" + parentAuthorID);
		params.put("time", "" + System.currentTimeMillis() / 1000);
		params.put("content", URLEncoder.encode(content));
		if (replyMessageID != null)
			params.put("replyMessageID", "" + replyMessageID);
		params.put("replyAuthorID", "" + replyAuthorID);
		// processParams is evaluated as part of the log argument, so it runs on every call, before
		// the request is created and initialised.
		Logger.debug("FC", "评论： " + AddressDatabase.processParams(params));
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new SendCommentCallback(listener), 2);
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(ResultInfo.class);
		httpRequest.initRequest();
		httpRequest.execute();
	}

	public static void sendPraise(int type, String parentID,
			long parentAuthorID, final ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", FriendCircleUrls.sendPraiseUrl);
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("type", "" + type);
		params.put("parentID", parentID);
		params.put("parentAuthorID", "" + parentAuthorID);
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new SendPraiseCallback(listener), 2);
		// Here processParams runs after the request object exists but still before initRequest and
		// execute.
		Logger.debug("FC", "\u8d0a\uff1a" + AddressDatabase.processParams(params));
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(ResultInfo.class);
		httpRequest.initRequest();
		httpRequest.execute();
	}

	/**
	 * messageID and parentID are dropped when null or empty, while parentAuthorID is dropped only
	 * when it equals "" exactly.
	 */
	public static void deleteMsg(String messageID, String parentID,
			String parentAuthorID, int type, final ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", FriendCircleUrls.delMsgUrl);
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		if (!TextUtils.isEmpty(messageID)) {
			params.put("messageID", messageID);
		}
		params.put("type", "" + type);
		if (parentID != null && !"".equals(parentID))
			params.put("parentID", parentID);
		if (!"".equals(parentAuthorID))
			params.put("parentAuthorID", parentAuthorID);
		Logger.debug("FC", AddressDatabase.processParams(params));
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new DeleteMsgCallback(listener), 2);
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(ResultInfo.class);
		httpRequest.initRequest();
		httpRequest.execute();
	}

	/** 上传文件 **/
	public static void uploadFiles(String[] fileTexts, int fileType,
			ResultCallback listener, Activity activity) {
		Logger.e("tprequest", "filePaths=" + fileTexts + " sendId=" + " fileType="
				+ fileType);
		// A null or empty array returns without calling listener. Otherwise one UploadCounter,
		// with its total set to the array length, is shared by all files. UploadCallback may
		// rewrite fileTexts in place, so the caller's own array sees the change.
		if (fileTexts == null || fileTexts.length == 0) {
			return;
		}
		final UploadCounter counter = new UploadCounter();
		counter.setTotal(fileTexts.length);
		for (int i = 0; i < fileTexts.length; i++) {
			final int index = i;
			String filePath = fileTexts[i];

			if (!new File(filePath).exists()) {
				// a missing file counts as done and keeps its local path
				counter.addSuccess();
				// If the final pending entries are missing files, completion is reached here in
				// the loop. For example, two paths that both don't exist post success at once with
				// those two local paths.
				if (counter.isComplete()) {
					notifyUploadSuccess(counter, fileTexts, listener, activity);
				}
			} else {
				UploadFileRequest uploadFileReq = new UploadFileRequest(TcpManager
						.getInstance().getUserInfo().getUserId(), 0, filePath, TcpManager
						.getInstance().getUserInfo().getTermType(), fileType,
						TcpManager.getInstance().getUserInfo().getAppId(), TcpManager
								.getInstance().getUserInfo().getAppId(), "friendzone",
						new UploadCallback(fileTexts, index, counter, listener,
								activity));
				uploadFileReq.fileType = fileType;
				uploadFileReq.businessType = 2002;
				TcpManager.getInstance().uploadFile(uploadFileReq);
			}
		}
	}

	/**
	 * The notified flag is set before UploadFailRunnable is posted, so a later completion for the
	 * same counter posts nothing. A null listener, activity or counter posts nothing and leaves
	 * the flag unset.
	 */
	static void notifyUploadFailure(final UploadCounter counter,
			final ResultCallback listener, Activity activity) {
		if (null != listener && null != activity && null != counter
				&& !counter.isNotified()) {
			counter.setNotified(true);
			activity.runOnUiThread(new UploadFailRunnable(listener));
		}
	}

	/**
	 * Shares that flag with notifyUploadFailure, so once either has posted, the other stays
	 * silent. UploadSuccessRunnable receives fileTexts itself, not a copy.
	 */
	static void notifyUploadSuccess(final UploadCounter counter,
			final String[] fileTexts, final ResultCallback listener,
			Activity activity) {
		if (null != listener && null != activity && null != fileTexts
				&& null != counter && !counter.isNotified()) {
			counter.setNotified(true);
			activity.runOnUiThread(new UploadSuccessRunnable(listener,
					fileTexts));

		}
	}

	/**
	 * Sends lastTime as time, with filter fixed to "class" and fid to "0". The single ShuoShuo
	 * result reaches ShuoShuoCallback, which calls nothing when it is null.
	 */
	public static void getShuoShuo(long lastTime,
			final ResultCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", FriendCircleUrls.class.getName());
		params.put("action", FriendCircleUrls.newTopicUrl);
		params.put("filter", "class");
		params.put("fid", "0");
		params.put("time", "" + lastTime);
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(params,
				new ShuoShuoCallback(callback),
				1);
		httpRequest.setResponseDataType(3);
		httpRequest.setResponseType(ShuoShuo.class);
		httpRequest.initRequest();
		httpRequest.execute();
	}
}
