/*
 * Describes the price of one service plan: its product id, a discount value, a cycle code and the
 * original price for that cycle, with the nested Cycle class naming the three cycle codes.
 */
package com.caldario.zuoyelib.modules.dowork.bean;

import com.caldario.zuoyelib.bean.BaseBean;

/**
 * desc：服务价格
 */

public class ProductOfPriceInfo extends BaseBean {

    /**
     * 服务id
     */
    public long getProductid() {
        return productid;
    }

    public void setProductid(long productid) {
        this.productid = productid;
    }

    private long productid;

    /**
     * 折扣
     */
    public int getOffvalue() {
        return offvalue;
    }

    public void setOffvalue(int offvalue) {
        this.offvalue = offvalue;
    }

    /**
     * Stored as a bare int with no range check, and nothing here applies it to costprice.
     */
    private int offvalue;

    /**
     * 服务周期 类型：1月，2半年，3年
     */
    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    /**
     * Expected to be one of the ProductOfPriceInfo.Cycle values, but the setter stores any int.
     */
    private int cycle;

    /**
     * 服务周期对应原价
     */
    public double getCostprice() {
        return costprice;
    }

    public void setCostprice(double costprice) {
        this.costprice = costprice;
    }

    private double costprice;

    public static class Cycle {

        public static final int CYCLE_ONE_MONTH = 1;
        public static final int CYCLE_HALF_YEAR = 2;
        public static final int CYCLE_YEAR = 3;
    }
}
