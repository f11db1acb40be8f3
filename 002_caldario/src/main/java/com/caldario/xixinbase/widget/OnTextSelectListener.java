/*
 * Text selection callback passing a position, a key array and an id.
 */
package com.caldario.xixinbase.widget;

/**
 * 文本选择事件接口
 */
public interface OnTextSelectListener
{
    public void onTextSelected( int index , String key[] , int id );
}
