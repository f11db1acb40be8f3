/*
 * An empty class with no fields or methods.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

class EmptyHolder {
}
