/*
 * Two slide-in directions: from the left or from the right.
 */
package com.caldario.xixinbase.widget;

public enum SlideDirection
{
    LEFT_IN , RIGHT_IN
}
