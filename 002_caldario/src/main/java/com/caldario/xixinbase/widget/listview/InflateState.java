/*
 * Holds one mutable needInflate flag, false until setNeedInflate changes it.
 */
package com.caldario.xixinbase.widget.listview;

public class InflateState {
    protected boolean needInflate;

    public boolean isNeedInflate() {
        return needInflate;
    }

    public void setNeedInflate(boolean needInflate) {
        this.needInflate = needInflate;
    }
}
