/*
 * Supplies storage browser rows from a list of DownLoadDetailInfo entries. getView inflates or
 * recycles a row and fills it from the entry's name, size, category and prefix. It then attaches
 * StorageIconClickListener and StorageItemClickListener, which read this adapter's package-visible
 * context and mode fields. In mode 1 the checked state comes from the static
 * MainActivity.fileTotalCheckList, so a change to that list shows only after notifyDataSetChanged.
 */
package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.content.FileUtils;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.widget.SpringCheckBox;

import java.util.List;

public class StorageListAdapter extends BaseAdapter {
	/**
	 * The list is kept as passed in, not copied, so changes made by its owner appear on the next
	 * notifyDataSetChanged.
	 */
	private List<DownLoadDetailInfo> items;

	Context context;
	/**
	 * Mode 1 shows checkboxes on non-folder rows and makes content taps toggle selection; mode 0
	 * makes content taps open details. With any other value, content taps on non-folder rows do
	 * nothing.
	 */
	int mode;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param items
	 * @param mode
	 */
	public StorageListAdapter(Context context, List<DownLoadDetailInfo> items,
			int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
	}

	/**
	 * 获取数量
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * 获取对象
	 * 
	 * @param position
	 */
	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		// Positions double as ids, so an id names a different entry after items are inserted or
		// removed.
		return position;
	}

	/**
	 * 获取View
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		StorageItemHolder holder = null;
		// A null convertView means a fresh row: inflate it, look up its views once and store the
		// holder as the tag. A recycled row gets its holder back from that tag.
		if (convertView == null) {
			holder = new StorageItemHolder(this);
			// 读取xml文件
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_storage_list_item, null);
			holder.checkBox = (SpringCheckBox) convertView
					.findViewById(R.id.cb);
			holder.iconView = ((ImageView) convertView
					.findViewById(R.id.iv_icon));
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.tv_name));
			holder.sizeView = ((TextView) convertView
					.findViewById(R.id.tv_size));
			holder.descriptionView = ((TextView) convertView
					.findViewById(R.id.tv_description));
			holder.divider = convertView.findViewById(R.id.line);
			holder.contentLayout = ((LinearLayout) convertView
					.findViewById(R.id.ll_content));

			convertView.setTag(holder);
		} else {
			holder = (StorageItemHolder) convertView.getTag();
		}

		DownLoadDetailInfo file = items.get(position);
		holder.nameView.setText(file.getFileName());
		// Both branches set visibility explicitly because a recycled row may still carry the other
		// state.
		if (file.getFileCategory() == 0) {
			holder.sizeView.setVisibility(View.GONE);
			holder.descriptionView.setVisibility(View.GONE);
		} else {
			holder.sizeView.setVisibility(View.VISIBLE);
			holder.sizeView.setText(file.getSize());
			holder.descriptionView.setVisibility(View.VISIBLE);
			holder.descriptionView.setText(FileUtils
					.getFileTypeName(file.getFileCategory()));
		}
		// 多选模式下非文件夹才显示勾选框
		if (mode == 1 && file.getFileCategory() != 0) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// The checked state is recomputed on every bind because a recycled row's checkbox
			// still shows the previous entry's state.
			if (MainActivity.fileTotalCheckList.contains(file)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		String prefix = file.getPrefix();
		// The category picks the icon, and for categories 2 and 5 the prefix narrows it. For
		// example, a category 2 entry with prefix "doc" or "docx" gets the word icon, and an
		// unmatched prefix falls back to the txt icon. A category outside 0 to 5 sets no icon, so
		// the row keeps whatever image the recycled view had.
		switch (file.getFileCategory()) {
		case 0:
			bindFolderIcon(file, holder);
			break;
		case 1:
			holder.iconView.setImageResource(R.drawable.file_icon_app);
			bindAppIcon(file, holder);
			break;
		case 2:
			if ("xls".equals(prefix)) {
				holder.iconView.setImageResource(R.drawable.file_icon_excel);
			} else if ("docx".equals(prefix) || "doc".equals(prefix)) {
				holder.iconView.setImageResource(R.drawable.file_icon_word);
			} else if ("ppt".equals(prefix)) {
				holder.iconView.setImageResource(R.drawable.file_icon_ppt);
			} else {
				holder.iconView.setImageResource(R.drawable.file_icon_txt);
			}
			bindDocIcon(file, holder);
			break;
		case 3:
			String filePath = file.getIconUrl();
			if (AddressDatabase.isEmpty(filePath) || URLUtil.isHttpUrl(filePath)) {
				filePath += "?w=150&h=150";
				ImageLoadManager.getInstance().displayImage(
						filePath, holder.iconView, new ImageSize(150, 150),
						AppConfig.getImageOptions(), null);
			} else {
				ImageLoader.getInstance().displayImage("file://" + filePath,
						new ImageViewAware(holder.iconView), new ImageSize(150, 150),
                        AppConfig.getImageOptions(), null);
			}

			break;
		case 4:
			holder.iconView.setImageResource(R.drawable.file_icon_video);
			bindVideoIcon(file, holder);
			break;
		case 5:
			if ("zip".equals(prefix) || "rar".equals(prefix)) {
				holder.iconView.setImageResource(R.drawable.file_icon_zip);
			} else {
				holder.iconView.setImageResource(R.drawable.file_icon_other);
			}
			bindZipIcon(file, holder);
			break;
		}
		// Listeners are created anew on every bind so that they carry this position's entry, not
		// the entry the recycled row showed before.
		bindClickListeners(file, holder);
		return convertView;
	}

	/**
	 * 绑定点击事件
	 * 
	 * @param info
	 * @param holder
	 */
	private void bindClickListeners(DownLoadDetailInfo info,
			StorageItemHolder holder) {
		holder.iconView
				.setOnClickListener(new StorageIconClickListener(this,
						info));
		// 设置点击事件
		holder.contentLayout.setOnClickListener(new StorageItemClickListener(
				this, info, holder));
	}

	/**
	 * 绑定文件夹图标
	 * 
	 * @param info
	 * @param holder
	 */
	private void bindFolderIcon(DownLoadDetailInfo info,
			StorageItemHolder holder) {
		holder.iconView.setImageResource(R.drawable.file_icon_folder);
	}

	/**
	 * 绑定app图标
	 * 
	 * @param info
	 * @param holder
	 */
	private void bindAppIcon(DownLoadDetailInfo info,
			StorageItemHolder holder) {
	}

	/**
	 * 绑定doc图标
	 * 
	 * @param info
	 * @param holder
	 */
	private void bindDocIcon(DownLoadDetailInfo info,
			StorageItemHolder holder) {
	}

	/**
	 * 绑定视频图标
	 * 
	 * @param info
	 * @param holder
	 */
	private void bindVideoIcon(DownLoadDetailInfo info,
			StorageItemHolder holder) {
	}

	/**
	 * 绑定zip图标
	 * 
	 * @param info
	 * @param holder
	 */
	private void bindZipIcon(DownLoadDetailInfo info,
			StorageItemHolder holder) {
	}
}
