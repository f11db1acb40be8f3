package com.caldario.message.model;

import com.caldario.sdk.message.MediaMessage;

/**
 * Stand-in for the maker's message model of a video message (type 3), read from VIDEOOBJECT_ keys.
 */
public class VideoMessage extends MediaMessage {
    @Override
    public int getMessageType() {
        return 3;
    }

    @Override
    protected String kind() {
        return "VIDEO";
    }
}
