package com.caldario.msgcloud.login.bean;

/**
 * Stand-in for the message-cloud client library's login token, read with Gson from the OAuth
 * password-grant reply.
 */
public class MCToken {
    private String access_token;
    private String refresh_token;
    private String token_type;
    private long expires_in;
    private String scope;
    private int uid;

    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public String getTokenType() {
        return token_type;
    }

    public long getExpiresIn() {
        return expires_in;
    }

    public String getScope() {
        return scope;
    }

    public int getUid() {
        return uid;
    }
}
