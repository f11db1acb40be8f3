/*
 * Looks up resources of the app's own package by name at run time, using a Context that setContext
 * stores and that every method dereferences. Each id method asks Resources.getIdentifier for one
 * resource type. The same name can therefore resolve to different ids under different types.
 */
package com.caldario.libs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 资源工具类，用于动态获取资源
 * 
 * 
 */
public class ResourceUtils {

    /**
     * 上下文
     */
    protected static Context context;

    /**
     * 设置上下文
     * 
     * @param context
     */
    public static void setContext(Context context) {
        ResourceUtils.context = context;
    }

    /**
     * 获取资源管理类
     * 
     * @return
     */
    private static Resources getResources() {
        return context.getResources();
    }

    /**
     * 获取图片资源
     * 
     * @param drawableName 图片名
     * @return
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(String drawableName) {
        Resources resources = getResources();
        // An unknown name gives id 0, which getDrawable rejects with Resources.NotFoundException;
        // this single-argument form applies no theme.
        return resources.getDrawable(resources.getIdentifier(drawableName, "drawable",
                context.getPackageName()));
    }

    /**
     * 获取布局资源ID
     * 
     * @param layoutName
     * @return
     */
    public static int getLayoutId(String layoutName) {
        // Returns 0 rather than throwing when the name isn't found, and the same holds for every
        // id method below.
        return getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    /**
     * 获取文字资源ID
     * 
     * @param stringName
     * @return
     */
    public static int getStringId(String stringName) {
        return getResources().getIdentifier(stringName, "string", context.getPackageName());
    }

    /**
     * 获取颜色资源ID
     * 
     * @param colorName
     * @return
     */
    public static int getColorId(String colorName) {
        return getResources().getIdentifier(colorName, "color", context.getPackageName());
    }

    /**
     * 获取尺寸资源ID
     * 
     * @param dimenName
     * @return
     */
    public static int getDimenId(String dimenName) {
        return getResources().getIdentifier(dimenName, "dimen", context.getPackageName());
    }

    /**
     * 获取整型资源ID
     * 
     * @param integerName
     * @return
     */
    public static int getIntegerId(String integerName) {
        return getResources().getIdentifier(integerName, "integer", context.getPackageName());
    }

    /**
     * 获取样式资源ID
     * 
     * 
     * @param styleName
     * @return
     */
    public static int getStyleId(String styleName) {
        return getResources().getIdentifier(styleName, "style", context.getPackageName());
    }

    /**
     * 获取ID
     * 
     * 
     * @param idName
     * @return
     */
    public static int getIdId(String idName) {
        return getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    /**
     * 获取字符串资源的文字
     * 
     * @param stringName
     * @return
     */
    public static String getString(String stringName) {
        // A missing string name reaches getString as id 0 and throws Resources.NotFoundException.
        return getResources().getString(getStringId(stringName));
    }
}
