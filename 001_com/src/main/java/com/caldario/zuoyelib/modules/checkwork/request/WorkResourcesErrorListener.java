package com.caldario.zuoyelib.modules.checkwork.request;

import com.android.volley.ac;
import com.android.volley.w;
import com.caldario.zuoyelib.click.ItemCallback;

/**
 * Sends every error it receives to callback.onSelect, never to onEvent.
 */
final class WorkResourcesErrorListener implements w {

	final ItemCallback callback;

	WorkResourcesErrorListener(final ItemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(final ac error) {
		callback.onSelect(error);
	}

}
