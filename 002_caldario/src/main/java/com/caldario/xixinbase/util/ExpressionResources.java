/*
 * Holds two parallel static arrays of 60 expression entries each: 49 f entries followed by 11 g
 * entries.
 */
package com.caldario.xixinbase.util;

import com.caldario.xixinbase.DrawableRes;

public class ExpressionResources {
    /**
     * Drawable resource ids in a fixed order. ExpressionSpanHelper pairs index i here with index i
     * of the expNames string array, so that array needs at least as many entries as this one.
     */
    public static int[] expressionIds = new int[] { DrawableRes.f000,
            DrawableRes.f001, DrawableRes.f002, DrawableRes.f003,
            DrawableRes.f004, DrawableRes.f005, DrawableRes.f006,
            DrawableRes.f007, DrawableRes.f008, DrawableRes.f009,
            DrawableRes.f010, DrawableRes.f011, DrawableRes.f012,
            DrawableRes.f013, DrawableRes.f014, DrawableRes.f015,
            DrawableRes.f016, DrawableRes.f017, DrawableRes.f018,
            DrawableRes.f019, DrawableRes.f020, DrawableRes.f021,
            DrawableRes.f022, DrawableRes.f023, DrawableRes.f024,
            DrawableRes.f025, DrawableRes.f026, DrawableRes.f027,
            DrawableRes.f028, DrawableRes.f029, DrawableRes.f030,
            DrawableRes.f031, DrawableRes.f032, DrawableRes.f033,
            DrawableRes.f034, DrawableRes.f035, DrawableRes.f036,
            DrawableRes.f037, DrawableRes.f038, DrawableRes.f039,
            DrawableRes.f040, DrawableRes.f041, DrawableRes.f042,
            DrawableRes.f043, DrawableRes.f044, DrawableRes.f045,
            DrawableRes.f046, DrawableRes.f047, DrawableRes.f048,
            DrawableRes.g000, DrawableRes.g001, DrawableRes.g002,
            DrawableRes.g003, DrawableRes.g004, DrawableRes.g005,
            DrawableRes.g006, DrawableRes.g007, DrawableRes.g008,
            DrawableRes.g009, DrawableRes.g010, };

    /**
     * Plain names in the same order as expressionIds, so entry i names the drawable at index i.
     */
    public static String[] expressionNames = new String[] { "f000", "f001",
            "f002", "f003", "f004", "f005", "f006", "f007", "f008", "f009",
            "f010", "f011", "f012", "f013", "f014", "f015", "f016", "f017",
            "f018", "f019", "f020", "f021", "f022", "f023", "f024", "f025",
            "f026", "f027", "f028", "f029", "f030", "f031", "f032", "f033",
            "f034", "f035", "f036", "f037", "f038", "f039", "f040", "f041",
            "f042", "f043", "f044", "f045", "f046", "f047", "f048", "g000",
            "g001", "g002", "g003", "g004", "g005", "g006", "g007", "g008",
            "g009", "g010", };

}
