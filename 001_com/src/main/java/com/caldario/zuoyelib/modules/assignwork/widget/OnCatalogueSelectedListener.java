/*
 * Callback that receives the CatalogueInfo chosen on a catalogue wheel.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;

public interface OnCatalogueSelectedListener {
	void onCatalogueSelected(CatalogueInfo catalogue);
}
