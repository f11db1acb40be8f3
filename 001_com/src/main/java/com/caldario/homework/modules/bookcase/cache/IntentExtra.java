/*
 * Each constant's name() is the string key of an Intent extra, so renaming a constant changes the
 * key that readers must match.
 */
package com.caldario.homework.modules.bookcase.cache;

public enum IntentExtra {
    epaperInfo, isJoyRideEnglish, isAddBook;
}
