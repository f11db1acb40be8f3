/*
 * Centers a button's left compound drawable and its text as one group. The drawable and text
 * normally sit at the left edge; here the right padding absorbs the spare width and the canvas is
 * shifted by half of it before the normal drawing.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class DrawableButton extends Button
{
    
    public DrawableButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    public DrawableButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public DrawableButton(Context context)
    {
        super(context);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        Drawable[] ds = this.getCompoundDrawables();
        
        if (ds != null)
        {
            //左边
            Drawable d = ds[0];
            if (d != null)
            {
                float textWidth = getPaint().measureText(getText().toString());
                
                int padding = this.getCompoundDrawablePadding();
                
                // 图片的宽度+图片与文字的间距+文字的宽度
                float w = d.getIntrinsicWidth() + textWidth + padding;
                
                // 重新设置padding=控件的宽度-总宽度
                this.setPadding(0, 0, (int) (this.getWidth() - w), 0);
                
                // 移动画布到指定位置
                canvas.translate((this.getWidth() - w) / 2, 0);
            }
            
        }
        
        super.onDraw(canvas);
    }
}
