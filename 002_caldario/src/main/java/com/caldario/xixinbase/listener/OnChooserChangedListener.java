package com.caldario.xixinbase.listener;

import com.caldario.xixinbase.widget.WheelChooserView;

/**
 * 选择监听
 * 
 * 
 */
public interface OnChooserChangedListener
{
    /**
     * 当前值改变
     * 
     * @param wheel
     *            选择对象
     */
    void onChanged(WheelChooserView wheel, int oldValue, int newValue);
}
