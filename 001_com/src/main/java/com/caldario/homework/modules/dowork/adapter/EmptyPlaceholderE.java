/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.caldario.homework.modules.dowork.adapter;

class EmptyPlaceholderE {

}
