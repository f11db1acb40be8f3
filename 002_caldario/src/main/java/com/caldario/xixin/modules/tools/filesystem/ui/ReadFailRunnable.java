/*
 * Shows the short read-failure toast on the HideProgressTask owner's activity, with its gravity
 * reset to none. As a Runnable, it can be handed to code that runs it later.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.Gravity;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

class ReadFailRunnable implements Runnable {
    final HideProgressTask owner;

    ReadFailRunnable(HideProgressTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.makeText(owner.activity, R.string.read_fail, Toast.LENGTH_SHORT, true)
            .setGravity(Gravity.NO_GRAVITY).show();
    }
}
