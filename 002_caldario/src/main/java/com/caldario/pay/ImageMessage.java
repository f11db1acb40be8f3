/*
 * Collects image metadata from a Bundle in one readFromBundle call: name, URLs, size, duration,
 * format and local path, plus the inherited text.
 */
package com.caldario.pay;

import android.os.Bundle;

public class ImageMessage extends MessageBase
{
    private String name;
    private String url;
    private String size;
    private String duration;
    private String format;
    private String thumbUrl;
    private String localPath;

    @Override
    public int getMessageType()
    {
        return 1;
    }

    @Override
    public void readFromBundle(Bundle bundle)
    {
        // getString yields null for an absent key, so any field missing from the Bundle stays null
        // rather than raising an error.
        name = bundle.getString("IMAGEOBJECT_IMAGENAME");
        url = bundle.getString("IMAGEOBJECT_IMAGEURL");
        size = bundle.getString("IMAGEOBJECT_IMAGESIZE");
        duration = bundle.getString("IMAGEOBJECT_IMAGEDURATION");
        format = bundle.getString("IMAGEOBJECT_IMAGEFORMAT");
        thumbUrl = bundle.getString("IMAGEOBJECT_THUMBIMAGEURL");
        localPath = bundle.getString("IMAGEOBJECT_LOCALPATH");
        // Reads the same TEXTOBJECT_CONTENT key as TextMessage into the inherited text field, so
        // getText returns any text sent with the image.
        text = bundle.getString("TEXTOBJECT_CONTENT");
    }

    public String getName()
    {
        return name;
    }

    public String getUrl()
    {
        return url;
    }

    public String getFormat()
    {
        return format;
    }

    public String getThumbUrl()
    {
        return thumbUrl;
    }

    public String getLocalPath()
    {
        return localPath;
    }
}
