/*
 * Carries no fields or methods, so only its type can tell it apart.
 */
package com.caldario.xixinbase.model;

public class DefaultHolder
{
    
}
