/*
 * TextWatcher that records where the latest edit happened, then formats only that part.
 * onTextChanged stores the start and length of the inserted text. afterTextChanged passes that
 * range to ExpressionSpanHelper to apply emoji spans, using FaceWidget.faceSize for both width and
 * height.
 */
package com.caldario.xixinbase.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldario.xixinbase.util.ExpressionSpanHelper;

class FaceInputWatcher implements TextWatcher
{
    final FaceWidget widget;
    /**
     * Start and length of the most recent change, written in onTextChanged, which Android calls
     * before afterTextChanged.
     */
    int start = 0;
    int count = 0;

    FaceInputWatcher( FaceWidget widget )
    {
        this.widget = widget;
    }

    @Override
    public void afterTextChanged( Editable s )
    {
        ExpressionSpanHelper.applyEmojiSpansInRange( widget.context , s , start , start + count , widget.faceSize , widget.faceSize );
    }

    @Override
    public void beforeTextChanged( CharSequence s , int start , int count , int after )
    {
    }

    @Override
    public void onTextChanged( CharSequence s , int start , int before , int count )
    {
        this.start = start;
        this.count = count;
    }
}
