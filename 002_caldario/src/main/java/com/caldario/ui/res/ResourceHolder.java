/*
 * Declares an empty final class that holds no members or behavior.
 */
package com.caldario.ui.res;

public final class ResourceHolder {
}
