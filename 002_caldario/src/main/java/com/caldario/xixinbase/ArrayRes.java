package com.caldario.xixinbase;

/**
 * Array resource ids, read from R.
 */
public final class ArrayRes {
    public static final int expNames = R.array.expNames;
}
