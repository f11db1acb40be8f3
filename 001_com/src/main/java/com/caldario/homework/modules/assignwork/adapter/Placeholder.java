/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.caldario.homework.modules.assignwork.adapter;

class Placeholder {
}
