/*
 * Two-value visibility state: Visible or Invisible.
 */
package com.caldario.xixinbase.widget;

public enum VisibilityState
{
    Visible , Invisible
}
