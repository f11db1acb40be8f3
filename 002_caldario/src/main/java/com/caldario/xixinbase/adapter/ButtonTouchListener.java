/*
 * Gives a download row's action button a pressed look, with white text and the press background,
 * while a finger is down or moving. Any other touch action restores the blue text and the selector
 * background.
 */
package com.caldario.xixinbase.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldario.xixinbase.DrawableRes;

class ButtonTouchListener implements View.OnTouchListener {
   final DownloadViewHolder holder;

   ButtonTouchListener(DownloadViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      boolean handled;
      TextView button = (TextView)view;
      // An unselected button, which the download adapter uses for its disabled installed state,
      // consumes every event unchanged. Its own onTouchEvent never runs, so it neither restyles
      // nor produces a click.
      if(!button.isSelected()) {
         handled = true;
      } else {
         // Pressed look while down or moving, normal look otherwise
         switch(event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setBackgroundResource(DrawableRes.find_button_press);
            break;
         case MotionEvent.ACTION_MOVE:
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setBackgroundResource(DrawableRes.find_button_press);
            break;
         default:
            button.setTextColor(Color.parseColor("#3381e3"));
            button.setBackgroundResource(DrawableRes.find_friend_selector);
         }

         // The view's own touch handling still runs after the restyle, so click listeners fire,
         // and its return value decides whether the event counts as consumed.
         handled = view.onTouchEvent(event);
      }

      return handled;
   }
}
