/*
 * Gson token that gives loadTopics its List<Topic> response type.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.xixinbase.bean.Topic;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class TopicListToken extends TypeToken<List<Topic>> {

}
