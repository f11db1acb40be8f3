package com.caldario.zuoyelib.modules.checkwork.request;

import com.a.a.c.a_2;
import com.caldario.zuoyelib.modules.checkwork.bean.VoiceAnswerInfo;

import java.util.List;

/**
 * Only supplies List<VoiceAnswerInfo>; getFollowReadAnswers passes new FollowReadType().a() to
 * setDataType.
 */
final class FollowReadType extends a_2<List<VoiceAnswerInfo>> {
}
