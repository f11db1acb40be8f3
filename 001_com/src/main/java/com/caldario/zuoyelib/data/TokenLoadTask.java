/*
 * Reads the first row of the token provider on a worker thread and copies its columns into a new
 * OAuthParams, alongside a fixed client id, OAuth version, scope and the device's local IP
 * address. Any exception inside the try, including a null cursor failing at moveToFirst, closes
 * the cursor if one exists and posts TokenLoadFailure. Otherwise TokenLoadSuccess is posted with
 * the filled params.
 */
package com.caldario.zuoyelib.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.volley.OAuthParams;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.ContentProviderConfig;

class TokenLoadTask implements Runnable {
	
	final Context context;
	final ItemCallback listener;
	final ContentDataManager owner;

	TokenLoadTask(ContentDataManager owner, Context context, ItemCallback listener) {
		this.owner = owner;
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		ContentResolver contentResolver = context.getContentResolver();
		OAuthParams oAuthParams = new OAuthParams();
		Cursor cursor = null;
		Uri uri = Uri.parse(ContentProviderConfig.tokenUri);
		try {
			cursor = contentResolver.query(uri, null, null, null, null);
			cursor.moveToFirst();
			String accessToken = cursor.getString(cursor.getColumnIndex("accessToken"));
			String tokenType = cursor.getString(cursor.getColumnIndex("tokenType"));
			String refreshToken = cursor.getString(cursor.getColumnIndex("refreshToken"));
			String expiresIn = cursor.getString(cursor.getColumnIndex("expiresIn"));
			String openId = cursor.getString(cursor.getColumnIndex("openId"));
			int terminalType = cursor.getInt(cursor.getColumnIndex("termType"));

			// Column values go into fields with other names: expiresIn becomes the session key,
			// refreshToken the device id and tokenType the nonce.
			oAuthParams.setClientId("100020");
			oAuthParams.setOauthVersion("2.0");
			oAuthParams.setScope("all");
			oAuthParams.setClientIp(DeviceUtils.getLocalIpAddress());
			oAuthParams.setAccessToken(accessToken);
			oAuthParams.setSessionKey(expiresIn);
			oAuthParams.setOpenId(openId);
			oAuthParams.setTermType(terminalType);
			oAuthParams.setDeviceId(refreshToken);
			oAuthParams.setNonce(tokenType);
			// On success the cursor is closed here; the catch block closes it on every other path.
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			// The cursor stays null if query threw or returned null.
			if (cursor != null) {
				cursor.close();
			}
			// 发现异常，通知失败
			owner.handler.post(new TokenLoadFailure(this));
			// Returning here keeps a failed load from also posting a success result.
			return;
		}
		// 通知结果
		owner.handler.post(new TokenLoadSuccess(this, oAuthParams));
	}

}
