package com.caldario.mobilepay.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What is being bought: icon, name, count, price and description. The checkout finds the views by
 * these ids.
 */
public class PayDetailContainer extends LinearLayout {
    public static final int payIcon = 1044711;
    public static final int payName = 1044712;
    public static final int payNumber = 1044713;
    public static final int payPrice = 1044714;
    public static final int payDesc = 1044715;

    public PayDetailContainer(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(0xffffffff);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ImageView icon = new ImageView(context);
        icon.setId(payIcon);
        addView(icon, new LayoutParams(padding * 4, padding * 4));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        int[] ids = {payName, payNumber, payPrice, payDesc};
        for (int id : ids) {
            TextView text = new TextView(context);
            text.setId(id);
            text.setTextColor(id == payName ? 0xff000000 : 0xff747474);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, id == payName ? 16 : 14);
            texts.addView(text);
        }
    }
}
