/*
 * Callback that receives the AdapteBean chosen on a wheel, together with its position.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import com.caldario.zuoyelib.bean.AdapteBean;

public interface OnBeanPositionListener{
	void onBeanSelected(AdapteBean bean, int  position);
}
