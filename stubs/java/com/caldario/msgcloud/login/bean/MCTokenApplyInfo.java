package com.caldario.msgcloud.login.bean;

/**
 * Stand-in for the message-cloud client library's account info: who is signed in to the chat
 * server and as which application and terminal type.
 */
public class MCTokenApplyInfo {
    private int userId;
    private String userName;
    private int termType;
    private int appId;

    public MCTokenApplyInfo(int userId, String userName, int termType, int appId) {
        this.userId = userId;
        this.userName = userName;
        this.termType = termType;
        this.appId = appId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getTermType() {
        return termType;
    }

    public int getAppId() {
        return appId;
    }
}
