/*
 * Holds a location payload read from a Bundle: coordinates, scale, elevation, a label and two path
 * strings, each exposed by its own getter.
 */
package com.caldario.pay;

import android.os.Bundle;

public class LocationMessage extends MessageBase
{
    /**
     * Latitude and longitude are stored as long, so they hold only whole values, exactly as the
     * Bundle supplies them.
     */
    private long latitude;
    private long longitude;
    private int scale;
    private int elevation;
    private String label;
    private String snapshotPath;
    private String tmpNetPath;

    @Override
    public int getMessageType()
    {
        return 6;
    }

    @Override
    public void readFromBundle(Bundle bundle)
    {
        // getLong and getInt return 0 for absent keys, so a missing coordinate reads as 0 and
        // cannot be told apart from a real zero.
        latitude = bundle.getLong("LOCATIONOBJECT_LATITUDE");
        longitude = bundle.getLong("LOCATIONOBJECT_LONGITUDE");
        scale = bundle.getInt("LOCATIONOBJECT_SCALE");
        elevation = bundle.getInt("LOCATIONOBJECT_ELEVATION");
        label = bundle.getString("LOCATIONOBJECT_LABEL");
        snapshotPath = bundle.getString("LOCATIONOBJECT_SNAPSHOTPATH");
        tmpNetPath = bundle.getString("LOCATIONOBJECT_TMPNETPATH");
    }

    public long getLatitude()
    {
        return latitude;
    }

    public long getLongitude()
    {
        return longitude;
    }

    public int getScale()
    {
        return scale;
    }

    public int getElevation()
    {
        return elevation;
    }

    public String getLabel()
    {
        return label;
    }

    public String getSnapshotPath()
    {
        return snapshotPath;
    }

    public String getTmpNetPath()
    {
        return tmpNetPath;
    }
}
