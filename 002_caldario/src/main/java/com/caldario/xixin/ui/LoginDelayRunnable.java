/*
 * Runnable that LoginClickListener posts 100 ms after the password field is clicked; it keeps a
 * reference to that listener.
 */
package com.caldario.xixin.ui;

class LoginDelayRunnable implements Runnable {
    final LoginClickListener listener;

    LoginDelayRunnable(LoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {}
}
