package com.caldario.xixinbase.util;

import android.util.Base64;

import java.nio.charset.Charset;

/** Base64 (UTF-8, one line) of texts sent to the partner portal's register service. */
public class CodecUtil {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		if (text == null) {
			return null;
		}
		return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
	}
}
