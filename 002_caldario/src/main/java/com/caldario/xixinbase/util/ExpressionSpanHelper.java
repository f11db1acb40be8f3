/*
 * Replaces expression tokens in text with image spans, marks sending-status markers with icons,
 * and links phone numbers. The token pattern is compiled from the zhengze string resource. Each
 * match is looked up in a static map from name to drawable id, built from the expNames array and
 * ExpressionResources.expressionIds. The static caches are filled lazily on first use and emptied
 * by clearCache. The Async variant builds its spannable on the calling thread and hands the result
 * to a Handler as a Message.
 */
package com.caldario.xixinbase.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.ArrayRes;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.modules.chat.content.PhoneClickSpan;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.span.EmojiImageSpan;
import com.caldario.xixinbase.widget.TextViewForSpan;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionSpanHelper {
    /**
     * Drawables keyed by matched token, shared by every span that applyEmojiSpans creates for the
     * same token.
     */
    private static Map<String, Drawable> emojiDrawables;
    /**
     * Names read once from expNames; applyEmojiSpansInRange and applyEmojiSpansAsync read the
     * array again on each call instead.
     */
    private static String[] emojiNames;
    /**
     * Maps a token name to its drawable id, with pairs matched by array position.
     */
    private static Map<String, Integer> emojiIndex;
    public static Pattern emojiPattern;
    private static Pattern phonePattern;
    /**
     * Compiled from the same resource as emojiPattern but cached separately, for
     * buildEmojiSpannable.
     */
    private static Pattern emojiNamePattern;
    private static String emojiRegex;

    /**
     * Compiled on the first call with that caller's context and reused afterwards; matching
     * ignores case.
     */
    public static Pattern getEmojiPattern(Context context) {
        if (emojiPattern == null) {
            emojiPattern = Pattern.compile(
                    context.getString(StringIds.zhengze),
                    Pattern.CASE_INSENSITIVE);
        }
        return emojiPattern;
    }

    public static SpannableStringBuilder buildEmojiSpannable(Context context,
                                                             String text, int w, int h) {
        Logger.debug("chatQQ_spannableString", "" + System.currentTimeMillis());

        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                text);
        // The regex string is read only once; later calls reuse it whatever context they pass.
        if (emojiRegex == null)
            emojiRegex = context.getResources().getString(StringIds.zhengze);
        if (emojiNamePattern == null) {
            emojiNamePattern = Pattern.compile(emojiRegex,
                    Pattern.CASE_INSENSITIVE);

        }
        Logger.debug("chatQQ_spannableString", "" + System.currentTimeMillis());
        // Any exception is printed, and the builder is returned with whatever spans were set
        // before the failure.
        try {
            applyEmojiSpans(context, spannableString, emojiNamePattern, 0, w, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Sets an ALIGN_BOTTOM ImageSpan over each match whose token has a known drawable. Matches
     * that start before start are skipped only when their drawable is not yet cached.
     */
    public static void applyEmojiSpans(Context context,
                                       SpannableStringBuilder spannableString, Pattern pattern,
                                       int start, int w, int h) {
        if (emojiNames == null) {
            emojiNames = context.getResources().getStringArray(
                    ArrayRes.expNames);
        }
        int[] expressionIds = ExpressionResources.expressionIds;

        // The index is built only when it is null; an expNames array shorter than expressionIds
        // would throw here.
        if (emojiIndex == null) {
            emojiIndex = new HashMap<String, Integer>();
            for (int i = 0; i < expressionIds.length; i++) {
                emojiIndex.put(emojiNames[i], expressionIds[i]);
            }
        }
        if (emojiDrawables == null) {
            emojiDrawables = new HashMap<String, Drawable>();
        }

        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            String g = "";
            // A pattern with capture groups is looked up by group 1, one without groups by the
            // whole match.
            if (matcher.groupCount() == 0) {
                g = matcher.group();
            } else {
                g = matcher.group(1);
            }
            Drawable emojiDrawable = null;
            // A cached drawable keeps the bounds set when it was first loaded, so later w and h
            // values do not resize it.
            if (emojiDrawables.containsKey(g)
                    && emojiDrawables.get(g) != null) {
                emojiDrawable = emojiDrawables.get(g);
            } else {
                if (matcher.start() < start) {
                    continue;
                }
                Integer resId = emojiIndex.get(g);
                if (resId != null && resId != 0) {
                    emojiDrawable = context.getResources().getDrawable(resId);
                    // A w or h of zero leaves the drawable's bounds unset.
                    if (w != 0 && h != 0) {
                        emojiDrawable.setBounds(0, 0, w, h);
                    }
                    emojiDrawables.put(g, emojiDrawable);
                }
            }
            if (null != emojiDrawable)
                spannableString.setSpan(
                        new ImageSpan(emojiDrawable, ImageSpan.ALIGN_BOTTOM),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Replaces the two literal status markers with the send_now or send_failed drawable. Null text
     * gives an empty builder.
     */
    public static SpannableStringBuilder buildSendingStatusSpannable(
            Context context, String text, int w, int h) {
        SpannableStringBuilder spannableStringBuilder = null;
        if (text == null) {
            spannableStringBuilder = new SpannableStringBuilder("");
        } else {
            spannableStringBuilder = new SpannableStringBuilder(text);
            // This pattern has no groups, so each match is looked up as the whole matched marker
            // text.
            String emojiRegex = "/正在发送|/发送失败";

            Pattern pattern = Pattern.compile(emojiRegex,
                    Pattern.CASE_INSENSITIVE);
            String[] statusName = new String[] { "/正在发送", "/发送失败" };
            int[] resIds = new int[] { DrawableRes.send_now,
                    DrawableRes.send_failed };

            Matcher matcher = pattern.matcher(spannableStringBuilder);

            while (matcher.find()) {
                String g = "";
                if (matcher.groupCount() == 0) {
                    g = matcher.group();
                } else {
                    g = matcher.group(1);
                }
                int start = matcher.start();
                int end = matcher.end();

                Drawable emojiDrawable = null;
                if (statusName[0].equals(g)) {
                    emojiDrawable = context.getResources().getDrawable(
                            resIds[0]);
                } else if (statusName[1].equals(g)) {
                    emojiDrawable = context.getResources().getDrawable(
                            resIds[1]);
                }

                if (w != 0 && h != 0) {
                    emojiDrawable.setBounds(0, 0, w, h);
                }

                if (emojiDrawable != null) {
                    spannableStringBuilder.setSpan(new ImageSpan(
                                    emojiDrawable, ImageSpan.ALIGN_BOTTOM), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }

        return spannableStringBuilder;
    }

    /**
     * Sets an EmojiImageSpan with a newly loaded drawable over each known token whose start lies
     * in [start, end], both ends inclusive. It returns true when any match falls in that range,
     * even a token with no drawable. With start 0 and end 5, a match at 6 is skipped.
     */
    public static boolean applyEmojiSpansInRange(Context context,
                                                 Spannable spannableString, int start, int end, int w, int h) {
        boolean isGif = false;
        // getEmojiPattern compiles the pattern only when it is null, so this assignment just
        // stores the shared instance.
        if (emojiPattern == null) {
            emojiPattern = getEmojiPattern(context);
        }
        String[] emojiNames = context.getResources().getStringArray(
                ArrayRes.expNames);
        int[] expressionIds = ExpressionResources.expressionIds;

        if (emojiIndex == null) {
            Logger.e("debug", "map == null");
            emojiIndex = new HashMap<String, Integer>();
            for (int i = 0; i < expressionIds.length; i++) {
                emojiIndex.put(emojiNames[i], expressionIds[i]);
            }
        }

        Matcher matcher = emojiPattern.matcher(spannableString);

        while (matcher.find()) {
            String g = "";
            if (matcher.groupCount() == 0) {
                g = matcher.group();
            } else {
                g = matcher.group(1);
            }

            if (matcher.start() < start)
                continue;
            if (matcher.start() > end)
                continue;
            isGif = true;
            Integer resId = emojiIndex.get(g);
            if (resId != null && 0 != resId) {
                Drawable emojiDrawable = context.getResources().getDrawable(
                        resId);
                if (w != 0 && h != 0) {
                    emojiDrawable.setBounds(0, 0, w, h);
                }
                spannableString.setSpan(
                        new EmojiImageSpan(emojiDrawable),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return isGif;
    }

    /**
     * Compiles a fresh pattern on each call and hands the work to applyEmojiSpansAsync from
     * position 0. Exceptions are only printed.
     */
    public static void setEmojiText(Context context, String text,
                                    Hashtable<Integer, GifAnimationDrawable> cache,
                                    Vector<GifAnimationDrawable> spanCaches, TextViewForSpan tView,
                                    Handler handler, boolean isLink) {
        String emojiRegexTemp = context.getResources().getString(
                StringIds.zhengze);
        SpannableString spannableString = new SpannableString(text);

        Pattern emojiPatternTemp = Pattern.compile(emojiRegexTemp,
                Pattern.CASE_INSENSITIVE);

        try {
            ExpressionSpanHelper.applyEmojiSpansAsync(context, spannableString,
                    emojiPatternTemp, 0, cache, spanCaches, handler, isLink);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the calling thread. Each known token gets an ImageSpan over a GifAnimationDrawable.
     * Links are added when isLink is set, and the finished SpannableString is then sent to the
     * handler as message.obj.
     */
    public static void applyEmojiSpansAsync(Context context,
                                            SpannableString spannableString, Pattern pattern, int start,
                                            Hashtable<Integer, GifAnimationDrawable> cache,
                                            Vector<GifAnimationDrawable> spanCaches, Handler handler,
                                            boolean isLink) {
        Message message = Message.obtain(handler);

        String[] emojiNames = context.getResources().getStringArray(
                ArrayRes.expNames);
        int[] expressionIds = ExpressionResources.expressionIds;

        // The index is also rebuilt when it is empty.
        if (emojiIndex == null || emojiIndex.size() == 0) {
            emojiIndex = new HashMap<String, Integer>();
            for (int i = 0; i < expressionIds.length; i++) {
                emojiIndex.put(emojiNames[i], expressionIds[i]);
            }
        }

        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            // Unlike the other methods, this one always looks up the whole match and ignores any
            // capture group.
            String g = matcher.group();

            if (matcher.start() < start) {
                continue;
            }

            Integer resId = emojiIndex.get(g);
            if (resId != null && 0 != resId) {
                GifAnimationDrawable gifDrawable = null;

                // Drawables are cached per resource id in the caller's table, so one token
                // repeated in the text shares a single animated drawable.
                if (cache.containsKey(resId)) {
                    gifDrawable = cache.get(resId);
                } else {
                    gifDrawable = new GifAnimationDrawable(context, resId);
                    cache.put(resId, gifDrawable);
                }

                // The size is always 24 dp square and does not depend on the caller.
                gifDrawable.setBounds(0, 0, DeviceUtils.dipToPx(24.0F),
                        DeviceUtils.dipToPx(24.0F));
                ImageSpan span = new ImageSpan(gifDrawable,
                        ImageSpan.ALIGN_BOTTOM);

                int startInt = matcher.start();
                // Start plus the matched length gives the same end as matcher.end().
                int endInt = startInt + g.length();

                spannableString.setSpan(span, startInt, endInt,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Each drawable enters spanCaches at most once, however many spans use it.
                if (!spanCaches.contains(gifDrawable)) {
                    spanCaches.add(gifDrawable);
                }
            }
        }

        // Link handling casts the context to Activity, so an isLink call needs an Activity
        // context.
        if (isLink) {
            applyLinks((Activity) context, spannableString);
        }

        message.obj = spannableString;
        // The handler receives the spannable on its own looper thread.
        message.sendToTarget();
    }

    /**
     * MsgHelper's links are applied first and phone-number spans are added after them.
     */
    public static void applyLinks(final Activity context,
                                  Spannable spannableString) {
        MsgHelper.linkify(context, spannableString);
        linkifyPhoneNumbers(context, spannableString);
    }

    private static void linkifyPhoneNumbers(Activity context,
                                            Spannable spannableString) {
        if (spannableString != null) {
            // Any run of 11 digits matches anywhere. The other forms are 7–8 digit numbers,
            // optionally with a 3–4 digit prefix and dash and an extension of 1–4 digits. These
            // are anchored with ^ and $ and no MULTILINE flag, so they match only when they make
            // up the whole text.
            String regex = "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)";

            // The regex string is rebuilt on each call but compiled only once.
            if (phonePattern == null) {
                phonePattern = Pattern.compile(regex,
                        Pattern.CASE_INSENSITIVE);

            }
            Matcher matcher = phonePattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                if (start < 0)
                    continue;
                String phoneNum;

                phoneNum = matcher.group(0);

                int end = matcher.end();

                spannableString.setSpan(new PhoneClickSpan(phoneNum, context),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Nulls the index and drawable caches so that the next call rebuilds them; the patterns, regex
     * string and emojiNames stay cached.
     */
    public static void clearCache() {
        if (null != emojiIndex) {
            emojiIndex.clear();
        }

        if (null != emojiDrawables) {
            emojiDrawables.clear();
        }

        emojiDrawables = null;
        emojiIndex = null;
    }
}
