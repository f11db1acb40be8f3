/*
 * Binds a list of download records to swipeable rows in a SlideListView, turning each record's
 * numeric status into status text, an action-button label, colours and progress. getView reuses or
 * builds a SlideView holding a DownloadViewHolder. It then calls bindStatus, sets the name and
 * icon, and attaches a DownloadRepeatClickListener that routes action-button clicks to the shared
 * DownLoadListener. The adapter also acts as each row's slide checker and item-click listener:
 * sliding is allowed on every row, and the second slide view sends that row's record to onDelete.
 * For app files, bindStatus asks the package manager whether the package is installed and may move
 * a record between statuses 4 and 5.
 */
package com.caldario.xixinbase.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.xixinbase.AppColorIds;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.listener.DownLoadListener;
import com.caldario.xixinbase.modules.chat.content.FileUtils;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DownLoad;
import com.caldario.xixinbase.widget.listview.SlideClickListener;
import com.caldario.xixinbase.widget.listview.SlideEnableChecker;
import com.caldario.xixinbase.widget.listview.SlideItemClickListener;
import com.caldario.xixinbase.widget.listview.SlideListListener;
import com.caldario.xixinbase.widget.listview.SlideListView;
import com.caldario.xixinbase.widget.listview.SlideView;

import java.util.List;

public class DownloadAdapter extends BaseAdapter implements SlideItemClickListener, SlideClickListener, SlideEnableChecker {
   private Context context;
   /**
    * Package-private so DownloadRepeatClickListener can reach it. The constructor stores a
    * DownLoad here, so DownLoad must be a DownLoadListener for this to compile.
    */
   DownLoadListener listener;
   private SlideListView listView;
   private DisplayOptions options;
   /**
    * May be null; in that case getCount reports 0 and getItem returns null.
    */
   private List<DownLoadDetailInfo> res;

   public DownloadAdapter(Context context, List<DownLoadDetailInfo> res, DownLoad listener, SlideListView listView) {
      this.context = context;
      this.res = res;
      this.listener = listener;
      this.options = AppConfig.getDisplayOptions();
      this.listView = listView;
   }

   /**
    * Starts by putting the row back to the visible bar and the clickable, selected, blue button,
    * because rows are recycled. Without this reset, a row last bound in the installed state would
    * keep its grey, unclickable button. Each status branch then overrides only what differs.
    */
   private void bindStatus(DownLoadDetailInfo info, DownloadViewHolder holder) {
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.actionButton.setClickable(true);
      holder.statusText.setTextColor(this.context.getResources().getColor(AppColorIds.bottom_menu_nor_cor));
      holder.actionButton.setTextColor(Color.parseColor("#3381e3"));
      holder.actionButton.setSelected(true);
      holder.actionButton.setBackgroundResource(DrawableRes.find_friend_selector);
      String statusLabel;
      String actionLabel;
      int progress;
      // Status 4 always sets progress to 100. For file category 1 it checks whether the package is
      // installed, and other categories are offered open.
      if(info.getStatus() == 4) {
         // Downloaded; an app file may already be installed
         if(1 == info.getFileCategory()) {
            // The package name is read from the saved file. If the file cannot be parsed the name
            // is null, isAppInstalled reports false, and the row offers install.
            if(this.isAppInstalled(this.getApkPackageName(info.getSavePath()))) {
               statusLabel = this.context.getString(StringIds.app_down_status_installed);
               actionLabel = this.context.getString(StringIds.app_down_installed);
               // The new status is written back into the record, so later binds and the click
               // listener see 5, and a click on status 5 triggers no listener call.
               info.setStatus(5);
               holder.actionButton.setClickable(false);
               holder.actionButton.setTextColor(Color.GRAY);
               holder.actionButton.setSelected(false);
               holder.actionButton.setBackgroundResource(DrawableRes.find_button_enabled);
            } else {
               statusLabel = this.context.getString(StringIds.app_down_status_complete);
               actionLabel = this.context.getString(StringIds.app_down_install);
            }
         } else {
            actionLabel = this.context.getString(StringIds.app_down_open);
            statusLabel = this.context.getString(StringIds.app_down_status_complete);
         }
         progress = 100;
      } else if(info.getStatus() == 5) {
         if(this.isAppInstalled(this.getApkPackageName(info.getSavePath()))) {
            statusLabel = this.context.getString(StringIds.app_down_status_installed);
            actionLabel = this.context.getString(StringIds.app_down_installed);
            holder.actionButton.setClickable(false);
            holder.actionButton.setTextColor(Color.GRAY);
            holder.actionButton.setSelected(false);
            holder.actionButton.setBackgroundResource(DrawableRes.find_button_enabled);
         } else {
            statusLabel = this.context.getString(StringIds.app_down_status_complete);
            actionLabel = this.context.getString(StringIds.app_down_install);
            info.setStatus(4);
            holder.actionButton.setBackgroundResource(DrawableRes.find_friend_selector);
         }

         // Only this branch hides the bar. The top of the method makes it visible
         // again for every other status.
         holder.progressBar.setVisibility(View.GONE);
         progress = 100;
      } else if(info.getStatus() == 2) {
         // Status 2 keeps the record's own progress and offers continue.
         statusLabel = this.context.getString(StringIds.app_down_status_pause);
         actionLabel = this.context.getString(StringIds.app_down_continue);
         progress = info.getProgress();
      } else if(info.getStatus() == 3) {
         // Statuses 3 and 6 reset the bar to 0 and colour the status text red.
         statusLabel = this.context.getString(StringIds.app_down_stop);
         actionLabel = this.context.getString(StringIds.app_down_continue);
         holder.statusText.setTextColor(Color.RED);
         progress = 0;
      } else if(info.getStatus() == 6) {
         statusLabel = this.context.getString(StringIds.app_down_status_error);
         holder.statusText.setTextColor(Color.RED);
         actionLabel = this.context.getString(StringIds.app_down_reload);
         progress = 0;
      } else {
         // Any other status, including 1, shows the in-progress labels with the record's own
         // progress and the normal text colour.
         holder.statusText.setTextColor(Color.BLACK);
         statusLabel = this.context.getString(StringIds.app_down_status_per);
         actionLabel = this.context.getString(StringIds.app_down_pause);
         progress = info.getProgress();
         holder.statusText.setTextColor(this.context.getResources().getColor(AppColorIds.bottom_menu_nor_cor));
      }

      holder.progressBar.setProgress(progress);
      String size = info.getSize();
      String categoryName = com.caldario.libs.utils.FileUtils.getCategoryName(info.getFileCategory());
      // The status line is the label, the size and the category name separated by tab characters.
      holder.statusText.setText(statusLabel + "\t" + size + "\t" + categoryName);
      holder.actionButton.setText(actionLabel);
   }

   /**
    * Reads the package name from an archive file on disk, or returns null when the package manager
    * cannot parse it.
    */
   private String getApkPackageName(String apkPath) {
      PackageInfo info = this.context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
      String packageName;
      if(info != null) {
         packageName = info.applicationInfo.packageName;
      } else {
         packageName = null;
      }

      return packageName;
   }

   /**
    * A package counts as installed only when it has a launch intent, so an installed package with
    * no launcher activity reads as not installed, and a null name is not looked up.
    */
   private boolean isAppInstalled(String packageName) {
      boolean installed = false;
      if(packageName != null) {
         installed = this.context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
      }

      return installed;
   }

   @Override
   public int getCount() {
      int count;
      if(this.res == null) {
         count = 0;
      } else {
         count = this.res.size();
      }

      return count;
   }

   @Override
   public Object getItem(int position) {
      Object item;
      if(this.res == null) {
         item = null;
      } else {
         // There is no range check here; a position outside the list makes get throw.
         item = this.res.get(position);
      }

      return item;
   }

   @Override
   public long getItemId(int position) {
      // Row ids are just positions, so an id follows the position, not the record, when the list
      // changes.
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // The cast assumes any recycled view is a SlideView that this adapter built.
      SlideView slideView = (SlideView)convertView;
      DownloadViewHolder holder;
      if(convertView == null) {
         View content = LayoutInflater.from(this.context).inflate(LayoutRes.adapter_donwload_item, (ViewGroup)null);
         slideView = new SlideView(this.context);
         slideView.setContentView(content);
         holder = new DownloadViewHolder(this, slideView);
         holder.setNeedInflate(false);
         slideView.setTag(holder);
      } else if(((DownloadViewHolder)convertView.getTag()).isNeedInflate()) {
         View content = LayoutInflater.from(this.context).inflate(LayoutRes.adapter_donwload_item, (ViewGroup)null);
         slideView = new SlideView(this.context);
         slideView.setContentView(content);
         holder = new DownloadViewHolder(this, slideView);
         holder.setNeedInflate(false);
         slideView.setTag(holder);
      } else {
         holder = (DownloadViewHolder)slideView.getTag();
      }

      // Wiring and open state are reapplied on every call, not only on creation, because a
      // recycled SlideView carries whatever the previous position left on it.
      slideView.setSlideEnableChecker((SlideEnableChecker)this);
      slideView.setSlideListListener((SlideListListener)this.listView);
      slideView.reset();
      slideView.setSlideItemClickListener((SlideItemClickListener)this);
      slideView.setOpen(false);
      DownLoadDetailInfo info = this.res.get(position);
      if(holder != null) {
         this.bindStatus(info, holder);
         holder.nameText.setText(info.getFileName());
         String iconUrl = info.getIconUrl();
         // Only values starting with http go to the image loader, after the icon is tagged with
         // the record's file id.
         if(iconUrl != null && iconUrl.startsWith("http")) {
            holder.icon.setTag(info.getFileId());
            ImageLoader.getInstance().displayImage(iconUrl, holder.icon, this.options);
         } else {
            // A non-http icon value is taken as a drawable resource id
            try {
               holder.icon.setImageResource(Integer.parseInt(iconUrl));
            } catch (Exception e) {
               holder.icon.setImageResource(DrawableRes.cw_icon);
            }
         }

         // A new listener on every bind ties the button to this position's record, so a recycled
         // button never acts on an earlier record.
         DownloadRepeatClickListener clickListener = new DownloadRepeatClickListener(this, info, slideView, position);
         holder.actionButton.setOnClickListener(clickListener);
         convertView = slideView;
      }

      return convertView;
   }

   @Override
   public boolean isSlideEnable(SlideView view, int position, long id) {
      // Every row may slide; the view, position and id are not inspected.
      return true;
   }

   @Override
   public void onSlide(SlideView view, int position, int state) {
   }

   @Override
   public void performFirstViewOnClick(int position, View view, boolean selected) {
   }

   @Override
   public void performSecondViewOnClick(int position, View view) {
      // Only hands the record to the listener's onDelete; the list and the adapter are not changed
      // here.
      this.listener.onDelete(this.res.get(position));
   }
}
