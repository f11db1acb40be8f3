/*
 * Feeds a sticky-header list of files grouped into date sections, where each section can be
 * folded. Sections are keyed by each item's dateId, and expandedDateIds holds the open ones. Both
 * getView and getHeaderView read that set, so folding works by changing it and then calling
 * notifyDataSetChanged. Expanded rows get name, size, type text, an icon chosen by category and
 * extension, checkbox state from MainActivity's shared selection, and new click listeners.
 * scrollToSection and toggleSection animate the header arrow as a section opens or closes.
 */
package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.content.FileUtils;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.widget.SpringCheckBox;
import com.caldario.xixinbase.widget.headerlistview.StickyListHeadersAdapter;
import com.caldario.xixinbase.widget.headerlistview.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the caller's list by reference, so later changes to it appear after notifyDataSetChanged.
 * In mode 1 the checkboxes show whatever MainActivity.fileIsEditStatus is.
 */
public class FileListAdapter extends BaseAdapter
    implements SectionIndexer, StickyListHeadersAdapter
{
 
  // Lets the delayed section task reach the private toggle.
  static void toggleSectionOf(FileListAdapter adapter, View view, int dateId)
  {
      adapter.toggleSection(view, dateId);
  }
 
  /**
   * Only the first item's section starts expanded: with dateIds 5, 5, 7, section 5 is open and 7
   * is folded. A null or empty list starts with every section folded.
   */
  public FileListAdapter(Context context, List<DownLoadDetailInfo> list, int mode, int displayType, int sourceType)
  {
    this.context = context;
    items = list;
    this.mode = mode;
    this.displayType = displayType;
    this.sourceType = sourceType;
    expandedDateIds = new ArrayList<>();
    if(list != null && list.size() != 0)
        expandedDateIds.add(Integer.valueOf(list.get(0).getDateId()));
  }
 
  @Override
  public int getCount()
  {
      // Counts every item, including those in folded sections, which are drawn collapsed rather
      // than left out.
      return items.size();
  }
 
  @Override
  public Object getItem(int position)
  {
      return items.get(position);
  }
 
  @Override
  public long getItemId(int position)
  {
      // The position doubles as the id, so ids move whenever items are inserted or removed.
      return (long)position;
  }
 
  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
      FileItemHolder holder;
      String prefix;
      // A new row inflates the layout and caches its child views in a FileItemHolder tag; a
      // recycled row reuses that holder.
      if(view == null)
      {
          holder = new FileItemHolder(this);
          view = LayoutInflater.from(context).inflate(R.layout.adapter_file_list_item, null);
          holder.checkBox = (SpringCheckBox)view.findViewById(R.id.cb);
          holder.iconView = (ImageView)view.findViewById(R.id.iv_icon);
          holder.nameView = (TextView)view.findViewById(R.id.tv_name);
          holder.sizeView = (TextView)view.findViewById(R.id.tv_size);
          holder.descriptionView = (TextView)view.findViewById(R.id.tv_description);
          holder.divider = view.findViewById(R.id.line);
          holder.contentLayout = (LinearLayout)view.findViewById(R.id.ll_content);
          view.setTag(holder);
      } else
      {
          holder = (FileItemHolder)view.getTag();
      }
      DownLoadDetailInfo info = items.get(position);
      // A collapsed row is hidden and cleared only if it
      // was visible, so rebinding it again does no work.
      if(!expandedDateIds.contains(Integer.valueOf(info.getDateId())))
      {
          if(holder.contentLayout.getVisibility() == View.VISIBLE)
          {
              holder.contentLayout.setVisibility(View.GONE);
              holder.nameView.setText("");
              holder.sizeView.setText("");
              holder.descriptionView.setText("");
          }
      } else
      {
          if(holder.contentLayout.getVisibility() == View.GONE)
              holder.contentLayout.setVisibility(View.VISIBLE);
          // Texts are rebound on every call because a recycled view may still show another file.
          holder.nameView.setText(info.getFileName());
          holder.sizeView.setText(info.getSize());
          holder.descriptionView.setText(FileUtils.getFileTypeName(info.getFileCategory()));
          // Checkboxes show in mode 1 or while MainActivity is in edit status; the checked state
          // is read from fileTotalCheckList, so it stays correct when views are recycled.
          if(mode == 1 || MainActivity.fileIsEditStatus)
          {
              holder.checkBox.setVisibility(View.VISIBLE);
              if(MainActivity.fileTotalCheckList.contains(info))
                  holder.checkBox.setChecked(true);
              else
                  holder.checkBox.setChecked(false);
          } else
          {
              holder.checkBox.setVisibility(View.GONE);
          }
          prefix = info.getPrefix();
          // Icon by category: 1 app, 2 document chosen by extension, 3 image thumbnail, 4 video, 5
          // archive or other. Any other value sets no icon here, so a recycled view keeps its old
          // icon unless loadIcon replaces it.
          switch(info.getFileCategory())
          {
          case 1:
              holder.iconView.setImageResource(R.drawable.file_icon_app);
              bindAppItem(info, holder);
              break;

          case 2:
              // Prefixes must match exactly: "XLS" or "pptx" both fall through to the text icon.
              if("xls".equals(prefix))
                  holder.iconView.setImageResource(R.drawable.file_icon_excel);
              else
              if("docx".equals(prefix) || "doc".equals(prefix))
                  holder.iconView.setImageResource(R.drawable.file_icon_word);
              else
              if("ppt".equals(prefix))
                  holder.iconView.setImageResource(R.drawable.file_icon_ppt);
              else
                  holder.iconView.setImageResource(R.drawable.file_icon_txt);
              bindDocItem(info, holder);
              break;

          case 3:
              String url = info.getUrl();
              if(AddressDatabase.isLocalPath(url) || URLUtil.isHttpUrl(url))
              {
                  String thumbnailUrl = url + "?w=" + 150 + "&h=" + 150;
                  ImageLoadManager.getInstance().displayImage(thumbnailUrl, holder.iconView, new com.caldario.libs.loader.image.assist.ImageSize(150, 150), AppConfig.getDefaultOptions(), null);
              } else
              {
                  ImageLoader.getInstance().displayImage("file://" + url, new com.caldario.libs.loader.image.aware.ImageViewAware(holder.iconView),
                          new com.caldario.libs.loader.image.assist.ImageSize(150, 150), AppConfig.getDefaultOptions(), null);
              }
              // Requests the same image view again at 120x120 from url or savePath, without the
              // size query.
              loadThumbnail(info, holder);
              break;

          case 4:
              holder.iconView.setImageResource(R.drawable.file_icon_video);
              bindVideoItem(info, holder);
              break;

          case 5:
              if("zip".equals(prefix) || "rar".equals(prefix))
                  holder.iconView.setImageResource(R.drawable.file_icon_zip);
              else
                  holder.iconView.setImageResource(R.drawable.file_icon_other);
              bindArchiveItem(info, holder);
              break;
          }
          // Runs for every category, so a non-empty iconUrl overrides the icon chosen above, and
          // an image without one is requested a third time.
          loadIcon(info, holder);
          // Listeners are rebuilt on each bind so they capture this row's info and holder rather
          // than those of the view's earlier item.
          bindClickListeners(info, holder);
      }
      return view;
  }
 
  private void loadIcon(DownLoadDetailInfo info, FileItemHolder holder)
  {
      String iconUrl = info.getIconUrl();
      if(!TextUtils.isEmpty(iconUrl))
      {
          if(AddressDatabase.isLocalPath(iconUrl) || URLUtil.isHttpUrl(iconUrl))
          {
              ImageLoadManager.getInstance().displayImage(iconUrl, holder.iconView, new com.caldario.libs.loader.image.assist.ImageSize(150, 150), AppConfig.getDefaultOptions(), null);
          } else
          {
              ImageLoader.getInstance().displayImage("file://" + iconUrl, new com.caldario.libs.loader.image.aware.ImageViewAware(holder.iconView),
                      new com.caldario.libs.loader.image.assist.ImageSize(150, 150), AppConfig.getDefaultOptions(), null);
          }
      } else
      if(info.getFileCategory() == 3)
      {
          String url = info.getUrl();
          if(AddressDatabase.isLocalPath(url) || URLUtil.isHttpUrl(url))
          {
              String thumbnailUrl = url + "?w=" + 150 + "&h=" + 150;
              ImageLoadManager.getInstance().displayImage(thumbnailUrl, holder.iconView, new com.caldario.libs.loader.image.assist.ImageSize(150, 150), AppConfig.getDefaultOptions(), null);
          } else
          {
              ImageLoader.getInstance().displayImage("file://" + url, new com.caldario.libs.loader.image.aware.ImageViewAware(holder.iconView),
                      new com.caldario.libs.loader.image.assist.ImageSize(150, 150), AppConfig.getDefaultOptions(), null);
          }
      }
  }
 
  private void bindAppItem(DownLoadDetailInfo info, FileItemHolder holder)
  {
  }
 
  private void bindArchiveItem(DownLoadDetailInfo info, FileItemHolder holder)
  {
  }
 
  private void bindClickListeners(DownLoadDetailInfo info, FileItemHolder holder)
  {
      holder.iconView.setOnClickListener(new FileIconClickListener(this, info));
      holder.contentLayout.setOnClickListener(new FileItemClickListener(this, info, holder));
  }
 
  private void bindDocItem(DownLoadDetailInfo info, FileItemHolder holder)
  {
  }
 
  private void bindVideoItem(DownLoadDetailInfo info, FileItemHolder holder)
  {
  }
 
  /**
   * Header arrow rotation: -90 for a collapsed section, 0 for an expanded one. Header views are
   * recycled through FileHeaderHolder.
   */
  @Override
  public View getHeaderView(int position, View view, ViewGroup parent)
  {
      FileHeaderHolder holder;
      if(view == null)
      {
          holder = new FileHeaderHolder(this);
          view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_header_item, null);
          holder.nameView = (TextView)view.findViewById(R.id.tv_title);
          holder.iconView = (ImageView)view.findViewById(R.id.iv_cursor);
          view.setTag(holder);
      } else
      {
          holder = (FileHeaderHolder)view.getTag();
      }
      DownLoadDetailInfo info = items.get(position);
      if(!expandedDateIds.contains(Integer.valueOf(info.getDateId())))
          holder.iconView.setRotation(-90F);
      else
          holder.iconView.setRotation(ZERO_ROTATION);
      holder.nameView.setText(items.get(position).getDateName());
      return view;
  }
 
  @Override
  public long getHeaderId(int position)
  {
      // The dateId is the header id, the same key that expandedDateIds and findPositionForDateId
      // use.
      return items.get(position).getDateId();
  }
 
  @Override
  public int getPositionForSection(int sectionIndex)
  {
      // The SectionIndexer methods report section 0 for every lookup and no section objects.
      return 0;
  }
 
  @Override
  public int getSectionForPosition(int position)
  {
      return 0;
  }
 
  @Override
  public Object[] getSections()
  {
      return null;
  }
 
  private void loadThumbnail(DownLoadDetailInfo info, FileItemHolder holder)
  {
      String path = info.getUrl();
      if(TextUtils.isEmpty(path))
          path = info.getSavePath();
      if(TextUtils.isEmpty(path))
          return;
      if(AddressDatabase.isLocalPath(path) || URLUtil.isHttpUrl(path))
      {
          ImageLoadManager.getInstance().displayImage(path, holder.iconView, new com.caldario.libs.loader.image.assist.ImageSize(120, 120), AppConfig.getDefaultOptions(), null);
      } else
      {
          ImageLoader.getInstance().displayImage("file://" + path, new com.caldario.libs.loader.image.aware.ImageViewAware(holder.iconView),
                  new com.caldario.libs.loader.image.assist.ImageSize(120, 120), AppConfig.getDefaultOptions(), null);
      }
  }
 
  /**
   * With scrollFirst true, the list first jumps to the section's first item, and the toggle is
   * posted 1 ms later so it runs after the selection. With scrollFirst false it toggles at once. new Handler()
   * binds to the calling thread's looper, so call this on the UI thread.
   */
  public void scrollToSection(View view, int dateId, StickyListHeadersListView listView, boolean scrollFirst)
  {
      if(scrollFirst)
      {
          listView.setSelection(findPositionForDateId(dateId));
          (new Handler()).postDelayed(new SectionToggleTask(this, view, dateId), 1L);
      } else
      {
          toggleSection(view, dateId);
      }
  }
  /**
   * Linear scan for the first item with this dateId; an unknown id returns 0, so the list jumps to
   * the top.
   */
  private int findPositionForDateId(int dateId)
{
    int size = items.size();
    for(int position = 0; position < size; position++)
        if(dateId == items.get(position).getDateId())
            return position;

    return 0;
}
 
  /**
   * Toggles membership of dateId in the open set: with {3}, toggling 3 gives {} and toggling 8
   * gives {3, 8}. The arrow animation starts before the set changes.
   */
  void toggleSection(View view, int dateId)
  {
      animateArrow(view);
      // The boxed Integer makes remove take the Object overload, deleting the value rather than
      // the element at index dateId. The whole list then rebinds.
      if(expandedDateIds.contains(Integer.valueOf(dateId)))
          expandedDateIds.remove(new Integer(dateId));
      else
          expandedDateIds.add(new Integer(dateId));
      notifyDataSetChanged();
  }
 
  /**
   * The start angle depends only on the view's current rotation property: 0 starts from 90 and any
   * other value from -90, each turning to 0 about the view's centre over 300 ms. This method never
   * changes the rotation property itself, and fillAfter keeps the final frame once the animation
   * ends.
   */
  private void animateArrow(View view)
  {
      float fromDegrees;
      if(view.getRotation() == 0.0F)
          fromDegrees = 90F;
      else
          fromDegrees = -90F;
      RotateAnimation rotation = new RotateAnimation(fromDegrees, ZERO_ROTATION, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      rotation.setDuration(300L);
      rotation.setFillAfter(true);
      rotation.setAnimationListener(new ClearAnimationListener(this, view));
      view.startAnimation(rotation);
  }
 
  private static final float ZERO_ROTATION = 0F;
  /**
   * FileItemClickListener also casts this to LaterFileActivity or LocalFileActivity in edit
   * status, so it must be the hosting activity there.
   */
  Context context;
  private int displayType;
  /**
   * Open section ids as boxed Integers. Lookups are linear, and duplicates are prevented only by
   * toggleSection checking contains before adding.
   */
  private List<Integer> expandedDateIds;
  private List<DownLoadDetailInfo> items;
  /**
   * Mode 0 opens details on a row tap, and mode 1 keeps rows selectable and updates
   * FileActivityGroup. Any other value makes row taps do nothing outside edit status.
   */
  int mode;
  /**
   * Values 0 and 1 choose which activity FileItemClickListener updates in edit status; the value
   * is also passed to FileIntentLauncher.
   */
  int sourceType;
 
  
}
