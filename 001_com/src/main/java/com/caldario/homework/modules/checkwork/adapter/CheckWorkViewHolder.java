/*
 * Keeps one check-work row's six TextViews in the row's tag, so getView skips findViewById on
 * recycled rows.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.widget.TextView;

class CheckWorkViewHolder {
    TextView name;
    TextView newSubmit;
    TextView remind;
    TextView reviceName;
    TextView situation;
    TextView time;

    CheckWorkViewHolder() {
    }
}
