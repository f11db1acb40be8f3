/*
 * An empty package-private class with no fields or methods.
 */
package com.caldario.zuoyelib.modules.bookstore.manager;

class EpaperTaskMarker {
	
}
