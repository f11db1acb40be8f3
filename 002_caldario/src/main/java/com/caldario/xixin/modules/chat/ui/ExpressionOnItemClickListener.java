package com.caldario.xixin.modules.chat.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Expression grid handler; expressName needs at least as many entries as expressImage.
 */
class ExpressionOnItemClickListener
    implements android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemLongClickListener
{

    public ExpressionOnItemClickListener(BaseChatActivity baseChatActivity, 
    		int expressImage[], String expressName[])
    {
    	this.activity=baseChatActivity;
        this.expressImage = expressImage;
        this.expressName = expressName;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        int selectionStart = activity.mEtContext.getSelectionStart();
        // the cell after the last expression is the delete key
        if (position == expressImage.length)
        {
            // Deletes only when the cursor is after at least one character.
            if (selectionStart <= 0 || selectionStart > activity.mEtContext.getText().length())
                return;
            // A DEL key press lets the editor remove the character before
            // the cursor the way the key would.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            activity.mEtContext.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            return;
        } else
        {
            // Inserts the expression's name text at the cursor.
            activity.mEtContext.getText().insert(selectionStart, expressName[position]);
            return;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        if (position == expressImage.length)
        {
        	// Long press on the delete cell clears all input; the press is never reported as
        	// consumed.
        	activity.mEtContext.getText().clear();
            return false;
        } else
        {
            return false;
        }
    }

    private int expressImage[];
    private String expressName[];
	private final BaseChatActivity activity;
}
