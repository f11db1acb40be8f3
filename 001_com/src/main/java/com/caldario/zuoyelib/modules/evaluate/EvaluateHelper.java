/*
 * Extends EvaluateUtils with image-loading presets for word pictures and a recursive file delete.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.speech.evaluate.EvaluateUtils;
import com.caldario.zuoyelib.DimenResources;
import com.caldario.zuoyelib.DrawableRes;

import java.io.File;

/** 语音评测功能工具类 */
public class EvaluateHelper extends EvaluateUtils {
    public static final ImageSize wordPicOptions = new ImageSize(DimenResources.word_pic_width, DimenResources.word_pic_height);

    public static float asFloat(float value) {
        return value;
    }

    /**
     * Caches in memory and on disk, and shows the bad-picture image on failure or an empty URI and
     * the default picture while loading. It is returned unbuilt so callers can add options before
     * build.
     */
    public static DisplayOptionsBuilder createDisplayOptions() {
        return new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).showImageOnFail(DrawableRes.libs_default_bad_pic).showImageForEmptyUri(DrawableRes.libs_default_bad_pic).showImageOnLoading(DrawableRes.libs_default_pic);
    }

    public static DisplayOptions createDisplayConfig() {
        return EvaluateHelper.createDisplayOptions().build();
    }

    /**
     * Deletes children depth-first, then the file itself. It returns false as soon as a child
     * cannot be deleted, leaving the remaining children and the directory in place.
     */
    public static boolean deleteRecursively(File file) {
        boolean deleted = false;
        if (file.isDirectory()) {
            String[] names = file.list();
            for (int i = 0; i < names.length; i++)
                if (!deleteRecursively(new File(file, names[i]))) {
                    return deleted;
                }
        }
        deleted = file.delete();
        return deleted;
    }
}
