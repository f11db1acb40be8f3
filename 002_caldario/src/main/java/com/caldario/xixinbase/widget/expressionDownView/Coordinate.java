/*
 * Mutable x/y pixel position of one falling icon; FallingExpression owns one and onDraw moves it.
 */
package com.caldario.xixinbase.widget.expressionDownView;

class Coordinate {
	public int posX;
	public int posY;
	
	public Coordinate(int posX, int posY) {
		super();
		this.posX = posX;
		this.posY = posY;
	}
	
	@Override
	public String toString() {
		return "Coordinate: ["+posX+","+posY+"]";
	}
}
