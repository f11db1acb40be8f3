package com.caldario.xixinbase.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin of Chinese names, for sorting and searching contacts ("张三" gives "zhangsan", initials
 * "zs"). Other characters are kept, in lower case.
 */
public class PinyinUtils {
	private static Transliterator transliterator;

	private static synchronized String[] syllables(String text) {
		if (transliterator == null)
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		return transliterator.transliterate(text).trim().split("\\s+");
	}

	public static String getPinyin(String text) {
		if (text == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (String s : syllables(text))
			sb.append(s);
		return sb.toString().toLowerCase(Locale.US);
	}

	/** The first letter of each syllable. */
	public static String getInitials(String text) {
		if (text == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (String s : syllables(text)) {
			if (s.length() > 0)
				sb.append(s.charAt(0));
		}
		return sb.toString().toLowerCase(Locale.US);
	}
}
