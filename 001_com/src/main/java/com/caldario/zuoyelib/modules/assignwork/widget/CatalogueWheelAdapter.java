/*
 * Wheel list adapter over CatalogueInfo items. When the wheel reports a selection, it passes the
 * catalogue alone, without its position, to an OnCatalogueSelectedListener.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import android.content.Context;

import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;
import com.caldario.zuoyelib.widget.wheelview.WheelListAdapter;

import java.util.List;

public class CatalogueWheelAdapter extends WheelListAdapter<CatalogueInfo>{
	private List<CatalogueInfo> catalogues;
	private OnCatalogueSelectedListener listener;
	
	public CatalogueWheelAdapter(Context context, List<CatalogueInfo> catalogues, OnCatalogueSelectedListener listener) {
		super(context, catalogues);
		this.catalogues = catalogues;
		this.listener = listener;
	}
	
	@Override
	public void onItemSelected(CatalogueInfo catalogue, int position) {
		// Skips the callback when no listener was given or the selected entry is null.
		if(null != listener && null != catalogue){
			listener.onCatalogueSelected(catalogue);
		}
	}

}
