package com.caldario.xixinbase.bean;

/**
 * An account saved on the login screen: account, password (when remembered), avatar and the
 * time of its last login.
 */
public class LoginAccount {
	private String account;
	private String pwd;
	private String header;
	private long loginTime;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}
}
