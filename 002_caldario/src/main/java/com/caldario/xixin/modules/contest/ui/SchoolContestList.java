/*
 * Wraps a list of school contests in a Serializable type.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.xixinbase.bean.SchoolContest;

import java.io.Serializable;
import java.util.List;

class SchoolContestList implements Serializable {

	List<SchoolContest> contests;
}
