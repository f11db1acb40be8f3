package com.caldario.xixinbase.util;

/**
 * Extra keys shared by the screens.
 */
public class IntentKeys {
	/** The file scheme: key of the installer's extra and prefix of its value (a file address). */
	public static final String PATH_PREFIX = "file://";
}
