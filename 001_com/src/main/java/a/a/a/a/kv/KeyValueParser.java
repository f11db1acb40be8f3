/*
 * Splits a character range into name/value pairs. Each pair ends at the value separator, and the
 * first '=' in a pair splits the name from the value. A value may be wrapped in double quotes, and
 * inside them the separator does not end it. The public methods all lead to parseRange, which
 * resets the cursor fields that every reading helper advances.
 */
package a.a.a.a.kv;

import org.apache.commons.httpclient.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class KeyValueParser {
	private char[] chars = null;
	private int pos = 0;
	private int limit = 0;
	private int tokenStart = 0;
	private int tokenEnd = 0;

	private boolean hasMore() {
		return pos < limit;
	}

	/**
	 * Trims whitespace from both ends of tokenStart..tokenEnd and, when asked, strips one pair of
	 * enclosing quotes; an all-space range yields the empty string rather than null.
	 */
	private String takeToken(boolean isQuito) {
		while (tokenStart < tokenEnd && Character.isWhitespace(chars[tokenStart])) {
			tokenStart++;
		}
		while (tokenEnd > tokenStart && Character.isWhitespace(chars[tokenEnd - 1])) {
			tokenEnd--;
		}
		if (isQuito && tokenEnd - tokenStart >= 2 && chars[tokenStart] == '"' && chars[tokenEnd - 1] == '"') {
			tokenStart++;
			tokenEnd--;
		}
		if (tokenEnd >= tokenStart) {
			return new String(chars, tokenStart, tokenEnd - tokenStart);
		}
		return null;
	}

	private boolean containsChar(char checkChar, char[] chInt) {
		boolean is_contain = false;
		for (int i = 0; i < chInt.length; i++) {
			if (checkChar == chInt[i]) {
				is_contain = true;
				break;
			}
		}
		return is_contain;
	}

	private String readUntil(char[] chNext) {
		tokenStart = pos;
		tokenEnd = pos;
		while (hasMore() && !containsChar(chars[pos], chNext)) {
			tokenEnd++;
			pos++;
		}
		return takeToken(false);
	}

	/**
	 * Stops at the first separator outside double quotes; a backslash only keeps the next quote
	 * from toggling the quote state and stays in the text, so "a\"b" comes back as a\"b.
	 */
	private String readQuotedUntil(char[] chNext) {
		tokenStart = pos;
		tokenEnd = pos;
		boolean quote = false; // 是否在引号
		boolean escape = false; // 是否是换码字符
		while (hasMore()) {
			char c = chars[pos];
			if (!quote && containsChar(c, chNext)) {
				break;
			}
			if (!escape && c == '"') { // 如果不是换码字符并且当前字符是引号则前后引号状态改变
				if (!quote) {
					quote = true;
				} else {
					quote = false;
				}
			}
			// 如果不是换码字符并且当前字符是转义字符,则将换码字符设置为true.否则false
			if (!escape && c == '\\') {
				escape = true;
			} else {
				escape = false;
			}
			tokenEnd++;
			pos++;
		}
		return takeToken(true);
	}

	public List parseString(String str, char valueSep) {
		return str == null ? new ArrayList() : parseChars(str.toCharArray(), valueSep);
	}

	public List parseChars(char[] chars, char valueSep) {
		return chars == null ? new ArrayList() : parseRange(chars, 0, chars.length, valueSep);
	}

	public List parseRange(char[] chars, int beginPos, int endPos, char valueSep) {
		if (chars == null) {
			return new ArrayList(); // 返回空列表
		}
		List<NameValuePair> parameters = new ArrayList<>();
		this.chars = chars;
		pos = beginPos;
		limit = endPos;
		while (hasMore()) {
			String name = readUntil(new char[] { '=', valueSep });
			String value = null;
			if (hasMore() && chars[pos] == '=') {
				pos++;
				// 值会在其他定界符之前或字符串末尾结束
				value = readQuotedUntil(new char[] { valueSep });
			}
			// 如果分隔定界符在当前位置上，则跳过该分隔定界符并继续
			if (hasMore() && chars[pos] == valueSep) {
				pos++;
			}
			// Example with ';': a=1; b="x;y"; c gives a=1, b=x;y and c with a null value; the
			// empty segment in a;;b is dropped, while =v is kept with an empty name.
			if (name == null || (name.equals("") && value == null)) {
				continue;
			}
			parameters.add(new NameValuePair(name, value));
		}
		return parameters;
	}
}
