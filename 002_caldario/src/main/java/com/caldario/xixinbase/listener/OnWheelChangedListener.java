package com.caldario.xixinbase.listener;

import com.caldario.xixinbase.widget.WheelView;

/**
 * 滚控件监听
 * 
 * 
 */
public interface OnWheelChangedListener
{
    /**
     * 当前值改变
     * 
     * @param wheel
     *            滚轮
     * @param oldValue
     *            旧值
     * @param newValue
     *            新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
