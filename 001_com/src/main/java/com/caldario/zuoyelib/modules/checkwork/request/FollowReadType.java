package com.caldario.zuoyelib.modules.checkwork.request;

import com.google.gson.reflect.TypeToken;
import com.caldario.zuoyelib.modules.checkwork.bean.VoiceAnswerInfo;

import java.util.List;

/**
 * Only supplies List<VoiceAnswerInfo>; getFollowReadAnswers passes new FollowReadType().getType() to
 * setDataType.
 */
final class FollowReadType extends TypeToken<List<VoiceAnswerInfo>> {
}
