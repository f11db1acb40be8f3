/*
 * Holds a mutable, serializable pair of integer coordinates, x and y.
 */
package com.caldario.xixinbase.modules.friendcircle.photo;

import java.io.Serializable;

public class IntPair implements Serializable
{
    public int x;
    
    public int y;
    
    public IntPair(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
