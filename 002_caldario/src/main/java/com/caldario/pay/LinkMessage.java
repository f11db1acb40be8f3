/*
 * Describes a shared link (title, description, URL, resource string and thumbnail URL), filled
 * from a Bundle and returned by plain getters.
 */
package com.caldario.pay;

import android.os.Bundle;

public class LinkMessage extends MessageBase
{
    private String title;
    private String description;
    private String linkUrl;
    private String linkResource;
    private String thumbPicUrl;

    @Override
    public int getMessageType()
    {
        // Type code 8 sets this payload apart from the codes 0, 1, 6, 9 and 10 that the other
        // subclasses return.
        return 8;
    }

    @Override
    public void readFromBundle(Bundle bundle)
    {
        // All five keys share the LINKOBJECT_ prefix, and each absent key gives null.
        title = bundle.getString("LINKOBJECT_TITLE");
        description = bundle.getString("LINKOBJECT_DESCRIPTION");
        linkUrl = bundle.getString("LINKOBJECT_LINKURL");
        linkResource = bundle.getString("LINKOBJECT_LINKRESOURCE");
        thumbPicUrl = bundle.getString("LINKOBJECT_THUMBPICURL");
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public String getLinkUrl()
    {
        return linkUrl;
    }

    public String getLinkResource()
    {
        return linkResource;
    }

    public String getThumbPicUrl()
    {
        return thumbPicUrl;
    }
}
