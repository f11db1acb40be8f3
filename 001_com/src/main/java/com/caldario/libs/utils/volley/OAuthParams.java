/*
 * Serializable holder of the OAuth values that HttpUtils.buildOAuthQuery writes into request URLs
 * whenever ApiRequest has default params.
 */
package com.caldario.libs.utils.volley;

import java.io.Serializable;

public class OAuthParams implements Serializable {

	/**
	 * These seven fields become the client_id, access_token, openid, oauth_version, scope,
	 * clientip and termtype query values, in that order.
	 */
	private String clientId;
	private String accessToken;
	private String openId;
	private String oauthVersion;
	private String scope;
	private String clientIp;
	/**
	 * Written into the query as a plain number.
	 */
	private int termType;

	/**
	 * These three have setters but no getters here, so buildOAuthQuery does not read them.
	 */
	private String sessionKey;
	private String deviceId;
	private String nonce;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOauthVersion() {
		return oauthVersion;
	}

	public void setOauthVersion(String oauthVersion) {
		this.oauthVersion = oauthVersion;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public int getTermType() {
		return termType;
	}

	public void setTermType(int termType) {
		this.termType = termType;
	}
}
