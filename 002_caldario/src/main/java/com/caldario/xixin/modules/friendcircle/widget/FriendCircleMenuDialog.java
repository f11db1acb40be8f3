/*
 * A cancelable dialog without a title that shows a message's context menu, sized in onCreate to
 * 78% of the screen width. Each showMenu call re-inflates the layout and wires four entries to a
 * new MenuClickListener, which is stored as the dialog's tag. It then shows only the top-level
 * children whose ids are in the given set, and displays the dialog. The listener set through
 * setListener is read by MenuClickListener, which does nothing while it is null.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.callback.MsgDeleteListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.HashSet;

public class FriendCircleMenuDialog extends Dialog {

    /**
     * Read by MenuClickListener. While this is null, menu taps do nothing, and the dialog does not
     * even close.
     */
    MsgDeleteListener listener;

    BaseActivity activity;
    private final float widthRatio = 0.78F;
    private View contentView;

    public FriendCircleMenuDialog(BaseActivity context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with the activity and routing through setContentView(View) keeps contentView
        // in step with what the window shows.
        setContentView(View.inflate(this.activity, layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentView = view;
    }

    private void initDialog(BaseActivity context) {
        this.activity = context;
        // requestWindowFeature has to be called before any content is set, and setupMenu below
        // sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupMenu(null);
    }

    public View getContentView() {
        return this.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a display 1080 px wide gives 1080 * 0.78 = 842.4, truncated to 842.
        int width = (int) (metrics.widthPixels * widthRatio);
        lp.width = width;
        window.setAttributes(lp);
    }

    private Object tag;

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object obj) {
        this.tag = obj;
    }

    /**
     * Each call replaces the whole content view and its listener, so views and listeners from
     * earlier calls are dropped.
     */
    private void setupMenu(FriendGroupMsg msg) {
        MenuClickListener custumMenuListener = new MenuClickListener(this, msg);
        setContentView(R.layout.dialog_friendcircle);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.findViewById(R.id.ll_copy).setOnClickListener(custumMenuListener);
        window.findViewById(R.id.ll_del).setOnClickListener(custumMenuListener);
        window.findViewById(R.id.ll_set_cover).setOnClickListener(custumMenuListener);
        window.findViewById(R.id.ll_set_store).setOnClickListener(custumMenuListener);
        // The tag is how showMenu reaches the listener that was just created.
        setTag(custumMenuListener);
    }

    public void showMenu(FriendGroupMsg msg, HashSet<Integer> supportCmdSet) {
        // If either argument is null, nothing is rebuilt or shown.
        if (msg == null || supportCmdSet == null) {
            return;
        }

        setupMenu(msg);
        Object tag = getTag();
        if (tag instanceof MenuClickListener) {
            MenuClickListener mmLstr = (MenuClickListener) tag;
            mmLstr.setMsg(msg);
            ViewGroup contentView = (ViewGroup) getContentView();
            int childCount = contentView.getChildCount();
            int i = 0;
            while (true) {
                if (i >= childCount)
                    break;

                View childView = contentView.getChildAt(i);
                // Only direct children of the root are compared with the set. Any child whose id
                // is missing is hidden, so an empty set hides every entry.
                if (supportCmdSet.contains(childView.getId())) {
                    childView.setVisibility(View.VISIBLE);
                } else {
                    childView.setVisibility(View.GONE);
                }
                i++;
            }
        }
        show();
    }

    public void setListener(EmptyMenuListener listener) {
        this.listener = listener;
    }
}
