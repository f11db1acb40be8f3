/*
 * Retry tap for a failed listen-and-speak image: it shows progress, removes the failure view and
 * requests the same image again with the same loadNext.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    RetryClickListener(final ListenImageLoadListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(View view) {
        owner.activity.progressBar.setVisibility(View.VISIBLE);
        owner.activity.imageContainer.removeView(owner.view);

        owner.activity.fetchResource(owner.imagePath, owner.loadNext);
    }

    final ListenImageLoadListener owner;
}
