package com.caldario.xixinbase.listener;

/**
 * 返回接口
 * 
 */
public interface OnBackListener
{
    /**
     * 返回方法
     */
    void goBack();
}
