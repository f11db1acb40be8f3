package com.caldario.xixinbase.util;

import android.content.Context;

/**
 * Text shown in one line (a chat's last message in the session list).
 */
public class TextUtil {
	private static Context context;

	public static void setContext(Context context) {
		TextUtil.context = context;
	}

	/** Line breaks become spaces, runs of blanks one space, ends trimmed. */
	public static String formatText(String text) {
		return text == null ? "" : text.replaceAll("\\s+", " ").trim();
	}
}
