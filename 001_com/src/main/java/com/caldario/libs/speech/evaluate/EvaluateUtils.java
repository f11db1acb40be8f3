/*
 * Helpers for speech evaluation. One resolves an app-specific files directory on external storage,
 * falling back to the data directory when storage is not mounted. The other normalizes English
 * text before rating by splitting hyphenated words and dropping quote-style apostrophes.
 */
package com.caldario.libs.speech.evaluate;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 
 * 功能：工具类
 * */
public class EvaluateUtils {
    public static File getStorageRoot() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment.getExternalStorageDirectory() : Environment
                .getDataDirectory();
    }

    @SuppressWarnings("deprecation")
    public static File getAppFilesDir(Context context) {
        // Builds <root>/Android/data/<package>/files and creates the missing directories before
        // returning it.
        File filesDir = new File(getStorageRoot(), "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator
                + "files");

        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }

        return filesDir;
    }

    public static String normalizeText(String strText) {
        // Null and empty input come back unchanged, so callers get null back for null.
        if (strText == null || strText.equals("")) {
            return strText;
        }

        String text = strText;

        // Only the exact whole string "T-shirt" keeps its hyphen; in "a T-shirt" the hyphen still
        // becomes a space.
        if (!"T-shirt".equals(text)) {
            text = text.replaceAll("-", " ");
        }

        StringBuffer sb = new StringBuffer();
        String array[] = text.split(" ");
        if (array != null && array.length > 0) {
            int i = 0, len = array.length;
            for (i = 0; i < len; i++) {
                // Tokens starting with an apostrophe or ending in one, optionally followed by . ,
                // ? or !, lose every apostrophe, e.g. "rock-'n'-roll" becomes "rock n roll".
                // "don't" stays as it is.
                if (array[i].startsWith("'") || array[i].endsWith("'") || array[i].endsWith("'.") || array[i].endsWith("',") || array[i].endsWith("'?")
                        || array[i].endsWith("'!")) {
                    array[i] = array[i].replace("'", "");
                }

                // Re-joins the tokens with single spaces. Runs of spaces survive as empty tokens,
                // but trailing spaces are dropped because split discards trailing empty strings.
                if (i != 0) {
                    sb = sb.append(" ");
                }
                sb = sb.append(array[i]);
            }
        }
        text = sb.toString();
        return text;
    }
}
