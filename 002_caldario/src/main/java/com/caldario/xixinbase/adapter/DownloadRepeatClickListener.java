/*
 * Turns a click on a download row's action button into the DownLoadListener call that matches the
 * record's status. The status is read at click time, so a change that bindStatus made after the
 * listener was attached is respected.
 */
package com.caldario.xixinbase.adapter;

import android.view.View;

import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class DownloadRepeatClickListener extends RepeatSafeClickListener {
   final DownloadAdapter adapter;
   private DownLoadDetailInfo info;

   public DownloadRepeatClickListener(DownloadAdapter adapter, DownLoadDetailInfo info, View view, int position) {
      super();
      this.adapter = adapter;
      this.info = info;
   }

   @Override
   public void avertRepeatOnClick(View view) {
      // Only the app_down_install view acts. Status 2 resumes, status 4 finishes only for file
      // category 1, status 1 pauses and status 3 starts. Status 5 does nothing and any other
      // status resumes. Each call is skipped when the adapter has no listener.
      if(view.getId() == ViewIds.app_down_install) {
         if(this.info.getStatus() == 2) {
            if(this.adapter.listener != null) {
               this.adapter.listener.onResume(this.info);
            }
         } else if(this.info.getStatus() == 4) {
            if(1 == this.info.getFileCategory() && this.adapter.listener != null) {
               this.adapter.listener.onFinish(this.info);
            }
         } else if(this.info.getStatus() == 1) {
            if(this.adapter.listener != null) {
               this.adapter.listener.onPause(this.info);
            }
         } else if(this.info.getStatus() == 3) {
            if(this.adapter.listener != null) {
               this.adapter.listener.onStart(this.info);
            }
         } else if(this.info.getStatus() != 5 && this.adapter.listener != null) {
            this.adapter.listener.onResume(this.info);
         }
      }

   }
}
