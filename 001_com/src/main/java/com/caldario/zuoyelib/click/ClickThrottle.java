/*
 * Limits actions to one per interval, in milliseconds.
 */
package com.caldario.zuoyelib.click;

public class ClickThrottle {
    public long lastClickTime;
    public long intervalMillis = 1000;

    public boolean allowClick() {
        long now = System.currentTimeMillis();
        // The first call passes because lastClickTime starts at 0. A clock that reads the same or
        // an earlier time also passes.
        if (now - lastClickTime > intervalMillis || now - lastClickTime <= 0) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
