/*
 * Empty package-private class with no fields or methods.
 */
package com.caldario.zuoyelib.utils;

class Placeholder {
}
