/*
 * Draws either a single centered caption or a date made of a large day number followed by a
 * smaller month label. The text sizes and the view size come from the static DateTextMetrics.
 * onMeasure fills those metrics in only while they are zero, so the padding of the first instance
 * measured sets the size for all. setDate and setText store their values and invalidate, and
 * onDraw chooses the caption when text is non-empty.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.caldario.libs.utils.Logger;
import com.caldario.ui.res.StyleableIds;

public class DateView extends View {
    private Paint paint;
    private String month;
    private String day;
    private String text;

    public DateView(Context context) {
        super(context);
        this.initPaint();
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
        // The attributes are written into shared static fields, so the values from any instance
        // inflated from XML affect every DateView.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.DateView, 0, 0);
        int FormIndexLen = arr.getIndexCount();
        for (int i = 0; i < FormIndexLen; ++i) {
            int formIndex = arr.getIndex(i);
            // Index 0 sets the small size in pixels, index 1 sets the ratio and index 2 sets the
            // caption; any other index is ignored.
            if (formIndex == 0) {
                DateTextMetrics.smallTextSize = arr.getDimensionPixelSize(formIndex, 15);
                continue;
            }
            if (formIndex == 1) {
                DateTextMetrics.sizeRatio = arr.getFloat(formIndex, 1.8F);
                continue;
            }
            if (formIndex == 2) {
                this.text = arr.getString(formIndex);
                continue;
            }
        }
        arr.recycle();
        // This is recomputed here so the big size follows the attributes just read, even before
        // measuring.
        DateTextMetrics.bigTextSize = ((int) (DateTextMetrics.smallTextSize * DateTextMetrics.sizeRatio));
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setFakeBoldText(true);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setDate(String month, String day) {
        this.month = month;
        this.day = day;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the size comes from the shared metrics and is computed
        // only while still zero. Height first, as it derives the big text size the width needs.
        fitHeight(heightMeasureSpec);
        fitWidth(widthMeasureSpec);
        Logger.e("DateView", "measureWidth = " + DateTextMetrics.measuredWidth +
                " measureHeight =" + DateTextMetrics.measuredHeight);
        setMeasuredDimension((int) DateTextMetrics.measuredWidth, (int) DateTextMetrics.measuredHeight);
    }

    private void fitWidth(int widthMeasureSpec) {
        if (DateTextMetrics.measuredWidth == 0) {
            DateTextMetrics.computeWidth(this.paint, getPaddingLeft(), getPaddingRight());
        }
    }

    private void fitHeight(int heightMeasureSpec) {
        if (DateTextMetrics.measuredHeight == 0) {
            DateTextMetrics.computeHeight(this.paint, getPaddingTop(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int startLeft = getPaddingLeft();

        if (this.text != null && this.text.length() > 0) {
            this.paint.setTextAlign(Paint.Align.CENTER);
            // With the default sizes the caption is drawn at 27 * 0.95, giving 25 px.
            int textSize = (int) (Math.max(DateTextMetrics.bigTextSize, DateTextMetrics.smallTextSize) * 0.95F);
            this.paint.setTextSize(textSize);
            canvas.drawText(this.text, getMeasuredWidth() / 2,
                    getMeasuredHeight() / 2 + DateTextMetrics.dayHeight / 2, this.paint);
            return;
        }

        //先画大的数字
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setTextSize(DateTextMetrics.bigTextSize);
        canvas.drawText("" + this.day, startLeft,
                getMeasuredHeight() / 2 + DateTextMetrics.dayHeight / 2, this.paint);

        //再画月份
        startLeft = (int) (startLeft + (3.0F + this.paint.measureText("" + this.day)));
        this.paint.setTextSize(DateTextMetrics.smallTextSize);
        canvas.drawText(this.month + "月", startLeft,
                getMeasuredHeight() / 2 + DateTextMetrics.dayHeight / 2, this.paint);
        startLeft = (int) (startLeft + this.paint.measureText(this.month + "月"));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.text = null;
    }
}
