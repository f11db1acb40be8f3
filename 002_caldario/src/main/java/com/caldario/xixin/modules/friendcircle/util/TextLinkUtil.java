package com.caldario.xixin.modules.friendcircle.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the topics ("#topic#") and the web addresses in the text a view already shows clickable;
 * a tap hands the topic (with its #s) or the address to the listener.
 */
public final class TextLinkUtil {
	private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#");

	private TextLinkUtil() {
	}

	public static void setTopicListener(TextView view, KeyClickListener listener) {
		Spannable text = spannable(view);
		Matcher matcher = TOPIC.matcher(text);
		while (matcher.find()) {
			text.setSpan(new KeyTagClickSpan(matcher.group(), listener), matcher.start(), matcher.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		show(view, text);
	}

	public static void setLinkListener(TextView view, KeyClickListener listener) {
		Spannable text = spannable(view);
		Matcher matcher = Patterns.WEB_URL.matcher(text);
		while (matcher.find()) {
			text.setSpan(new KeyClickSpan(matcher.group(), listener), matcher.start(), matcher.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		show(view, text);
	}

	private static Spannable spannable(TextView view) {
		CharSequence text = view.getText();
		return text instanceof Spannable ? (Spannable) text : new SpannableString(text);
	}

	private static void show(TextView view, Spannable text) {
		view.setText(text);
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
