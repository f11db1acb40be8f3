/*
 * Builds the two public-account endpoint URLs from base URLs inherited from ApiActions, once at
 * class initialization.
 */
package com.caldario.xixinbase.modules.chat.upload;

import com.caldario.xixinbase.util.ApiActions;

public class PublicAccountUrls extends ApiActions {

	public static final String mpServerUrl = baseUrl + "/v2/mpserver/";
	public static final String addMsgUrl = publicNumBaseUrl + "/v2/publicnum/addMsg";

}
