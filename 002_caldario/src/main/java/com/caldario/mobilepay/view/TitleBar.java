package com.caldario.mobilepay.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.caldario.libs.widget.MarqueeTextView;

/**
 * The checkout's title bar: the "< 返回" button (id 242) and the title (id 243) that
 * MPBaseActivity looks up.
 */
public class TitleBar extends RelativeLayout {
    public static final int goBack = 242;
    public static final int title = 243;

    public TitleBar(Context context) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(0xff2b8ae6);

        Button back = new Button(context);
        back.setId(goBack);
        back.setTextColor(0xffffffff);
        back.setBackgroundColor(0x00000000);
        LayoutParams backLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        addView(back, backLP);

        MarqueeTextView titleView = new MarqueeTextView(context);
        titleView.setId(title);
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        LayoutParams titleLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLP.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        addView(titleView, titleLP);
    }
}
