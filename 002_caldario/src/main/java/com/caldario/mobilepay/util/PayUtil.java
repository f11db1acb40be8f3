package com.caldario.mobilepay.util;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The checkout ships its images inside its jar (/images_mobilepay/...), not as Android resources.
 */
public class PayUtil {

    public static Drawable getDrawableFromJar(String path, Class<?> owner) {
        InputStream in = owner.getResourceAsStream(path);
        try {
            return new BitmapDrawable(BitmapFactory.decodeStream(in));
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Drawable getDrawableFromJar(String path, Class<?> owner, Rect bounds) {
        Drawable drawable = getDrawableFromJar(path, owner);
        drawable.setBounds(bounds);
        return drawable;
    }

    /**
     * The first state set that matches wins, so an empty set belongs last.
     */
    public static Drawable getDrawableSelector(int[][] states, Drawable[] drawables) {
        StateListDrawable selector = new StateListDrawable();
        for (int i = 0; i < states.length; i++) {
            selector.addState(states[i], drawables[i]);
        }
        return selector;
    }
}
