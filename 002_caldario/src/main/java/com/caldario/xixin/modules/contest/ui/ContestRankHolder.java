/*
 * Serializable holder for a list of ContestRank entries; the list field is package-private and
 * starts as null.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.xixinbase.modules.contest.bean.ContestRank;

import java.io.Serializable;
import java.util.List;

class ContestRankHolder implements Serializable {
	List<ContestRank> ranks;
}
