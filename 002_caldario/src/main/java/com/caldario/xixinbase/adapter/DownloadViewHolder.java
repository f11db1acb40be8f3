/*
 * Looks up the widgets of one download row once, inside the SlideView that wraps the row, and
 * exposes that SlideView through getSlideView. The action button starts selected and gets a
 * ButtonTouchListener, so its pressed look works before bindStatus first runs.
 */
package com.caldario.xixinbase.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.widget.NumberProgressBar;
import com.caldario.xixinbase.widget.listview.InflateState;
import com.caldario.xixinbase.widget.listview.SlideView;
import com.caldario.xixinbase.widget.listview.SlideViewProvider;

class DownloadViewHolder extends InflateState implements SlideViewProvider {
   final DownloadAdapter adapter;
   ImageView icon;
   TextView nameText;
   NumberProgressBar progressBar;
   private SlideView slideView;
   TextView statusText;
   TextView actionButton;

   /**
    * The view must be the SlideView itself, since it is cast to one, and getView sets its content
    * before building the holder. Without the content, the lookups return null and the setSelected
    * call throws.
    */
   public DownloadViewHolder(DownloadAdapter adapter, View view) {
      super();
      this.adapter = adapter;
      this.icon = (ImageView)view.findViewById(ViewIds.app_down_img);
      this.nameText = (TextView)view.findViewById(ViewIds.app_down_name);
      this.statusText = (TextView)view.findViewById(ViewIds.app_down_status);
      this.actionButton = (TextView)view.findViewById(ViewIds.app_down_install);
      this.progressBar = (NumberProgressBar)view.findViewById(ViewIds.app_down_pb);
      this.slideView = (SlideView)view;
      this.actionButton.setSelected(true);
      this.bindTouchListener();
   }

   private void bindTouchListener() {
      this.actionButton.setOnTouchListener(new ButtonTouchListener(this));
   }

   @Override
   public SlideView getSlideView() {
      return this.slideView;
   }
}
