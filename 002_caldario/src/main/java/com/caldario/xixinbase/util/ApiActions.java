package com.caldario.xixinbase.util;

import android.text.TextUtils;

import com.caldario.libs.utils.ActionUrlProvider;
import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.DataBean;

/**
 * The messaging app's server addresses. The host is one setting, XIXIN_HOST, read from the same
 * config file as the homework app's hosts (DataBean.readConfigValue, item "xixin"). Each action
 * is the full URL of its request; subclasses (the module *Urls) build theirs on these roots when
 * they load.
 */
public class ApiActions implements ActionUrlProvider {

	public static String getHost() {
		String host = DataBean.readConfigValue("XIXIN_HOST", "xixin");
		return TextUtils.isEmpty(host) ? "http://api.xixin.example" : host;
	}

	public static String getBaseUrl() {
		return getHost();
	}

	public static String getApiBaseUrl() {
		return getHost();
	}

	public static String getAppStoreRoot() {
		return getHost() + "/appstore/";
	}

	public static String getLocationServiceRoot() {
		return getHost() + "/location";
	}

	public static String getDayiServiceRoot() {
		return getHost();
	}

	/** "host:port" of the chat socket server (key XIXIN_CHAT_ADDRESS of the same setting). */
	public static String getChatServerAddress() {
		String address = DataBean.readConfigValue("XIXIN_CHAT_ADDRESS", "xixin");
		return TextUtils.isEmpty(address) ? "chat.xixin.example:9090" : address;
	}

	/** The login verify query (client_id, access_token, openid ...) for web pages. */
	public static String getUrlParams() {
		return AsyncHttpRequest.buildVerifyQuery(AsyncHttpRequest.getVerifyInfo());
	}

	public static final String BASE_URL = getBaseUrl();
	public static final String U = getBaseUrl();
	public static final String baseUrl = getBaseUrl();
	public static final String publicNumBaseUrl = getBaseUrl();
	public static final String FILE_SERVER_URL = getBaseUrl() + "/files/";
	public static final String chatHttpFileBaseUrl = getBaseUrl() + "/chatfile/";

	public static final String LOGIN = getBaseUrl() + "/oauth2/access_token";
	public static final String GET_CURRENT_USER_INFO = getBaseUrl() + "/v2/user/get_current_user";
	public static final String GET_USER_INFO_BY_ID = getBaseUrl() + "/v2/user/get_user_by_id";
	public static final String PUBLISH_VIDEO_SHUOSHUO = getBaseUrl() + "/v2/t/add_video";
	public static final String PUBLISH_AUDIO_SHUOSHUO = getBaseUrl() + "/v2/t/add_audio";
	public static final String QR_CODE_URL = getBaseUrl() + "/qrcode";
	public static final String QRCODE_URL = QR_CODE_URL;
	public static final String APK_UPDATE_URL = getBaseUrl() + "/update/xixin_mobile.xml";

	public static final String friendList = getBaseUrl() + "/v2/friends/list";
	public static final String familyList = getBaseUrl() + "/v2/familys/list";
	public static final String groupList = getBaseUrl() + "/v2/groups/list";
	public static final String discussList = getBaseUrl() + "/v2/discu/list";
	public static final String classList = getBaseUrl() + "/v3/classes/list";
	public static final String qunMembers = getBaseUrl() + "/v2/discu/members";
	public static final String groupMembers = getBaseUrl() + "/v2/groups/members";
	public static final String classMembers = getBaseUrl() + "/v2/classes/members";
	public static final String publicAccountList = getBaseUrl() + "/v2/publicnum/list";
	public static final String publicAccountDetail = getBaseUrl() + "/v2/publicnum/menu";
	public static final String searchSchools = getBaseUrl() + "/v3/school/search";
	public static final String noticeDetail = getBaseUrl() + "/v3/notice/handle";
	public static final String deleteNotice = getBaseUrl() + "/v3/notice/del";
	public static final String groupSettingsUrl = getBaseUrl() + "/v2/discu/quit";
	public static final String friendListUrl = friendList;
	public static final String familyListUrl = familyList;
	public static final String groupListUrl = groupList;
	public static final String discussListUrl = discussList;
	public static final String classListUrl = classList;
	public static final String publicAccountListUrl = publicAccountList;
	public static final String publicAccountDetailUrl = publicAccountDetail;
	public static final String searchSchoolUrl = searchSchools;

	private static final String[] ACTIONS = { LOGIN, GET_CURRENT_USER_INFO, GET_USER_INFO_BY_ID,
			PUBLISH_VIDEO_SHUOSHUO, PUBLISH_AUDIO_SHUOSHUO, QR_CODE_URL, APK_UPDATE_URL, friendList,
			familyList, groupList, discussList, classList, qunMembers, groupMembers, classMembers,
			publicAccountList, publicAccountDetail, searchSchools, noticeDetail, deleteNotice,
			groupSettingsUrl };

	/**
	 * One of the actions above maps to itself; any other absolute address (a fixed host written
	 * in a request) is served from the configured host, keeping its path.
	 */
	@Override
	public String getActionUrl(String action) {
		if (action == null)
			return null;
		for (String a : ACTIONS) {
			if (a.equals(action))
				return a;
		}
		return rehost(action);
	}

	/**
	 * An absolute address moved to the configured host (path and query kept); null otherwise. The
	 * app's fixed outside addresses (register, scanned QR cards) go through it, so the one host
	 * setting covers them.
	 */
	public static String rehost(String url) {
		return DataBean.moveToHost(url, getBaseUrl());
	}
}
