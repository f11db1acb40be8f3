package com.caldario.zuoyelib;

import android.content.res.Resources;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/**
 * The numeric ids written in the homework app's holder classes must name the resources their
 * fields are named after (res/values/public.xml pins them).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void literalIdsNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        com.caldario.xixinbase.ResourceIdsTest.assertHolder(res, AnimResources.class, "anim");
        com.caldario.xixinbase.ResourceIdsTest.assertHolder(res, ColorResources.class, "color");
        com.caldario.xixinbase.ResourceIdsTest.assertHolder(res, DimenResources.class, "dimen");
        com.caldario.xixinbase.ResourceIdsTest.assertHolder(res, DrawableRes.class, "drawable");
        com.caldario.xixinbase.ResourceIdsTest.assertHolder(res, StringResources.class, "string");
        com.caldario.xixinbase.ResourceIdsTest.assertHolder(res, StyleResources.class, "style");
        com.caldario.xixinbase.ResourceIdsTest.assertStyleables(StyleableResources.class, R.styleable.class);
    }
}
