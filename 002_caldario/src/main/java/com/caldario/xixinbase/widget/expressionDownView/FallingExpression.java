/*
 * Holds one falling icon's position and per-frame speed, printing the speed; zero speed becomes 1.
 */
package com.caldario.xixinbase.widget.expressionDownView;

public class FallingExpression {
	Coordinate coordinate;
	int speed;

	public FallingExpression(int posX, int posY, int speed) {
		this.coordinate = new Coordinate(posX, posY);
		System.out.println("Speed:"+speed);
		this.speed = speed;
		if(this.speed == 0){
			this.speed = 1;
		}
	}
}
