/*
 * Holds a card payload (user id, name, avatar string and type int), filled from a Bundle by
 * readFromBundle and read back through getters.
 */
package com.caldario.pay;

import android.os.Bundle;

public class CardMessage extends MessageBase
{
    private long userId;
    private String userName;
    private String avatar;
    private int type;

    @Override
    public int getMessageType()
    {
        // Type code 10 sets this payload apart from the other subclasses, which return 0, 1, 6, 8
        // and 9.
        return 10;
    }

    @Override
    public void readFromBundle(Bundle bundle)
    {
        userId = bundle.getLong("CARDOBJECT_USERID");
        userName = bundle.getString("CARDOBJECT_USERNAME");
        avatar = bundle.getString("CARDOBJECT_AVATAR");
        type = bundle.getInt("CARDOBJECT_TYPE");
    }

    public long getUserId()
    {
        return userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public int getCardType()
    {
        return type;
    }
}
