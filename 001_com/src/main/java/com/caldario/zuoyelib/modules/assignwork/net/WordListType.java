/*
 * Captures List<WordInfo> as a Type for the setDataType call in getFollowReadWords.
 */
package com.caldario.zuoyelib.modules.assignwork.net;

import com.caldario.zuoyelib.modules.assignwork.bean.WordInfo;

import java.util.List;

final class WordListType extends com.google.gson.reflect.TypeToken<List<WordInfo>> {

}
