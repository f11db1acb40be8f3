package com.caldario.sdk.message;

import com.caldario.message.model.VideoMessage;

/**
 * Stand-in for the maker's share SDK file message (type 3): a video file with the video message
 * model's fields.
 */
public class FileMessage extends VideoMessage {
}
