/*
 * Row view cache for the personal homepage list, adding the date label, the spacer above a row and
 * the picture-count text.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;
import android.widget.TextView;

import com.caldario.xixin.modules.friendcircle.widget.DateView;
import com.caldario.xixinbase.modules.friendcircle.bean.ViewHolderBase;

public class PersonalHomeViewHolder extends ViewHolderBase {
	DateView dateView;
	View spaceView;//上分隔空格
	TextView countView;
}
