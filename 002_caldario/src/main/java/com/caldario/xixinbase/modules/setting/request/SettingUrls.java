/*
 * Holds the settings endpoint addresses, each built once from getBaseUrl when the class
 * initializes, and maps some of them back to themselves in getActionUrl.
 */
package com.caldario.xixinbase.modules.setting.request;

import com.caldario.xixinbase.util.ApiActions;

public class SettingUrls extends ApiActions {

	public static final String SET_INFO_URL = getBaseUrl() + "/v2/user/set_info";
	
	public static final String VERIFY_PWD_URL = getBaseUrl()+ "/v2/user/verify_pwd";

	public static final String SET_PWD_URL = getBaseUrl() + "/v2/user/set_pwd";

	public static final String SEARCH_EMAIL_URL = getBaseUrl() + "/v2/user/search/email";

	public static final String SEARCH_MOBILE_URL = getBaseUrl()
			+ "/v2/user/search/mobile";

	public static final String UNBIND_MOBILE_URL = getBaseUrl() + "/v2/user/unbind/mobile";

	public static final String BIND_EMAIL_URL = getBaseUrl() + "/v2/user/bind/email";

	public static final String UNBIND_EMAIL_URL = getBaseUrl() + "/v2/user/unbind/email";

	public static final String CAPTCHA_URL = getBaseUrl() + "/captcha/index?aid=Captcha_Home_ID_2012010025102166";

	/**
	 * Avatar uploads append the user id to this prefix.
	 */
	public static final String HEAD_URL = getBaseUrl() + "/avatar_upload/person/";

	public SettingUrls() {

	}

	/**
	 * Returns its argument only when it equals the captcha, set-info, verify-password,
	 * set-password or avatar constant, and null otherwise. The search, bind and unbind addresses,
	 * and HEAD_URL plus a user id such as ".../person/42", all give null because the match is
	 * exact.
	 */
	@Override
	public String getActionUrl(String url) {
		if (CAPTCHA_URL.equals(url)) {
			return CAPTCHA_URL;
		} else if (SET_INFO_URL.equals(url)) {
			return SET_INFO_URL;
		} else if (VERIFY_PWD_URL.equals(url)) {
			return VERIFY_PWD_URL;
		} else if (SET_PWD_URL.equals(url)) {
			return SET_PWD_URL;
		} else if (HEAD_URL.equals(url)) {
			return HEAD_URL;
		} else if (HEAD_URL.equals(url)) {
			return HEAD_URL;
		}
		return null;
	}

}
