/*
 * Watches the message field, showing the delete icon and copying the text into defaultMessage
 * whenever it holds non-blank content.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MessageVerifyTextWatcher implements TextWatcher{
	
	final MessageVerifyActivity activity;
	
	MessageVerifyTextWatcher(MessageVerifyActivity activity){
		this.activity=activity;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable editable) {
	  // Blank text hides the icon but leaves defaultMessage at its last non-blank value, which the
	  // send click then uses.
	  if ("".equals(editable.toString().trim())) {
          activity.deleteIcon.setVisibility(View.INVISIBLE);
      }else{
      	  activity.defaultMessage = activity.messageEdit.getText().toString();
          activity.deleteIcon.setVisibility(View.VISIBLE);
      }
	}
}
