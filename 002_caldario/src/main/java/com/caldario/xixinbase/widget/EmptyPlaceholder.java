/*
 * Class with no fields or methods; it carries no state or behaviour.
 */
package com.caldario.xixinbase.widget;

class EmptyPlaceholder
{
}
