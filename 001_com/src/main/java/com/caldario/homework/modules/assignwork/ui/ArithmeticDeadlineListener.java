/*
 * Reacts to a bean selection by writing a fixed prefix plus the chosen bean's name into the
 * activity's patternText label, changing no other state.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.bean.AdapteBean;
import com.caldario.zuoyelib.modules.assignwork.widget.OnBeanListener;

class ArithmeticDeadlineListener implements OnBeanListener {
    final ArithmeticHomeWorkActivity activity;

    ArithmeticDeadlineListener(ArithmeticHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanSelected(AdapteBean o) {
        activity.patternText.setText("限时:" + o.getName());
    }
}
