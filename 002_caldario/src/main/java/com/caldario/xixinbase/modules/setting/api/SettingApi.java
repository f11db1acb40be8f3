/*
 * Gives callers one shared object for account settings. Every method passes its arguments
 * unchanged to the matching static method of SettingRequests, which builds and sends the HTTP
 * request and reports back through the ResultCallback. The instance is created on the first
 * getInstance call and reused after that.
 */
package com.caldario.xixinbase.modules.setting.api;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.BaseManager;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.setting.request.SettingRequests;

public class SettingApi extends BaseManager {
	
	private static SettingApi instance;
	
	public static SettingApi getInstance(){
	    if (instance==null)
	    	instance = new SettingApi();
	    return instance;
	}
	
	private SettingApi() {
		
	}

	/**
	 * Nothing is sent, and the listener is never called, when userInfo is null. The cookie
	 * argument becomes the request's cookie header, and getCaptchaImage returns a Set-Cookie value
	 * as its second element.
	 */
	public void sendFeedback(UserInfo userInfo, String uname, String content,
			String ValidNumber, String contact, String cookie,
			ResultCallback listener) {
		SettingRequests.sendFeedback(userInfo, uname, content, ValidNumber, contact, cookie, listener);
	}
	
	/**
	 * Runs the HTTP request on the calling thread and blocks until it ends. Index 0 holds the
	 * decoded Bitmap or null, and index 1 holds the Set-Cookie value or null.
	 */
	public Object[] getCaptchaImage(String field){
		return SettingRequests.getCaptchaImage(field);
	}
	
	/**
	 * Null fields are left out of the request rather than sent empty.
	 */
	public void updateUserInfo(final String sex, final String introduce, final String address, final String userName, final String birthday, final String avatar, ResultCallback listener){
		SettingRequests.updateUserInfo(sex, introduce, address, userName, birthday, avatar, listener);
	}

	public void verifyPassword(String password, ResultCallback listener) {
		SettingRequests.verifyPassword(password, listener);
	}

	public void setPassword(String oldPwd, String newPwd, ResultCallback listener) {
		SettingRequests.setPassword(oldPwd, newPwd, listener);
	}

	public void searchEmail(String userId, ResultCallback listener) {
		SettingRequests.searchEmail(userId, listener);
	}

	public void searchMobile(String userId, ResultCallback listener) {
		SettingRequests.searchMobile(userId, listener);
	}

	public void bindEmail(String email, ResultCallback listener) {
		SettingRequests.bindEmail(email, listener);
	}

	public void unbindEmail(String email, ResultCallback listener) {
		SettingRequests.unbindEmail(email, listener);
	}

	public void unbindMobile(String mobile, ResultCallback listener) {
		SettingRequests.unbindMobile(mobile, listener);		
	}
	
	public void uploadAvatar(String filePath, int userId, ResultCallback listener){
		SettingRequests.uploadAvatar(filePath, userId, listener);
	}
}
