package com.caldario.xixinbase.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * School grades with their ids, grouped by school period (kindergarten, primary, junior, senior,
 * university).
 */
public enum GradeEnum {

    XIAOXUE_GRADE1("一年级", 1101), XIAOXUE_GRADE2("二年级", 1102), XIAOXUE_GRADE3(
            "三年级", 1103), XIAOXUE_GRADE4("四年级", 1104), XIAOXUE_GRADE5(
            "五年级", 1105), XIAOXUE_GRADE6("六年级", 1106), CHUZHONG_GRADE1("初一",
            1107), CHUZHONG_GRADE2("初二", 1108), CHUZHONG_GRADE3("初三", 1109), GAOZHONG_GRADE1(
            "高一", 1111), GAOZHONG_GRADE2("高二", 1112), GAOZHONG_GRADE3("高三", 1113),

    YOUER_XIAOBAN("小班", 1114), YOUER_ZHONGBAN("中班", 1115), YOUER_DABAN("大班", 1116),
    YOUER_XUEQIANBAN("学前班", 1117)

    , DAXUE_GRADE1("大一", 1118), DAXUE_GRADE2("大二", 1119), DAXUE_GRADE3("大三",
            1120), DAXUE_GRADE4("大四", 1121);

    private final String name;
    private final int index;

    GradeEnum(String name, int index) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    /** The grade with this display name, or null. */
    public static GradeEnum getGradeByName(String name) {
        for (GradeEnum ge : values()) {
            if (ge.name.equals(name))
                return ge;
        }
        return null;
    }

    private static List<GradeEnum> range(int from, int to) {
        List<GradeEnum> list = new ArrayList<GradeEnum>();
        for (GradeEnum ge : values()) {
            if (ge.index >= from && ge.index <= to)
                list.add(ge);
        }
        return list;
    }

    public static List<GradeEnum> getyoueryuan() {
        return range(1114, 1117);
    }

    public static List<GradeEnum> getXiaoXue() {
        return range(1101, 1106);
    }

    public static List<GradeEnum> getChuzhong() {
        return range(1107, 1109);
    }

    public static List<GradeEnum> getgaozhong() {
        return range(1111, 1113);
    }

    public static List<GradeEnum> getdaxXue() {
        return range(1118, 1121);
    }
}
