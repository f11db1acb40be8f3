/*
 * Declares an empty public class with no fields or methods.
 */
package com.caldario.homework.modules.dowork.navigation;

public class EmptyStubFour {}
