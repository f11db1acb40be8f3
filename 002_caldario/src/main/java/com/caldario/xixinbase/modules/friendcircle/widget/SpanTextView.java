package com.caldario.xixinbase.modules.friendcircle.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

/**
 * Shows the praise names or the comments of a post. A tap on a name or comment reaches the screen
 * set by setActivity through the spans below (the view needs a LinkMovementMethod); a long press
 * on a comment is reported as msgEvent type 2.
 */
public class SpanTextView extends TextView {
	private FriendCircleEventListener listener;
	private long downTime;

	public SpanTextView(Context context) {
		super(context);
	}

	public SpanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(FriendCircleEventListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downTime = event.getEventTime();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				&& event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
			MsgSpan span = findMsgSpan(event);
			if (span != null) {
				if (listener != null) {
					listener.msgEvent(span.msg, span.mainMsgId, 2);
				}
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	private MsgSpan findMsgSpan(MotionEvent event) {
		Layout layout = getLayout();
		if (layout == null || !(getText() instanceof Spanned)) {
			return null;
		}
		int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
		int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
		int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
		MsgSpan[] spans = ((Spanned) getText()).getSpans(off, off, MsgSpan.class);
		return spans.length > 0 ? spans[0] : null;
	}

	/** A user's name, drawn in the link colour; a tap opens the user. */
	public static class UserSpan extends ClickableSpan {
		final BaseUserInfo user;
		final long userId;

		public UserSpan(BaseUserInfo user, long userId) {
			this.user = user;
			this.userId = userId;
		}

		@Override
		public void onClick(View widget) {
			if (widget instanceof SpanTextView && ((SpanTextView) widget).listener != null) {
				((SpanTextView) widget).listener.userNameEvent(user, userId);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#7a91c5"));
			ds.setUnderlineText(false);
		}
	}

	/** One whole comment line of post mainMsgId; a tap replies to it or offers to delete it. */
	public static class MsgSpan extends ClickableSpan {
		final FriendGroupMsg msg;
		final String mainMsgId;

		public MsgSpan(FriendGroupMsg msg, String mainMsgId) {
			this.msg = msg;
			this.mainMsgId = mainMsgId;
		}

		@Override
		public void onClick(View widget) {
			if (widget instanceof SpanTextView && ((SpanTextView) widget).listener != null) {
				((SpanTextView) widget).listener.msgEvent(msg, mainMsgId, 1);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
		}
	}
}
