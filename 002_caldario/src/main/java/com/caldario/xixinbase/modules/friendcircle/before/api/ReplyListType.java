/*
 * Captures List<ShuoShuo> as a runtime Type, which getReplies passes to its AsyncLoadData.
 */
package com.caldario.xixinbase.modules.friendcircle.before.api;

import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ReplyListType extends TypeToken<List<ShuoShuo>> {

}
