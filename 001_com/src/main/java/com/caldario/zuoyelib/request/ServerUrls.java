/*
 * Reads the server hosts from the homework_fast configuration once, in the static initializer, and
 * falls back to built-in addresses when a value is empty. From these hosts it derives the API,
 * file, update and jump addresses. Request code uses the two action addresses as REQUEST_ACTION
 * values, and resolveAction maps each back to itself. The build methods compose upload and jump
 * addresses from these values at call time.
 */
package com.caldario.zuoyelib.request;

import android.text.TextUtils;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.libs.utils.DataBean;
import com.caldario.libs.utils.volley.ActionResolver;
import com.caldario.libs.utils.volley.GzipApiRequest;
import com.caldario.libs.utils.volley.HttpUtils;

import java.net.URLEncoder;

/**
 * 服务器URL
 * 
 */
public class ServerUrls implements ActionResolver {
	/**
	 * 主服务地址
	 */
	public static String apiHost;
	/**
	 * 更新服务地址
	 */
	private static String upgradeHost;
	/**
	 * html文件服务地址
	 */
	public static String htmlHost;
	
	/**
	 * 文件服务地址 (uploads, and the fixed addresses of sounds the code names: see rehost)
	 */
	private static final String fileHost;

	/**
	 * Both bases derive from the single image host, so uploads of either kind go to the same
	 * server.
	 */
	public static final String audioBaseUrl;
	public static final String imageBaseUrl;
	/**
	 * APK更新文件
	 */
	public static String apkUpdateUrl;

	/**
	 * 跳转服务
	 */
	public static String jumpServerHost;

	/**
	 * 课文跟读
	 */
	public static final String followReadUrl;
	/**
	 * 听说训练
	 */
	public static final String listenSpeakUrl;

	static {

		
		// TextUtils.isEmpty is true for both null and an empty string, so a missing key and a
		// blank value both fall back to the built-in host.
		String httpApiHostTemp = DataBean.readConfigValue("MY_APP_HOST",
				"homework_fast");

		if (TextUtils.isEmpty(httpApiHostTemp)) {
			apiHost = "http://api.homework.example";
		} else {
			apiHost = httpApiHostTemp;
		}

		String upgradeHostTemp = DataBean.readConfigValue("UPGRADE_HOST",
				"homework_fast");
		if (TextUtils.isEmpty(upgradeHostTemp)) {
			upgradeHost = "http://download.homework.example";
		} else {
			upgradeHost = upgradeHostTemp;
		}

		String htmlHostTemp = DataBean.readConfigValue("HTML_HOST",
				"homework_fast");
		if (TextUtils.isEmpty(htmlHostTemp)) {
			htmlHost = "http://preview.homework.example/mobile";
		} else {
			htmlHost = htmlHostTemp;
		}


		String imgHostTemp = DataBean.readConfigValue("IMG_HOST", "homework_fast");
		// fileHost, both upload bases and rehost all follow this one IMG_HOST setting.
		String imgHost = TextUtils.isEmpty(imgHostTemp) ? "http://img.homework.example" : imgHostTemp;
		fileHost = imgHost;
		audioBaseUrl = imgHost + "/files/audios";
		imageBaseUrl = imgHost + "/files/images";
		// Built from upgradeHost, so the update file's address follows the UPGRADE_HOST setting.
		apkUpdateUrl = upgradeHost + "/homeworkfast/android/update/homework_fast_mobile.xml";
		String jumpHostTemp = DataBean.readConfigValue("JUMP_HOST", "homework_fast");
		jumpServerHost = TextUtils.isEmpty(jumpHostTemp) ? "http://jump.homework.example" : jumpHostTemp;

		// Both action addresses are fixed at class load. Assigning apiHost afterwards leaves them,
		// and resolveAction's matching, unchanged.
		followReadUrl = apiHost + "/v1/tools/followread_text_sentences";
		listenSpeakUrl = apiHost + "/v1/tools/listenspeak_exam";
	}

	@Override
	public String resolveAction(String action) {
		// Matches by exact string equality and returns null for any other action. The action must
		// not be null, because equals is called on it.
		if (action.equals(followReadUrl)) {
			return followReadUrl;
		} else if (action.equals(listenSpeakUrl)) {
			return listenSpeakUrl;
		} else {
			return null;
		}
	}

	/**
	 * A fixed file address the code names (prompt and sentence sounds) moved onto the file host,
	 * path and query kept, so the host setting covers it.
	 */
	public static String rehost(String url) {
		return DataBean.moveToHost(url, fileHost);
	}

	/**
	 * 构建跳转URL
	 * 
	 * @param callback
	 *            回调地址
	 */
	public static String buildJumpUrl(String callback) {
		// The address is the jump host with /oauth/jump, then the OAuth query built from the
		// default request params, then the encoded callback. For example, a callback of a/b is
		// appended as &callback=a%2Fb.
		String url = jumpServerHost + "/oauth/jump";
		url += HttpUtils.buildOAuthQuery(GzipApiRequest.getDefaultParams());
		url += "&callback=" + URLEncoder.encode(callback);
		return url;
	}

	/**
	 * 构建音频上传地址
	 * 
	 * @param fix
	 *            文件后缀
	 */
	public static String buildAudioUrl(String fix) {
		// For example, user id 42 and fix mp3 give audioBaseUrl/42?surfix=mp3. With no stored
		// user, the preference default 0 gives audioBaseUrl/0?surfix=mp3.
		StringBuilder dabStringBuilder = new StringBuilder();
		dabStringBuilder.append(audioBaseUrl).append("/");
		dabStringBuilder
				.append(StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0));
		dabStringBuilder.append("?surfix=").append(fix);
		return dabStringBuilder.toString();
	}
	
	/**
	 * 构建图片上传地址
	 * 
	 * @param fix
	 *            文件后缀
	 */
	public static String buildImageUrl(String fix) {
		// This has the same shape as buildAudioUrl under imageBaseUrl; for example, user id 42 and
		// fix png give imageBaseUrl/42?surfix=png.
		StringBuilder dabStringBuilder = new StringBuilder();
		dabStringBuilder.append(imageBaseUrl).append("/");
		dabStringBuilder
				.append(StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0));
		dabStringBuilder.append("?surfix=").append(fix);
		return dabStringBuilder.toString();
	}
}
