package com.caldario.sdk.message;

import com.caldario.message.model.VoiceMessage;

/**
 * Stand-in for the maker's share SDK audio message (type 2), the voice message model.
 */
public class AudioMessage extends VoiceMessage {
}
