/*
 * Holds the views of one member row so a recycled row can be rebound without lookups, and hands
 * its slide container to the slide list framework.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.widget.listview.SlideView;
import com.caldario.xixinbase.widget.listview.SlideViewHolder;

public class ChildViewHolder implements SlideViewHolder {
    View line1;
    View line2;
    TextView mMemberNameTv;
    TextView mRelationTv;
    TextView mOlineStateTv;
    ImageView mIconIv;
    SlideView slideView;
    TextView tvCatalog;// 目录
    LinearLayout catalogLayout;
    /**
     * The adapter that built this holder, fixed once in the constructor.
     */
    final ClassMemberAdapter owner;
    public ChildViewHolder(ClassMemberAdapter adapter) {
        owner = adapter;
    }

    @Override
    public SlideView getSlideView() {
        return slideView;
    }
}
