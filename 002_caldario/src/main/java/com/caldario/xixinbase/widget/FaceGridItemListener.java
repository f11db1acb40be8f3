/*
 * Click handlers for a face grid that edits FaceWidget's editText. The cell one past the last id
 * acts as a delete key, and every other position inserts its name string at the cursor. A long
 * press on that delete cell clears the whole text.
 */
package com.caldario.xixinbase.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

class FaceGridItemListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
    private String[] mName;
    private int[] mId;
    final FaceWidget widget;

    public FaceGridItemListener( FaceWidget widget , int[] id , String name[] )
    {
        this.widget = widget;
        mId = id;
        mName = name;
    }

    @Override
    public void onItemClick( AdapterView<?> a , View v , int position , long id )
    {
        if ( widget.editText != null )
        {
            // Position equal to mId.length is the cell after all faces; for example, with 20 ids,
            // position 20 deletes.
            if ( position == mId.length )
            {
                int start = widget.editText.getSelectionStart();
                // Sends the delete key only when a character precedes the cursor; a start of 0, or
                // -1 with no selection, does nothing.
                if ( start > 0 && start <= widget.editText.getText().length() )
                {
                    KeyEvent event = new KeyEvent( KeyEvent.ACTION_DOWN , KeyEvent.KEYCODE_DEL );
                    widget.editText.onKeyDown( KeyEvent.KEYCODE_DEL , event );
                }
            }
            else
            {
                // mName is indexed by position, so it needs at least as many entries as there are
                // face cells.
                final String key = mName[position].substring( 0 , mName[position].length() );
                int selection = widget.editText.getSelectionStart();
                // Inserts at the current cursor offset, leaving the rest of the text in place.
                widget.editText.getText().insert( selection , key );
            }
        }
    }

    @Override
    public boolean onItemLongClick( AdapterView<?> parent , View view , int position , long id )
    {
        // Returns false, so the long press is not reported as consumed.
        boolean ret = false;
        if ( position == mId.length )
        {
            widget.editText.getText().clear();
        }
        return ret;
    }
}
