package com.caldario.xixinbase.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldario.xixinbase.util.ExpressionSpanHelper;

class FaceInputWatcher implements TextWatcher
{
    final FaceWidget widget;
    int start = 0;
    int count = 0;

    FaceInputWatcher( FaceWidget widget )
    {
        this.widget = widget;
    }

    @Override
    public void afterTextChanged( Editable arg0 )
    {
        // Emoji spans are applied only over start to start + count, each face sized faceSize by
        // faceSize.
        ExpressionSpanHelper.applyEmojiSpansInRange( widget.context , arg0 , start , start + count , widget.faceSize , widget.faceSize );
    }

    @Override
    public void beforeTextChanged( CharSequence arg0 , int arg1 , int arg2 , int arg3 )
    {
    }

    @Override
    public void onTextChanged( CharSequence arg0 , int arg1 , int arg2 , int arg3 )
    {
        // Records where the change began and how many characters were inserted.
        start = arg1;
        count = arg3;
    }
}
