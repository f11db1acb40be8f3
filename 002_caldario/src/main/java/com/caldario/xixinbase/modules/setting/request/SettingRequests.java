/*
 * Builds and starts the HTTP requests for account settings. Most methods check their key argument
 * for null, put the fields into a parameter map along with REQUEST_MODULES naming SettingUrls, and
 * post it through AsyncHttpRequest to a SettingUrls endpoint. Each request carries a package-local
 * callback that turns the server's answer into ResultCallback calls. When the null check fails,
 * nothing is sent and the listener is never called. Feedback goes to a separate rehosted address
 * with a cookie header, the captcha is fetched on the calling thread with commons-httpclient, and
 * avatars are sent as a file by FileUploader.
 */
package com.caldario.xixinbase.modules.setting.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.GetMethod;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.FileUploader;
import com.caldario.xixinbase.util.RequestHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SettingRequests extends RequestHelper {

	// 发送建议（投诉）
	public static void sendFeedback(UserInfo userInfo, String uname,
			String content, String ValidNumber, String contact, String cookie,
			ResultCallback listener) {

		// Without a user nothing is sent and the listener is not called. The uname, content and
		// contact arguments must be non-null, because URLEncoder.encode throws on null.
		if (userInfo != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("typeId", "24");
			// The one-argument URLEncoder.encode uses the platform default charset, so the name's
			// non-ASCII characters are percent-encoded in that charset; only ValidNumber is sent
			// as given.
			params.put("typeName", URLEncoder.encode("android_习信"));
			params.put("uin", userInfo.getUserId() + "");
			params.put("uname", URLEncoder.encode(uname));
			params.put("content", URLEncoder.encode(content));
			params.put("ValidNumber", ValidNumber);
			params.put("contact", URLEncoder.encode(contact));

			AsyncHttpRequest request = new AsyncHttpRequest(
					ApiActions.rehost("http://www.site.example/About/ReportFeedback"), new SendFeedbackCallback(
							listener));
			Map<String, String> header = new HashMap<String, String>();
			// The caller's cookie is sent verbatim as the cookie header.
			header.put("cookie", cookie);
			request.setHeaders(header);
			request.setPostParams(params);
			// Result type 1 appears only here and in unbindMobile, and both of their callbacks
			// override the string form of success. The other posts use 3 with the four-argument
			// form.
			request.setResultType(1);
			request.disableVerifyParams();
			request.setRequestMode(2);
			request.execute();
		}
	}

	// 获取验证码图片地址
	public static Object[] getCaptchaImage(String field) {
		// The caller gets a two-element array: index 0 holds the Bitmap or null, and index 1 holds
		// the Set-Cookie value or null.
		Object[] objects = new Object[2];
		GetMethod get = new GetMethod(SettingUrls.CAPTCHA_URL);

		try {
			HttpClient client = new HttpClient();
			// Blocks the calling thread until the server answers.
			client.executeMethod(get);
			int code = get.getStatusCode();
			// The body is decoded before the status is checked; decodeStream gives null when the
			// bytes are not an image.
			Bitmap bitmap = BitmapFactory.decodeStream(get.getResponseBodyAsStream());

			Header setCookie = get.getResponseHeader("Set-Cookie");
			String cookie = setCookie != null ? setCookie.getValue() : null;
			// The cookie is stored before the status test, so a reply that is not 200 still
			// returns it: status 404 with a Set-Cookie header yields [null, cookie].
			objects[1] = cookie;
			if (code == 200) {
				objects[0] = bitmap;
				return objects;
			}
		} catch (HttpException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		} finally {
			// Runs on every path, including after the early return, so the connection is always
			// released.
			get.releaseConnection();
		}
		// Reached on a status other than 200 or after an exception; after an exception, index 1
		// may also be null.
		objects[0] = null;
		return objects;
	}

	// 修改个人信息
	public static void updateUserInfo(final String sex,
			final String introduce, final String address,
			final String userName, final String birthday, final String avatar,
			ResultCallback listener) {
		// Each null field is left out, so if all six are null only REQUEST_MODULES is posted. Only
		// userName is URL-encoded.
		Map<String, String> params = new HashMap<String, String>();
		if (sex != null)
			params.put("sex", sex);
		if (introduce != null)
			params.put("introduce", introduce);
		if (address != null)
			params.put("address", address);
		if (userName != null)
			params.put("userName", URLEncoder.encode(userName));
		if (birthday != null)
			params.put("birthday", birthday + "");
		if (avatar != null)
			params.put("avatar", avatar + "");
		
		params.put("REQUEST_MODULES", SettingUrls.class.getName());
		AsyncHttpRequest request = new AsyncHttpRequest(
				SettingUrls.SET_INFO_URL, new SetInfoCallback(listener));
		request.setPostParams(params);
		request.setResultType(3);
		request.setRequestMode(2);
		request.execute();
	}

	public static void verifyPassword(String password, ResultCallback listener) {

		// A null password sends nothing and leaves the listener uncalled.
		if (password != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("pwd", password);
			params.put("REQUEST_MODULES", SettingUrls.class.getName());
			AsyncHttpRequest request = new AsyncHttpRequest(
					SettingUrls.VERIFY_PWD_URL,
					new VerifyPasswordCallback(listener));
			request.setPostParams(params);
			request.setResultType(3);
			request.setRequestMode(2);
			request.execute();
		}
	}

	public static void setPassword(String oldPwd, String newPwd,
			ResultCallback listener) {

		// Both passwords are required; a null in either one sends nothing.
		if (oldPwd != null && newPwd != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("oldPwd", oldPwd);
			params.put("newPwd", newPwd);
			params.put("REQUEST_MODULES", SettingUrls.class.getName());
			AsyncHttpRequest request = new AsyncHttpRequest(
					SettingUrls.SET_PWD_URL, new SetPasswordCallback(listener));
			request.setPostParams(params);
			request.setResultType(3);
			request.setRequestMode(2);
			request.execute();
		}
	}

	// 绑定邮箱
	public static void bindEmail(String email, ResultCallback listener) {

		if (email != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("email", email);
			params.put("REQUEST_MODULES", SettingUrls.class.getName());
			AsyncHttpRequest request = new AsyncHttpRequest(
					SettingUrls.BIND_EMAIL_URL, new BindEmailCallback(listener));
			request.setPostParams(params);
			request.setResultType(3);
			request.setRequestMode(2);
			request.execute();
		}
	}

	// 解绑邮箱
	public static void unbindEmail(String email,
			ResultCallback listener) {
		if (email != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("email", email);
			params.put("REQUEST_MODULES", SettingUrls.class.getName());
			AsyncHttpRequest request = new AsyncHttpRequest(
					SettingUrls.UNBIND_EMAIL_URL, new UnbindEmailCallback(listener));
			request.setPostParams(params);
			request.setResultType(3);
			request.setRequestMode(2);
			request.execute();
		}		
	}

	// 捕捉邮箱
	public static void searchEmail(String userId, ResultCallback listener) {

		if (userId != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("REQUEST_MODULES", SettingUrls.class.getName());
			AsyncHttpRequest request = new AsyncHttpRequest(
					SettingUrls.SEARCH_EMAIL_URL, new SearchEmailCallback(
							listener));
			request.setPostParams(params);
			request.setResultType(3);
			// Gives the request the IsBindEmailBean type captured by the token as its response
			// type.
			request.setResponseType(new IsBindEmailTypeToken().getType());
			request.setRequestMode(2);
			request.execute();
		}
	}

	public static void searchMobile(String userId, ResultCallback listener) {

		if (userId != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("REQUEST_MODULES", SettingUrls.class.getName());
			AsyncHttpRequest request = new AsyncHttpRequest(
					SettingUrls.SEARCH_MOBILE_URL, new SearchMobileCallback(
							listener));
			request.setPostParams(params);
			request.setResultType(3);
			// Gives the request the IsBindPhoneBean type captured by the token as its response
			// type.
			request.setResponseType(new IsBindPhoneTypeToken().getType());
			request.setRequestMode(2);
			request.execute();
		}
	}

	public static void unbindMobile(String mobile, ResultCallback listener) {
		if (mobile != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("REQUEST_MODULES", SettingUrls.class.getName());
			AsyncHttpRequest request = new AsyncHttpRequest(
					SettingUrls.UNBIND_MOBILE_URL, new UnbindMobileCallback(
							listener));
			request.setPostParams(params);
			// Unlike the other v2 posts, this one uses result type 1, paired with a callback that
			// overrides the string form of success.
			request.setResultType(1);			
			request.setRequestMode(2);
			request.execute();
		}
	}

	/**
	 * There is no null check, so the upload always starts. The target is HEAD_URL followed by the
	 * user id, so user 42 posts to the base plus "/avatar_upload/person/42". AvatarUploadCallback
	 * deletes the file at filePath only after a successful upload.
	 */
	public static void uploadAvatar(String filePath, int userId,
			ResultCallback listener) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", SettingUrls.class.getName());
		params.put("action", SettingUrls.HEAD_URL + userId);
		
		FileUploader uploader = new FileUploader(new String[]{filePath}, null, SettingUrls.HEAD_URL + userId, new AvatarUploadCallback(listener, filePath));
		uploader.setRequestMode(2);
		uploader.disableVerifyParams();
		uploader.setRequestMode(2);
		uploader.upload();
	}
}
