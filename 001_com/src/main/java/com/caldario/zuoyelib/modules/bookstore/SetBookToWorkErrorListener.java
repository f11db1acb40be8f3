package com.caldario.zuoyelib.modules.bookstore;

import com.android.volley.ac;
import com.android.volley.w;
import com.caldario.zuoyelib.click.ItemCallback;

final class SetBookToWorkErrorListener implements w {
	final ItemCallback callback;

	SetBookToWorkErrorListener(ItemCallback itemCallback) {
		this.callback = itemCallback;
	}

	@Override
	public void a(ac error) {
		// Passes the error unchanged to onSelect; a null callback throws here.
		this.callback.onSelect(error);
	}
}
