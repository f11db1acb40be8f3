/*
 * Carries the generic type List<ContestRank> that Gson needs to parse the contest ranks list.
 */
package com.caldario.xixinbase.modules.contest.request;

import com.caldario.xixinbase.modules.contest.bean.ContestRank;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ContestRanksListToken extends TypeToken<List<ContestRank>> {

}
