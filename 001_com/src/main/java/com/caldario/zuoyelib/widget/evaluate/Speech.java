/*
 * Base FrameLayout that supplies a three-entry grade color table, a score-to-index mapping and
 * punctuation stripping for matching words.
 */
package com.caldario.zuoyelib.widget.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Speech extends FrameLayout {
    private int[] gradeColors;

    public Speech(Context context) {
        super(context);
        init();
    }

    public Speech(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Speech(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        gradeColors = new int[]{0xffe01515, 0xffffb400, 0xff009100};
    }

    /**
     * Null and empty strings are returned unchanged.
     */
    public String replace(String str) {
        if (str != null && !"".equals(str))
            return str.replaceAll("[’,，!！。.?？·=]", "");
        return str;
    }

    public int[] getGradeColors() {
        return gradeColors;
    }

    /**
     * Example: 59 gives 0, 79.5 gives 1 and 80 gives 2.
     */
    public int getGradeColorIndex(float score) {
        return score < 60 ? 0 : (score < 80 ? 1 : 2);
    }
}
