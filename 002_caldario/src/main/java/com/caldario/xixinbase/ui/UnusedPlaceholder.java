/*
 * Declares an empty package-private class with no members.
 */
package com.caldario.xixinbase.ui;

class  UnusedPlaceholder{
	
}
