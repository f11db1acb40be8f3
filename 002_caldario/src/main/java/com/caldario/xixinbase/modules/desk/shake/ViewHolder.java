/*
 * Keeps one row's icon and name views so recycled rows skip findViewById.
 */
package com.caldario.xixinbase.modules.desk.shake;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView iconView;
    TextView nameView;
}
