/*
 * TypeToken subclass that gives List<WordDetail> as a full generic Type for
 * getFollowReadWordDetails.
 */
package com.caldario.zuoyelib.modules.assignwork.net;

import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;

import java.util.List;

final class WordDetailListType extends com.google.gson.reflect.TypeToken<List<WordDetail>> {

}
