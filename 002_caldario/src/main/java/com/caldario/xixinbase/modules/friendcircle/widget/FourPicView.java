/*
 * Lays out up to four pictures inside a square whose side equals the measured width. One picture
 * fills the square, and two sit as tall half-width columns. Three put a tall column on the left
 * with two half squares stacked on the right, and four form a two-by-two grid. computeItemSize
 * sets fullSize and halfSize, measureItems and onLayout pick each child's shape from its index and
 * the URL count, and children past the URL count are neither measured nor laid out.
 */
package com.caldario.xixinbase.modules.friendcircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.caldario.libs.utils.DeviceUtils;

public class FourPicView extends MultyPicView
{
    
    private int fullSize;
    
    private int halfSize;
    
    public FourPicView(Context context)
    {
        super(context);
    }
    
    public FourPicView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // With no children yet, this creates the four slots and sets spacing to 1 dp before sizes
        // are computed, since halfSize depends on spacing.
        if (getChildCount() == 0)
        {
            countVisible();
        }
        computeItemSize(widthMeasureSpec);
        
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height equals width, which makes the view a square.
        setMeasuredDimension(width, width);
        measureItems();
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        if (urls == null)
        {
            return;
        }
        
        int count = urls.length;
        
        int left = getPaddingLeft();
        int top = getPaddingTop();
        
        if (count <= 0)
        {
            return;
        }
        
        // At most four children are placed, even if urls holds more.
        for (int i = 0; i < 4; i++)
        {
            if (i >= count)
            {
                break;
            }
            
            View child = getChildAt(i);
            if (i == 0)
            {
                if (count == 1)
                {
                    child.layout(left, top, left + fullSize, top + fullSize);
                }
                else if (count >= 4)
                {
                    child.layout(left, top, left + halfSize, top + halfSize);
                }
                else
                {
                    child.layout(left, top, left + halfSize, top + fullSize);
                }
            }
            else if (i == 1)
            {
                if (count == 2)
                {
                    int l_ = left + halfSize + spacing;
                    child.layout(l_, top, l_ + halfSize, top + fullSize);
                }
                else
                {
                    int l_ = left + halfSize + spacing;
                    child.layout(l_, top, l_ + halfSize, top + halfSize);
                }
            }
            else if (i == 2)
            {
                if (count >= 4)
                {
                    int t_ = top + halfSize + spacing;
                    child.layout(left, t_, left + halfSize, t_ + halfSize);
                }
                else
                {
                    // With three pictures the third sits below the second, in the right column.
                    int t_ = top + halfSize + spacing;
                    int l_ = left + halfSize + spacing;
                    child.layout(l_, t_, l_ + halfSize, t_ + halfSize);
                }
            }
            else if (i == 3)
            {
                int t_ = top + halfSize + spacing;
                int l_ = left + halfSize + spacing;
                child.layout(l_, t_, l_ + halfSize, t_ + halfSize);
            }
        }
        
    }
    
    private void countVisible()
    {
        spacing = DeviceUtils.dipToPx(1.0F);
        setItemCount(4);
    }
    
    private void measureItems()
    {
        if (urls == null)
        {
            return;
        }
        
        int count = urls.length;
        
        if (count <= 0)
        {
            return;
        }
        
        for (int i = 0; i < 4; i++)
        {
            if (i >= count)
            {
                break;
            }
            
            // Item types here: 1 is half wide by full high, 2 is a half square and 3 is a full
            // square; so with three pictures the first is type 1 and the others are type 2.
            measureChild(getChildAt(i), // 2代表1x1 ， 3代表2x2
                    i == 0 ? count == 1 ? 3 : (count == 4 ? 2 : 1) : i == 1 ? count == 2 ? 1 : 2 : i == 2 ? 2 : i == 3 ? 2 : 1);
            
        }
    }
    
    private void measureChild(View imageView, int itemType)
    {
        if (imageView == null)
        {
            return;
        }
        if (itemType == 1)
        {
            imageView.measure(MeasureSpec.makeMeasureSpec(halfSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(fullSize, MeasureSpec.EXACTLY));
        }
        else if (itemType == 2)
        {
            imageView.measure(MeasureSpec.makeMeasureSpec(halfSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(halfSize, MeasureSpec.EXACTLY));
        }
        else
        {
            imageView.measure(MeasureSpec.makeMeasureSpec(fullSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(fullSize, MeasureSpec.EXACTLY));
        }
    }
    
    @Override
    protected void computeItemSize(int widthMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width smaller than spacing throws. After that, sizes are computed only while halfSize
        // is still zero, so the first usable width fixes them.
        if (width - spacing < 0)
        {
            throw new RuntimeException("无效数据");
        }
        
        if (halfSize == 0)
        {
            int fullWidth = width - getPaddingLeft() - getPaddingRight();
            
            // Example: width 301 and spacing 1 with no padding give fullSize 301 and halfSize 150,
            // so two halves and the gap fill all 301.
            halfSize = (fullWidth - spacing) / 2;
            fullSize = fullWidth;
            
        }
        
    }
    
}
