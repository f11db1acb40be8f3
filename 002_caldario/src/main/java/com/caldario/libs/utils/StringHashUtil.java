package com.caldario.libs.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * MD5 hashes of strings (file names of downloads, request signatures) and checks of phone
 * numbers and contacts typed by the user.
 */
public class StringHashUtil {
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");

	/** Lower-case hex MD5 of the string's UTF-8 bytes. */
	public static String hash(String s) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String toHash(String s) {
		return hash(s);
	}

	public static boolean isMobileNumber(String number) {
		return number != null && MOBILE.matcher(number.trim()).matches();
	}

	/** A mobile number, or a fixed line with an optional area code and extension. */
	public static boolean isPhoneNumber(String number) {
		return number != null && (isMobileNumber(number) || PHONE.matcher(number.trim()).matches());
	}

	/** A phone number, an e-mail address or a QQ number. */
	public static boolean isValidContact(String contact) {
		if (contact == null)
			return false;
		String s = contact.trim();
		return isPhoneNumber(s) || EMAIL.matcher(s).matches() || QQ.matcher(s).matches();
	}
}
