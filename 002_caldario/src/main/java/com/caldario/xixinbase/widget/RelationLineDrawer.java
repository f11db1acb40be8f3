/*
 * Draws one filled quadrilateral for a RelationMenu with the menu's shared Paint, using stored
 * left, top, right and bottom bounds and a colour. isRight picks which vertical edge is slanted,
 * and move shifts only that edge horizontally.
 */
package com.caldario.xixinbase.widget;

import android.graphics.Canvas;
import android.graphics.Path;

class RelationLineDrawer
{
    final RelationMenu menu;
    private Path path;
    private int color;
    private int top;
    private int left;
    private int right;
    private int bottom;
    private boolean isRight;

    public RelationLineDrawer( RelationMenu menu , int left , int top , int right , int bottom , boolean isRight , int color )
    {
        this.menu = menu;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.isRight = isRight;
        this.color = color;
        path = new Path();
    }

    public void setColor( int color )
    {
        this.color = color;
    }

    public void move( int offset )
    {
        // Shifts the slanted edge only; the opposite edge stays where it was.
        if ( isRight )
        {
            right += offset;
        }
        else
        {
            left += offset;
        }
    }

    public void draw( Canvas canvas )
    {
        // Any negative bound skips drawing entirely.
        if ( left < 0 || top < 0 || right < 0 || bottom < 0 )
        {
            return;
        }
        // The Paint is shared with the menu, so the colour is set again before every draw.
        menu.paint.setAntiAlias( true );
        menu.paint.setColor( color );
        path.reset();
        if ( isRight )
        {
            // Slanted right edge: the top corner sits at right+13 and the bottom corner at
            // right-17; for example, right=100 gives x 113 at the top and 83 at the bottom.
            path.moveTo( left , top );
            path.lineTo( right + 15 - 2 , top );
            path.lineTo( right - 15 - 2 , bottom );
            path.lineTo( left , bottom );
        }
        else
        {
            // Slanted left edge: the top corner sits at left+17 and the bottom corner at left-13.
            path.moveTo( left + 15 + 2 , top );
            path.lineTo( right , top );
            path.lineTo( right , bottom );
            path.lineTo( left - 15 + 2 , bottom );
        }
        path.close();
        canvas.drawPath( path , menu.paint );
        path.reset();
    }
}
