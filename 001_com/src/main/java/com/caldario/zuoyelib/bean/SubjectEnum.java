/*
 * Maps school subjects to a Chinese display name and an integer code, and resolves a code back to
 * its constant or name. Lookups scan values() in declaration order and return the first match. The
 * setters change the shared constants, and every later lookup sees the change.
 */
package com.caldario.zuoyelib.bean;

import java.io.Serializable;

public enum SubjectEnum implements Serializable {

    /**
     * Codes run 1–3 and 5–28; 4 is unused, so getSubjectByIndex(4) returns null.
     */
    YUWEN("语文", 1), SHUXUE("数学", 2), YINYU("英语", 3), SIXIANGPINDE("思想品德 ", 5), SIXIANGZHENGZHI(
            "思想政治", 6), LISHI("历史", 7), DILI("地理", 8), WULI("物理", 9), HUAXUE(
            "化学", 10), SHENGWU("生物", 11), LISHIYUSHEHUI("历史与社会 ", 12), JISUANJI(
            "计算机", 13), WENKESHUXUE("文科数学", 14), LIKESHUXUE("理科数学", 15), WENZHONGHE(
            "文综合", 16), LIZHONGHE("理综合", 17), DAZHONGHE("大综合 ", 18), PINDEYUSHEHUI(
            "品德与社会", 19), TIYUEMEINAO("体音美劳", 20), XINXIKEXUEYUJISHU("信息科学与技术", 21), ZHENGZHI(
            "政治", 22), DAISHU("代数 ", 23), JIHE("几何", 24), PUJILEIJINSAI("普及类竞赛", 25), KEXUE(
            "科学", 26), DEYU("德育 ", 27), BAIKEYUAN("百科苑", 28);

    private String name;
    private int index;

    private SubjectEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * A linear scan over values(); for example, 9 gives WULI.
     */
    public static SubjectEnum getSubjectByIndex(int index) {
        for (SubjectEnum ge : SubjectEnum.values()) {
            if (ge.index == index)
                return ge;
        }
        return null;
    }

    /**
     * Unknown codes, such as 4, give "" instead of null.
     */
    public static String getSubjectgNameByIndex(int index) {
        SubjectEnum subjectEnum = getSubjectByIndex(index);
        return subjectEnum == null ? "" : subjectEnum.name;
    }

}
