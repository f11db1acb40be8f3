/*
 * Plain text payload with type code 0, whose only content is the inherited text read from
 * TEXTOBJECT_CONTENT.
 */
package com.caldario.pay;

import android.os.Bundle;

public class TextMessage extends MessageBase
{

    @Override
    public int getMessageType()
    {
        return 0;
    }

    @Override
    public void readFromBundle(Bundle bundle)
    {
        text = bundle.getString("TEXTOBJECT_CONTENT");
    }

    @Override
    public String getText()
    {
        return text;
    }
}
