/*
 * Adapter passed to ObjectCache when OfflineCache loads a work list. It turns every outcome into a
 * call to the caller's onDefault, passing the cached data only from onDefault and null otherwise.
 */
package com.caldario.homework.modules.assignwork.helper;

import com.caldario.zuoyelib.click.ItemCallback;

class OfflineDataCallback extends ItemCallback {
	final OfflineCache cache;
	final ItemCallback listener;
	
	OfflineDataCallback(OfflineCache cache, ItemCallback listener) {
		this.cache = cache;
		this.listener = listener;
	}
	
	@Override
	public void onSelect(Object data) {
		listener.onDefault(null);
	}
	
	@Override
	public void onEvent(int eventId, Object data) {
		listener.onDefault(null);
	}
	
	@Override
	public void onDefault(Object data) {
		listener.onDefault(data);
	}

}
