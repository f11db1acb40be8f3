/*
 * Empty package-private class with no members.
 */
package com.caldario.homework.ui;

class UnusedPlaceholder
{
}
