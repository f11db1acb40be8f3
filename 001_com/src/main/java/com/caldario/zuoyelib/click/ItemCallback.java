/*
 * Item callback: subclasses handle selection and typed events, while onDefault does nothing unless
 * overridden.
 */
package com.caldario.zuoyelib.click;

public abstract class ItemCallback {
    public void onDefault(Object view) {
    }

    public abstract void onSelect(Object data);

    public abstract void onEvent(int type, Object data);
}
