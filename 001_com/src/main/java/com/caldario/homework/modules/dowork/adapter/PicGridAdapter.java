/*
 * Shows picture paths in a grid and adds a trailing "add picture" cell while there are fewer than
 * nine pictures. getCount sizes the grid, getView recycles cells through PicViewHolder tags, and
 * each cell loads a remote URL directly or a local path as a file thumbnail through the shared
 * ImageLoader.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.zuoyelib.utils.ContentProviderConfig;
import com.caldario.zuoyelib.utils.DisplayUtils;

import java.util.List;

public class PicGridAdapter extends BaseAdapter
{

	private Context context;
	private List<String> pictures;
	/**
	 * Default display options from ContentProviderConfig, passed to every image load.
	 */
	private DisplayOptions imageLoader;

	public PicGridAdapter(Context context, List<String> pictures)
	{
		this.context = context;
		this.pictures = pictures;
		this.imageLoader = ContentProviderConfig.getDefaultOptions();
	}

	@Override
	public int getCount()
	{
		// A null list gives zero cells; 3 pictures give 4 cells with the add cell at position 3,
		// while 9 pictures give 9 cells and no add cell.
		int size = 0;
		if (pictures != null)
		{
			size = pictures.size();
			// one extra cell for the "add picture" button while below 9 pictures
			if (size < 9)
			{
				size++;
			}
		}
		return size;
	}

	@Override
	public Object getItem(int position)
	{
		// The add cell has no picture, so it yields null.
		return pictures != null && position < pictures.size() ? pictures.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PicViewHolder holder = null;
		if (null == convertView)
		{
			convertView = View.inflate(context, R.layout.item_submit_work_pic,
					null);
			holder = new PicViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PicViewHolder) convertView.getTag();
		}

		// Only the extra cell has a position equal to the list size, so it shows the add icon.
		if (position == pictures.size())
		{
			holder.imageView.setImageResource(R.drawable.icon_add_pic);
		}
		else
		{
			String path = pictures.get(position);
			if (DisplayUtils.isEmpty(path) || URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path))
			{
				 ImageLoader.getInstance().displayImage(path, holder.imageView, imageLoader);
			}
			else
			{
				ImageLoader.getInstance()
						.displayImage("file://" + path, new com.caldario.libs.loader.image.aware.ImageViewAware(holder.imageView),
								ContentProviderConfig.thumbnailSize, imageLoader, null);
			}

		}

		return convertView;
	}

}
