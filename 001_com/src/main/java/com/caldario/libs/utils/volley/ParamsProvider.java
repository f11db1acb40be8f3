/*
 * Supplies OAuthParams lazily when ApiRequest.getDefaultParams finds none cached.
 */
package com.caldario.libs.utils.volley;

public interface ParamsProvider {
	
	public OAuthParams getOAuthParams();

}
