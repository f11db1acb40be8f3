package com.caldario.mobilepay.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The pay result page: the title bar over one frame (id 753) that holds the embedded result view.
 */
public class PayStatus extends LinearLayout {
    public static final int content = 753;

    public PayStatus(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xffefeff4);
        addView(new TitleBar(context));
        FrameLayout frame = new FrameLayout(context);
        frame.setId(content);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
