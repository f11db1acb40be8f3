package com.caldario.mobilepay.bean;

import android.graphics.drawable.Drawable;

/**
 * One way to pay, as the checkout lists it.
 */
public class PayMethod {
    private String name;
    private String hint;
    private Drawable icon;

    public PayMethod(String name, String hint, Drawable icon) {
        this.name = name;
        this.hint = hint;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public Drawable getIcon() {
        return icon;
    }
}
