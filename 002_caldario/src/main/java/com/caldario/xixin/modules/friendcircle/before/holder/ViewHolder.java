/*
 * Caches the child views of one comment row so ShuoShuoCommentAdapter.getView looks them up once
 * per inflated row; it also keeps the adapter that created it.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.widget.ImageView;
import android.widget.TextView;

 class ViewHolder {
     final ShuoShuoCommentAdapter adapter;
     TextView contentView;
     TextView nameView;
     TextView roleView;
     TextView timeView;
     ImageView avatarView;
     ImageView arrowView;
     ImageView sexView;
     
     ViewHolder(ShuoShuoCommentAdapter adapter)
     {
         this.adapter = adapter;
     }
 }
