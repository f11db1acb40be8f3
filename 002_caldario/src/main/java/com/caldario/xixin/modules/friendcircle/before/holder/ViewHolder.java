package com.caldario.xixin.modules.friendcircle.before.holder;

import android.widget.ImageView;
import android.widget.TextView;

 /**
  * Caches the child views of one comment row, so getView looks them up only once per inflated row.
  */
 class ViewHolder {
     final ShuoShuoAdapter2 adapter;
     TextView contentView;
     TextView nameView;
     TextView roleView;
     TextView timeView;
     ImageView avatarView;
     ImageView arrowView;
     ImageView sexView;
     
     ViewHolder(ShuoShuoAdapter2 adapter)
     {
         this.adapter = adapter;
     }
 }
