/*
 * Filename filter for SelectPhotoActivity that runs the same test as AlbumImageFilter: a name
 * passes only if, lower-cased, it ends in .jpg, .png or .jpeg.
 */
package com.caldario.xixinbase.ui;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

class ImageFileNameFilter implements FilenameFilter {
    final SelectPhotoActivity activity;

    ImageFileNameFilter(SelectPhotoActivity activity) {
        this.activity = activity;
    }
    public boolean accept(File dir, String filename) {
        // Null or empty names are rejected before toLowerCase, so it is never called on null.
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        filename = filename.toLowerCase();
        if (filename.endsWith(".jpg") || filename.endsWith(".png")
                || filename.endsWith(".jpeg")) {
            return true;
        }
        return false;
    }
}
