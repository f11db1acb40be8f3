/*
 * Builds a comment bar pinned to the bottom of its parent. A full-size transparent layer catches
 * taps outside the bar, and an inflated row holds the text field, send button, expression switch
 * and face panel. Taps on the backdrop or the send button go to onClick, which hides the face
 * panel and the keyboard. A send tap also hands the typed text to the registered
 * RepeatSafeClickListener through the button's tag. FaceToggleClickListener and
 * HideOnFocusClickListener read the public view fields, and every keyboard change is posted as a
 * SoftInputRunnable.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.widget.FaceWidget;
import com.caldario.xixinbase.widget.viewpager.GalleryViewPager;

public class CommentInputView extends FrameLayout implements
        View.OnClickListener {

    public EditText commentEdit;
    public View expressionSwitch;
    public FaceWidget faceWidget;
    public Button sendButton;

    public CommentInputView(Context context) {
        super(context);
        initViews();
    }

    public CommentInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        //最下面的容器
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        // A tap anywhere on this full-size layer reaches onClick, so tapping outside the bar hides
        // the faces and the keyboard.
        FrameLayout inputViewBottom = new FrameLayout(getContext());
        inputViewBottom.setOnClickListener(this);
        // Colour 0 is fully transparent, so the content behind stays visible while taps are still
        // caught.
        inputViewBottom.setBackgroundColor(0);
        addView(inputViewBottom, layoutParams);

        //输入评论的控件
        layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        View view = inflate(getContext(), R.layout.comment_pop_window, null);
        commentEdit = (EditText) view.findViewById(R.id.et_comment);
        sendButton = (Button) view.findViewById(R.id.btn_comemnt_send);
        expressionSwitch = view.findViewById(R.id.expression_switch);
        faceWidget = (FaceWidget) view.findViewById(R.id.comment_pop_faces);
        faceWidget.bindEditText(commentEdit);
        faceWidget.setExpressionColor(R.color.exp_color);
        // The face panel starts hidden; only the expression switch makes it visible.
        faceWidget.setVisibility(View.GONE);
        addView(view, layoutParams);
        // This must run after the findViewById calls above, because the listeners it creates read
        // commentEdit, expressionSwitch and faceWidget.
        bindListeners();

        // The send button shares onClick with the backdrop; onClick tells them apart by comparing
        // the view with sendButton.
        sendButton.setOnClickListener(this);
    }

    /**
     * Focus is requested first so the posted show call targets a focused field.
     */
    public void showInput() {
        commentEdit.requestFocus();
        showKeyboard(true, getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void bindListeners() {
        commentEdit.setOnClickListener(new HideOnFocusClickListener(this));
        expressionSwitch.setOnClickListener(new FaceToggleClickListener(this));
    }

    private RepeatSafeClickListener sendListener;

    public void setSendListener(RepeatSafeClickListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * The zero delay still defers the work until the current message on this thread's looper has
     * finished. The no-argument Handler binds to the calling thread's Looper, so this must be
     * called from a thread that has one, such as the UI thread.
     */
    public void postSoftInput(View view, boolean isShow, Context context) {
        new Handler().postDelayed(new SoftInputRunnable(this, context, isShow, view), 0L);
    }

    public void showKeyboard(boolean isShow, Context context) {
        postSoftInput(this.commentEdit, isShow, context);
    }

    public void hideInputAndFaces() {
        faceWidget.setVisibility(View.GONE);
        postSoftInput(this.commentEdit, false, getContext());
    }

    public void setHint(String hint) {
        commentEdit.setHint(hint);
    }

    public void requestEditFocus() {
        commentEdit.requestFocus();
    }

    /**
     * Every tap hides the panel and the keyboard. Only the send button goes on to pass the text
     * along. The text is read before the field is cleared and stored in the tag before the
     * listener runs, so the listener can get it from v.getTag(). For example, typing "hi" and
     * tapping send leaves the field empty and the tag "hi". setSendListener must have been called
     * before send is tapped.
     */
    @Override
    public void onClick(View v) {
        hideInputAndFaces();
        if (v == sendButton) {
            String content = commentEdit.getText().toString();
            commentEdit.setText("");
            v.setTag(content);
            sendListener.avertRepeatOnClick(v);
        }
    }

    public GalleryViewPager getFacePager() {
        return faceWidget.getViewPager();
    }
}
