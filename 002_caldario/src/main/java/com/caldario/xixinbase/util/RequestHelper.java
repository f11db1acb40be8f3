/*
 * Builds parameter maps for the platform's HTTP API and sends them asynchronously. Each request is
 * paired with a callback class that passes the parsed result to the caller's ResultCallback. The
 * action entry names either an ApiActions constant or a full URL. REQUEST_MODULES, the access
 * token and client info are added per request, as each method shows. Nothing is returned; results
 * arrive only through the callbacks.
 */
package com.caldario.xixinbase.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.Reloadable;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.callback.DeskApiUrls;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestHelper {
	/**
	 * Returns its argument unchanged.
	 */
	public static String identity(final String str) {
		return str;
	}

	/**
	 * Sends a password grant with scope all. setRawResult leaves the body as text, so
	 * LoginCallback can read either an errcode or a token from it.
	 */
	public static void login(String account, String password,
			String clientId, final ResultCallback retCallback,
			String clientSecret) {
		Map<String, String> params = new HashMap<String, String>();
		String action = ApiActions.LOGIN;
		params.put("action", action);
		params.put("REQUEST_MODULES",
				ApiActions.class.getName());
		params.put("grant_type", "password");
		params.put("client_secret", clientSecret);
		// encoded as other free text is: a '+' or '%' typed stays itself
		params.put("username", URLEncoder.encode(account));
		// Encoded like the account, using the platform default charset of the one-argument
		// URLEncoder.encode.
		params.put("password", URLEncoder.encode(password));
		params.put("client_id", clientId);
		params.put("scope", "all");
		AsyncHttpRequest request = new AsyncHttpRequest(params,
				new LoginCallback(retCallback));
		request.setRawResult();
		request.execute();
	}

	/**
	 * Sends no access token and no user id; the body is parsed as a UserInfo for
	 * CurrentUserInfoCallback.
	 */
	public static void getCurrentUserInfo(final ResultCallback retCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", ApiActions.class.getName());
		String action = ApiActions.GET_CURRENT_USER_INFO;
		params.put("action", action);
		AsyncHttpRequest request = new AsyncHttpRequest(params,
				new CurrentUserInfoCallback(retCallback));
		request.setResponseDataType(3);
		request.setResponseClass(UserInfo.class);
		request.execute();
	}

	/**
	 * The id is sent as decimal text, so 42 becomes "42". Unlike getCurrentUserInfo, this adds the
	 * access token and no REQUEST_MODULES entry.
	 */
	public static void getUserInfoById(final int userId,
			final ResultCallback retCallback) {
		Map<String, String> params = new HashMap<String, String>();
		String action = ApiActions.GET_USER_INFO_BY_ID;
		params.put("action", action);
		params.put("userId", userId + "");
		AsyncHttpRequest request = new AsyncHttpRequest(params,
				new UserInfoByIdCallback(retCallback));
		request.setResponseDataType(3);
		request.setResponseClass(UserInfo.class);
		request.addAccessToken();
		request.execute();
	}

	// 发布视频说说
	public static void publishVideoShuoShuo(String content, String media,
			ResultCallback resultCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiActions.PUBLISH_VIDEO_SHUOSHUO);
		// content must be non-null, since URLEncoder.encode rejects null; the media link is sent
		// unencoded.
		content = URLEncoder.encode(content);
		params.put("content", content);
		// 媒体资源链接地址
		params.put("video_url", media);
		AsyncHttpRequest request = new AsyncHttpRequest(params,
				new VideoShuoShuoCallback(resultCallback),
				2);
		request.setResponseDataType(3);
		request.setResponseClass(ShuoShuo.class);
		request.addAccessToken();
		request.addClientInfo();
		request.execute();
	}

	// 发布音频说说
	public static void publishAudioShuoShuo(String content, String media,
			ResultCallback resultCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiActions.PUBLISH_AUDIO_SHUOSHUO);
		// A null content is sent as an empty string, so the post may carry only media.
		if (content == null) {
			content = "";
		}
		content = URLEncoder.encode(content);
		params.put("content", content);
		// 媒体资源链接地址
		params.put("audio_url", media);
		AsyncHttpRequest request = new AsyncHttpRequest(params,
				new AudioShuoShuoCallback(resultCallback),
				2);
		request.setResponseDataType(3);
		request.setResponseClass(ShuoShuo.class);
		request.addAccessToken();
		request.addClientInfo();
		request.execute();
	}

	/**
	 * Goes through AsyncLoadData with the activity, view group and Reloadable delegate, and parses
	 * the body as a list of SchoolDetail.
	 */
	public static void loadMySchool(int userId, Activity activity,
			ViewGroup viewGroup, Reloadable delegate,
			final ResultCallback retCallback) {
		Map<String, String> params = new HashMap<String, String>();
		String action = "http://api.edu-platform.example/v3/school/get_my_school";
		params.put("action", action);
		params.put("REQUEST_MODULES",
				ApiActions.class.getName());
		params.put("userId", userId + "");
		String url = action + "?userId=" + userId;
		AsyncLoadData request = new AsyncLoadData(activity, params,
				new SchoolListCallback(retCallback), viewGroup,
				delegate);
		request.setResponseDataType(3);
		// A TypeToken subclass keeps the element type, which List.class would lose to erasure.
		final Type detailType = new SchoolDetailListType().getType();
		request.setResponseType(detailType);
		request.addClientInfo();
		request.execute();
	}

	/**
	 * The tag travels with the callback into DeskAuthCallback, and the response class is left
	 * null.
	 */
	public static void loadDeskAuth(int userId, int appId,
			final ResultCallback retCallback, Object tag) {
		Map<String, String> params = new HashMap<String, String>();
		String action = DeskApiUrls.DEL_APP_URL;
		params.put("action", action);
		params.put("appId", appId + "");
		params.put("userId", userId + "");
		// Hashes a fixed host prefix followed by the appId digits; for appId 7, the hashed text
		// ends in "7".
		String auth = StringHashUtil.hash("open.edu-platform.example" + appId);
		params.put("auth", auth);
		AsyncHttpRequest request = new AsyncHttpRequest(params,
				new DeskAuthCallback(retCallback, tag));
		request.setResponseDataType(3);
		request.setResponseClass((Class) null);
		request.addAccessToken();
		request.addClientInfo();
		request.execute();
	}
	
}
