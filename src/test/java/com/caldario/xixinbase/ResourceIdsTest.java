package com.caldario.xixinbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.caldario.ui.res.StyleableIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import standin.StandIns;

/**
 * The numeric ids written in the messaging app's code must name the resources their fields are
 * named after (res/values/public.xml pins them).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    public static void assertHolder(Resources res, Class<?> holder, String type) throws Exception {
        for (Field f : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
            int id = f.getInt(null);
            if ((id >>> 24) != 0x7f) continue;
            assertEquals(holder.getSimpleName() + "." + f.getName(), type + "/" + f.getName(),
                    res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        }
    }

    /** Index constants and attribute arrays equal the ones aapt gives R.styleable. */
    public static void assertStyleables(Class<?> holder, Class<?> styleable) throws Exception {
        for (Field f : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            Field r = styleable.getField(f.getName());
            if (f.getType() == int[].class) assertArrayEquals(f.getName(), (int[]) r.get(null), (int[]) f.get(null));
            else if (f.getType() == int.class) assertEquals(f.getName(), r.getInt(null), f.getInt(null));
        }
    }

    @Test
    public void literalIdsNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertHolder(res, StringIds.class, "string");
        assertHolder(res, ViewIds.class, "id");
        assertHolder(res, ResourceIds.class, "style");
        assertStyleables(AppResourceIds.class, R.styleable.class);
        assertStyleables(StyleableIds.class, R.styleable.class);
        // chat tool icons: 2130838590 + position, one per R.array.toolNames entry
        String[] tools = res.getStringArray(R.array.toolNames);
        for (int i = 0; i < tools.length; i++) {
            assertEquals("tools_" + (i + 1), res.getResourceEntryName(2130838590 + i));
        }
        assertEquals("pic_tuya", res.getResourceEntryName(2130838321));
        assertEquals("baotingxie", res.getResourceEntryName(2130837581));
    }
}
