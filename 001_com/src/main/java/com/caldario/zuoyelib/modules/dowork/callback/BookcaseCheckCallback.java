/*
 * Turns the bookcase check's API outcome into ItemCallback calls: errors and unsuccessful results
 * reach onEvent with code and message, and successes reach onDefault with the data.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.zuoyelib.click.ItemCallback;

final class BookcaseCheckCallback extends ApiCallback {
    final ItemCallback callback;

    BookcaseCheckCallback(ItemCallback callback) {
        this.callback = callback;
    }

	@Override
    public void onError(int code, String message) {
        this.callback.onEvent(code, message);
    }

	@Override
    public void onResult(Object data, int state, int code, String message) {
        // Both values must be zero, so state 0 with code 3 still goes to onEvent.
        if(state == 0 && code == 0) {
            this.callback.onDefault(data);
        } else {
            this.callback.onEvent(code, message);
		}
	}
}
