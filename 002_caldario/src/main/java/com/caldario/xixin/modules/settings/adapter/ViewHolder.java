/*
 * Caches a row's checkable text view so recycled rows skip findViewById.
 */
package com.caldario.xixin.modules.settings.adapter;

import android.widget.CheckedTextView;

class ViewHolder {
    CheckedTextView checkedText;
}
