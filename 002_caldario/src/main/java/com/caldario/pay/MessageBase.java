/*
 * Base for payloads: subclasses return a type code and fill their fields from a Bundle.
 */
package com.caldario.pay;

import android.os.Bundle;

public abstract class MessageBase
{
    protected String text;

    public abstract int getMessageType();

    public abstract void readFromBundle(Bundle bundle);

    public String getText()
    {
        return text;
    }
}
