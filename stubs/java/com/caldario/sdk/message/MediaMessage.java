package com.caldario.sdk.message;

import android.os.Bundle;

import com.caldario.pay.MessageBase;

/**
 * Stand-in for the maker's share SDK audio/media message (type 2), read from the Bundle another
 * app sends: keys AUDIOOBJECT_AUDIONAME, _AUDIOURL, _AUDIOSIZE, _AUDIODURATION, _AUDIOFORMAT,
 * _THUMBAUDIOURL, _LOCALPATH (VIDEOOBJECT_VIDEO... for the video form), plus TEXTOBJECT_CONTENT.
 */
public class MediaMessage extends MessageBase {
    private String name;
    private String url;
    private String size;
    private String duration;
    private String format;
    private String thumbUrl;
    private String localPath;

    @Override
    public int getMessageType() {
        return 2;
    }

    protected String kind() {
        return "AUDIO";
    }

    @Override
    public void readFromBundle(Bundle bundle) {
        String k = kind();
        String p = k + "OBJECT_";
        name = bundle.getString(p + k + "NAME");
        url = bundle.getString(p + k + "URL");
        size = bundle.getString(p + k + "SIZE");
        duration = bundle.getString(p + k + "DURATION");
        format = bundle.getString(p + k + "FORMAT");
        thumbUrl = bundle.getString(p + "THUMB" + k + "URL");
        localPath = bundle.getString(p + "LOCALPATH");
        text = bundle.getString("TEXTOBJECT_CONTENT");
    }

    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getSize() { return size; }
    public String getDuration() { return duration; }
    public String getFormat() { return format; }
    public String getThumbUrl() { return thumbUrl; }
    public String getLocalPath() { return localPath; }

    public String getContent() {
        return text;
    }
}
