/*
 * Carries an event string and event key, copied from two Bundle string entries by readFromBundle
 * and returned unchanged by the getters.
 */
package com.caldario.pay;

import android.os.Bundle;

public class EventMessage extends MessageBase
{
    private String event;
    private String eventKey;

    @Override
    public int getMessageType()
    {
        return 9;
    }

    @Override
    public void readFromBundle(Bundle bundle)
    {
        // An absent key leaves the field null.
        event = bundle.getString("EVENTOBJECT_EVENT");
        eventKey = bundle.getString("EVENTOBJECT_EVENTKEY");
    }

    public String getEvent()
    {
        return event;
    }

    public String getEventKey()
    {
        return eventKey;
    }
}
