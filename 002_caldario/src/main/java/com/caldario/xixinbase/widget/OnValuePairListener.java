/*
 * Callback delivering a pair of start and end indices.
 */
package com.caldario.xixinbase.widget;

/**
 * 内部值对监听器接口
 */
public interface OnValuePairListener
{
    public void onValuePair( int startIndex , int endIndex );
}
