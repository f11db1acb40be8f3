package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.util.Movable;

/**
 * A comment bar at the bottom of a screen: a face button, the input (@id/comment_edit) and a send
 * button, with a FaceWidget panel under them that the face button opens and closes. Send hands the
 * text to the OnContentSendListener and clears the input.
 */
public class BottomCommentWidget extends LinearLayout {
	EditText inputEdit;
	OnContentSendListener sendListener;
	boolean isExpanded;
	private final FaceWidget faceWidget;

	public BottomCommentWidget(Context context) {
		this(context, null);
	}

	public BottomCommentWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (6 * density);
		row.setPadding(pad, pad, pad, pad);
		ImageView faceButton = new ImageView(context);
		faceButton.setImageResource(DrawableRes.f000);
		faceButton.setLayoutParams(new LayoutParams((int) (36 * density), (int) (36 * density)));
		faceButton.setOnClickListener(new BottomCommentClickListener(this));
		row.addView(faceButton);
		inputEdit = new EditText(context);
		inputEdit.setId(ViewIds.comment_edit);
		inputEdit.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		inputEdit.setOnClickListener(new BottomCommentInputClickListener(this));
		row.addView(inputEdit);
		Button send = new Button(context);
		send.setText(com.caldario.xixinbase.StringIds.send);
		send.setOnClickListener(new BottomCommentSendClickListener(this, 1000));
		row.addView(send);
		addView(row);
		faceWidget = new FaceWidget(context);
		faceWidget.bindEditText(inputEdit);
		faceWidget.setVisibility(GONE);
		addView(faceWidget);
	}

	public void setOnSendListener(OnContentSendListener listener) {
		sendListener = listener;
	}

	public boolean isPanelShowing() {
		return isExpanded;
	}

	public void hidePanel() {
		collapse();
	}

	/** The face pager (so a swipe on it turns its pages, not the screen). */
	public Movable getCanMoveHandler() {
		return faceWidget.getViewPager();
	}

	/** A tap on the input closes the face panel (the keyboard comes instead). */
	void handleClick() {
		if (isExpanded) {
			collapse();
		}
	}

	void expand() {
		faceWidget.show();
		isExpanded = true;
	}

	void collapse() {
		faceWidget.hide();
		isExpanded = false;
	}
}
