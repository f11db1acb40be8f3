/*
 * Colour constants stored as ARGB ints with full opacity, each named by the comment beside it.
 */
package com.caldario.zuoyelib.modules.evaluate.ent;

public class SpeechColor {
	public static final int COLOR_BLUE = 0xff2b95e6;// 浅蓝
	public static final int COLOR_GREEN = 0xff009100;// 深绿
	public static final int COLOR_ORANGE = 0xffffb400;// 橙色
	public static final int COLOR_RED = 0xffe01515;// 红色
	public static final int COLOR_GRAY = 0xff999999;// 灰色
}
