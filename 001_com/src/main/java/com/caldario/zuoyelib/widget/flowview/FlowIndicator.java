/*
 * Draws a row of page dots centred horizontally: the dot at currentIndex is filled in the selected
 * colour and the others are outlined in the normal colour. Count, spacing and radius come from
 * styled XML attributes, and setCount and setCurrentItem change them later and request a redraw.
 * onMeasure sizes the view to the dot row plus padding unless the parent fixes the size.
 */
package com.caldario.zuoyelib.widget.flowview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.StyleableResources;

public class FlowIndicator extends View {
	
	/**
	 * defaultSpace and defaultRadius act as raw pixel fallbacks, since getDimension returns its
	 * default value with no density scaling.
	 */
	private final float defaultSpace=9f;
	private final float defaultRadius=3f;
	private final int defaultColor=0xff888888;
	private final int defaultSelectedColor=0xffffffff;
	private final float strokeWidth=2.0f;
	private final int pointCountHint=2;
	
	private int currentIndex;
	private int count;
	private float spacing;//点间隔的距离
	private float pointRadius;//点半径
	
	private int normalColor;
	private int selectedColor;
	
	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a=context.obtainStyledAttributes(attrs, StyleableResources.flow_indicator);
		this.count=a.getInteger(StyleableResources.flow_indicator_count, 1);
		this.spacing=a.getDimension(StyleableResources.flow_indicator_space, defaultSpace);
		
		this.pointRadius=a.getDimension(StyleableResources.flow_indicator_point_radius, defaultRadius);
		
		this.normalColor=defaultColor;
		this.selectedColor=defaultSelectedColor;
		
		// Logs each XML attribute of this view as name and value under the "debug" tag; drawing
		// does not depend on it.
		String str="";
		for(int i=0;i<attrs.getAttributeCount();i++){
			str+="attr_name:"+attrs.getAttributeName(i)+":"+attrs.getAttributeValue(i)+"\n";
		}
		Logger.log("debug", "str:"+str);
		
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint=new Paint();//设置画笔
		paint.setAntiAlias(true);//抗锯齿
		
		// Count diameters plus count-1 gaps; e.g. count 3, radius 3 and spacing 9 give 18+18 = 36.
		float totalWidth=pointRadius*2*count+(spacing*(count-1));
		float initX=(getWidth()-totalWidth)/2f;
		
		for(int i=0;i<count;i++){
			// An index outside 0..count-1 matches no dot, so then every dot stays outlined.
			if(i==currentIndex){
				paint.setColor(selectedColor);
				paint.setStyle(Paint.Style.FILL);
			}else{
				paint.setColor(normalColor);
				paint.setStyle(Paint.Style.STROKE);
			}
			
			// Centres step by one diameter plus one gap; in a 100 px wide view initX is (100-36)/2
			// = 32, giving centres at 35, 47 and 59, plus the left padding.
			float center_x=getPaddingLeft()+initX+pointRadius+i*(spacing+pointRadius+pointRadius);
			float center_y=getHeight()/2;
			canvas.drawCircle(center_x, center_y, pointRadius, paint);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}
	
	private int measureWidth(int measureSpec){
		
		int result=0;
		
		int modeSpec=MeasureSpec.getMode(measureSpec);
		int sizeSpec=MeasureSpec.getSize(measureSpec);
		
		// EXACTLY takes the parent size as is; otherwise the wanted width is padding, dot row and
		// half the stroke width, capped by the given size only under AT_MOST.
		switch (modeSpec) {
		case MeasureSpec.EXACTLY:
			result=sizeSpec;
			break;
		default:
			result=(int) (getPaddingLeft()+getPaddingRight()+2*count*pointRadius+spacing*(count-1)+strokeWidth/2);
			if(modeSpec==MeasureSpec.AT_MOST){
				result=Math.min(result, sizeSpec);
			}
			break;
		}
		return result;
	}
	
	
	private int measureHeight(int measureSpec){
		
		int result=0;
		
		int modeSpec=MeasureSpec.getMode(measureSpec);
		int sizeSpec=MeasureSpec.getSize(measureSpec);
		
		switch (modeSpec) {
		case MeasureSpec.EXACTLY:
			result=sizeSpec;
			break;
		default:
			result=(int) (getPaddingTop()+getPaddingBottom()+2*pointRadius+strokeWidth/2);
			if(modeSpec==MeasureSpec.AT_MOST){
				result=Math.min(result, sizeSpec);
			}
			break;
		}
		return result;
	}
	
	
	public void setCurrentItem(int index){
		currentIndex=index;
		invalidate();
	}
	
	public int getCurrentIndex(){
		return currentIndex;
	}
	
	public void setCount(int count){
		this.count=count;
		// invalidate only redraws; the width measured for the old count stays until the next
		// layout pass.
		invalidate();
	}
}
