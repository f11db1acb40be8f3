/*
 * Two values that name an edit operation: add or delete.
 */
package com.caldario.xixinbase.model;

public enum EditAction
{
    add, delete
}
