/*
 * Holds text sizes and the measured view size in static fields that every DateView shares, so the
 * size is worked out once for all instances. computeHeight derives bigTextSize, which computeWidth
 * then reads, so height must be computed first.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import android.graphics.Paint;
import android.graphics.Rect;

class DateTextMetrics {
    static float measuredWidth = 0;
    static float measuredHeight = 0;
    private static int monthHeight = 0;
    static int dayHeight = 0;
    /**
     * bigTextSize is smallTextSize times this ratio, truncated: with the defaults, 15 * 1.8 gives
     * 27.
     */
    static float sizeRatio = 1.8F;
    static int smallTextSize = 15;
    static int bigTextSize;

    static void computeWidth(Paint paint, int paddingLeft, int paddingRight) {
        // The width fits either a big day number followed by a small month label, or the
        // two-character word drawn at the larger size, whichever is wider, plus horizontal
        // padding.
        int width = Math.max(
                measureTextWidth(paint, bigTextSize, "09") + measureTextWidth(paint, smallTextSize, "00月"),
                measureTextWidth(paint, Math.max(bigTextSize, smallTextSize), "昨 天")) + paddingLeft + paddingRight;
        measuredWidth = width;
    }

    static void computeHeight(Paint paint, int paddingTop, int paddingBottom) {
        bigTextSize = ((int) (smallTextSize * sizeRatio));
        dayHeight = measureTextHeight(paint, bigTextSize, "09");
        monthHeight = measureTextHeight(paint, smallTextSize, "00月");
        int textHeight = measureTextHeight(paint, Math.max(bigTextSize, smallTextSize), "昨 天");
        measuredHeight = Math.max(Math.max(dayHeight, monthHeight), textHeight) + paddingTop + paddingBottom;
    }

    private static int measureTextWidth(Paint paint, int textSize, String text) {
        // This changes the shared Paint's text size as a side effect; DateView.onDraw sets the
        // size again before every draw.
        paint.setTextSize(textSize);
        return (int) paint.measureText(text);
    }

    private static int measureTextHeight(Paint paint, int textSize, String text) {
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        // getTextBounds returns the tight bounds of the glyphs, so the height excludes the font's
        // ascent and descent padding.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
