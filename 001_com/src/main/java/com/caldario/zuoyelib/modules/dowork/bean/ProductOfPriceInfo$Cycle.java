package com.caldario.zuoyelib.modules.dowork.bean;

/**
 * Values for the ProductOfPriceInfo cycle field. They are plain ints, so nothing enforces them.
 */
public class ProductOfPriceInfo$Cycle {

    public static final int CYCLE_ONE_MONTH = 1;
    public static final int CYCLE_HALF_YEAR = 2;
    public static final int CYCLE_YEAR = 3;
}
