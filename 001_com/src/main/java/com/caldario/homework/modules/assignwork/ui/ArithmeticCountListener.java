/*
 * Updates the activity's amountText label whenever a bean is chosen, writing a fixed prefix
 * followed by the chosen bean's name in parentheses.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.bean.AdapteBean;
import com.caldario.zuoyelib.modules.assignwork.widget.OnBeanListener;

class ArithmeticCountListener implements OnBeanListener {
    final ArithmeticHomeWorkActivity activity;

    ArithmeticCountListener(ArithmeticHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanSelected(AdapteBean o) {
        activity.amountText.setText("选择每个类型题量:(" + o.getName() + ")");
    }
}
