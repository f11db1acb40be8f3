/*
 * Coordinate pair tied to a LetterSideBar; x and y are set once in the constructor and only read
 * afterwards.
 */
package com.caldario.xixinbase.widget;

class LetterPoint
{
    final LetterSideBar bar;
    private float x;
    private float y;

    public LetterPoint( LetterSideBar bar , float x , float y )
    {
        this.bar = bar;
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }
}
