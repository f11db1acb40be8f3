/*
 * Maps school grades to a Chinese display name and an integer code, and looks a constant up by
 * either one. Every lookup scans values() in declaration order and returns the first match, or
 * null if none matches. toStringArray and toString expose the display name.
 */
package com.caldario.zuoyelib.bean;

import java.io.Serializable;

public enum GradeEnum implements Serializable {

    /**
     * Codes run 1101–1109, 1111–1121, then 2 and -1; 1110 is absent, so getGradeByIndex(1110)
     * returns null.
     */
    XIAOXUE_GRADE1("一年级", 1101), XIAOXUE_GRADE2("二年级", 1102), XIAOXUE_GRADE3(
            "三年级", 1103), XIAOXUE_GRADE4("四年级", 1104), XIAOXUE_GRADE5(
            "五年级", 1105), XIAOXUE_GRADE6("六年级", 1106), CHUZHONG_GRADE1("初一",
            1107), CHUZHONG_GRADE2("初二", 1108), CHUZHONG_GRADE3("初三", 1109), GAOZHONG_GRADE1(
            "高一", 1111), GAOZHONG_GRADE2("高二", 1112), GAOZHONG_GRADE3("高三", 1113),

    YOUER_XIAOBAN("小班", 1114), YOUER_ZHONGBAN("中班", 1115), YOUER_DABAN("大班", 1116),
    YOUER_XUEQIANBAN("学前班", 1117)

    , DAXUE_GRADE1("大一", 1118), DAXUE_GRADE2("大二", 1119), DAXUE_GRADE3("大三",
            1120), DAXUE_GRADE4("大四", 1121)

    , PINGPAI_YINGYU("品牌英语", 2), PINGPAI_YUWEN("品牌语文", -1);

    private String name;
    private int index;

    private GradeEnum(String name, int index) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Enum constants are shared, so changing the index here changes every later lookup by index.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return this.name;
    }

    /**
     * Exact text match: "初一" gives CHUZHONG_GRADE1, while an unknown or null name gives null.
     */
    public static GradeEnum getGradeByName(String name) {
        for (GradeEnum ge : GradeEnum.values()) {
            if (ge.getName().equals(name))
                return ge;
        }
        return null;
    }

    /**
     * The output keeps input order; a null element throws NullPointerException.
     */
    public static String[] toStringArray(GradeEnum[] gEnums) {
        String[] arrayName = new String[gEnums.length];

        for (int i = 0; i < gEnums.length; i++) {
            arrayName[i] = gEnums[i].getName();
        }

        return arrayName;
    }

    public static GradeEnum getGradeByIndex(int index) {
        for (GradeEnum ge : GradeEnum.values()) {
            if (ge.index == index)
                return ge;
        }
        return null;
    }

    /**
     * Unknown codes give "" instead of null, so callers can display the result directly.
     */
    public static String getGradeNameByIndex(int index) {
        GradeEnum gEnum = getGradeByIndex(index);
        return gEnum == null ? "" : gEnum.name;
    }

}
