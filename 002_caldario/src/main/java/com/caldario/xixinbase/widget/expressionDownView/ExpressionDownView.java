/*
 * Draws up to 15 icons falling down the view. Call loadBitmaps to give each slot a bitmap, then
 * setSize, then initItems to give each slot a FallingExpression with a random x and speed. Each
 * onDraw moves every item down by its speed plus 15 and draws slot i's bitmap at its position, 140
 * px higher. Items move only when the view is redrawn, since nothing here invalidates it.
 */
package com.caldario.xixinbase.widget.expressionDownView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class ExpressionDownView extends View {

	private static final Random random = new Random();
	int itemCount = 15;
	Bitmap[] bitmaps = new Bitmap[itemCount];
	private final Paint paint = new Paint();
	private FallingExpression[] items = new FallingExpression[itemCount];

	int width = 0;
	int xRange = 0;
	
	int speedRange = 65;

	public ExpressionDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpressionDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadBitmaps(ArrayList<Integer> icons) {
		Resources res = getContext().getResources();
		for (int i = 0; i < itemCount; i++) {
			int index = i;
			// Slots past the end of the list reuse a random icon; an empty list makes nextInt(0)
			// throw.
			if(i >= icons.size()){
				index = random.nextInt(icons.size());
			}
			bitmaps[i] = ((BitmapDrawable) res.getDrawable(icons.get(index))).getBitmap();
		}
	}
	
	public void setSize(int width, int height){
		this.width = width;
		xRange = height - 50;
	}
	
	public void initItems(){
		for(int i=0; i<itemCount; i++){
			setItems( i );
		}
	}
	
	/**
	 * 随机生成第 i 个表情的下落速度和横向位置
	 * @param i 表情序号
	 */
	private void setItems( int i){
		int posX, posY, speed;
		
		// Speed ends up in 20..64: values 0..19 get 20 added, e.g. 5 becomes 25.
		speed = random.nextInt(speedRange);
		if(speed < 20){
			speed += 20;
		}
		// nextInt needs xRange above 0, so setSize must run first with a height over 50.
		posX = random.nextInt(xRange);
		posY = 0;
		
		items[i] = new FallingExpression(posX, posY, speed);
	}
	
	

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < itemCount; i++) {
			if(items[i] != null){
				items[i].coordinate.posY += items[i].speed + 15;
				canvas.drawBitmap(bitmaps[i], items[i].coordinate.posX, items[i].coordinate.posY-140, paint);
			}
		}
	}

}
