package com.caldario.zuoyelib.application;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.libs.utils.volley.OAuthParams;
import com.caldario.libs.utils.volley.ParamsProvider;

/**
 * Gives requests the token saved by HomeWorkApplication.saveVerifyInfo, for a process restarted
 * without the start screen.
 */
class AppRequestProvider implements ParamsProvider {

	final HomeWorkApplication application;

	AppRequestProvider(HomeWorkApplication application) {
		this.application = application;
	}

	@Override
	public OAuthParams getOAuthParams() {
		try {
			return (OAuthParams) StorageUtils.loadObject("VERTIFY_INFO");
		} catch (Exception e) {
			return null;
		}
	}
}
