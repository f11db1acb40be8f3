/*
 * Callback that receives the AdapteBean chosen on a wheel, without its position.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import com.caldario.zuoyelib.bean.AdapteBean;

public interface OnBeanListener {
	void onBeanSelected(AdapteBean bean);
}
