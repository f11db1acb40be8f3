/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.caldario.xixin.modules.contest.adapter;

class ContestAdapterStub
{
}
