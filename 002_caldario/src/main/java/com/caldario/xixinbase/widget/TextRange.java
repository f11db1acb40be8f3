/*
 * Holder for a text span: start and end offsets plus its string.
 */
package com.caldario.xixinbase.widget;

class TextRange
{
    int start;
    int end;
    String text;
}
