package com.caldario.message.model;

import com.caldario.sdk.message.MediaMessage;

/**
 * Stand-in for the maker's message model of a voice message (type 2); same fields as the share
 * SDK's MediaMessage.
 */
public class VoiceMessage extends MediaMessage {
}
