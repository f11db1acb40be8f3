/*
 * Declares an empty package-private class with no members.
 */
package com.caldario.homework.modules.assignwork.adapter;

class EmptyArithmeticMarker {

}
