/*
 * Lays out a flat list of chat user states as rows of a fixed number of cells, so each adapter
 * position is one row rather than one user. getView inflates a horizontal row with one cell holder
 * per column and stores the holders as the row's tag. On each bind it maps column i of row p to
 * list index i + columns * p and hands that entry to bindItem. Cells past the end of the list, or
 * holding type 2 or 3 while the matching flag is off, are bound as null and hidden. In delete
 * mode, set through setMode, type-1 cells show a status marker, except the cell of the logged-in
 * user.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.bean.ChatUserState;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.SimpleImageListener;

import java.util.ArrayList;
import java.util.List;

public class ChatGridAdapter extends BaseAdapter
{

	private LayoutInflater		inflater;
	private BaseActivity		activity;
	private List<ChatUserState>	items;
	private final int			defaultColumns	= 4;
	/**
	 * Nothing shown changes columns after construction, so every row holds defaultColumns (four)
	 * cells and every row index calculation uses four.
	 */
	private int					columns			= defaultColumns;																// 默认4列
	private UserInfo			userInfo;
	/**
	 * Read by bindItem on every bind, so a change only appears after a redraw, which setMode
	 * triggers.
	 */
	FavoriteMode				mode			= FavoriteMode.NORMAL;
	OnItemClickListener			listener;
	private boolean				showType2		= true;
	/**
	 * When false, type-3 entries leave their cell empty instead of showing the user; showType2
	 * does the same for type 2.
	 */
	private boolean				showType3		= true;

	public ChatGridAdapter(BaseActivity activity, List<ChatUserState> items)
	{
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		// Read once here and later compared by id so the logged-in user's own cell never gets the
		// delete marker.
		this.userInfo = this.activity.getUserInfo();
	}

	@Override
	public int getCount()
	{
		// Row count is the ceiling of items / columns: 9 items give 9 % 4 = 1, so 9 / 4 + 1 = 3
		// rows; 8 items give exactly 2; a null list gives 0.
		int count = 0;
		if (items != null)
			count = (items.size() % columns == 0) ? (items.size() / columns) : (items.size() / columns + 1);
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	};

	@Override
	public int getViewTypeCount()
	{
		return 4;
	};

	public void setMode(FavoriteMode mode)
	{
		this.mode = mode;
		// Redraws so every visible cell re-evaluates its delete marker under the new mode.
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// A new row is built once with columns cells; later binds reuse these holders through
			// the tag instead of inflating again.
			convertView = (LinearLayout) inflater.inflate(R.layout.adapter_item_chat_detail, null);
			List<MemberCellHolder> messageViews = new ArrayList<MemberCellHolder>(columns);
			for (int i = 0; i < columns; i++)
			{
				MemberCellHolder viewHolder = new MemberCellHolder(this);
				messageViews.add(viewHolder);
				View view = inflater.inflate(R.layout.adapter_chat_object, null);
				viewHolder.avatarView = (ImageView) view.findViewById(R.id.iv_head_face);
				viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
				viewHolder.statusView = (ImageView) view.findViewById(R.id.iv_del);
				viewHolder.bubbleView = view.findViewById(R.id.rl_inte_contain);
				// Each cell owns one listener object for its whole life; bindItem only swaps the
				// item inside it, so recycled rows need no new listeners.
				viewHolder.messageData = new ItemClickListener(this);
				viewHolder.bubbleView.setOnClickListener(viewHolder.messageData);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Width 0 with weight 1 on every cell makes the cells split the row width evenly.
				lp.weight = 1;
				((LinearLayout) convertView).setOnClickListener(viewHolder.messageData);
				((LinearLayout) convertView).addView(view, lp);
			}
			((LinearLayout) convertView).setTag(messageViews);
			Logger.e("tt", "position = " + position);
		}
		// Holders come back in column order, so index i here is the same cell that was added i-th
		// above.
		List<MemberCellHolder> messageViews = (List<MemberCellHolder>) convertView.getTag();
		if (items.size() > position)
		{
			for (int i = 0; i < columns; i++)
			{
				// Example with four columns: row 2, column 1 maps to 1 + 4 * 2 = 9.
				int pos = i + (columns * position);
				ChatUserState item = null;
				MemberCellHolder viewHolder = messageViews.get(i);
				// Trailing cells of the last row fall here: with 9 items, row 2 columns 1 to 3
				// give indices 9 to 11, all at or past size 9, so those cells are emptied.
				if (pos >= items.size())
				{
					item = null;
				}
				else
				{
					item = items.get(pos);
				}

				if (item != null)
				{
					if (item.getType() == 2)
					{
						if (!showType2)
						{
							item = null;
						}
					}
					else if (item.getType() == 3)
					{
						if (!showType3)
						{
							item = null;
						}
					}
				}

				// A null item, whether past the end or filtered out by type, is hidden by
				// bindItem.
				bindItem(item, viewHolder, position);
			}
		}
		return convertView;
	}

	private void bindItem(final ChatUserState item, final MemberCellHolder viewHolder, int position)
	{
		// An empty cell hides name, avatar and marker and drops the click listener so taps on it
		// do nothing; the bubble view itself keeps its visibility.
		if (null == item)
		{
			viewHolder.nameView.setVisibility(View.GONE);
			viewHolder.avatarView.setVisibility(View.GONE);
			viewHolder.statusView.setVisibility(View.GONE);
			viewHolder.bubbleView.setOnClickListener(null);
		}
		else
		{
			// The URI is stored on the avatar before loading so the callback below can tell
			// whether the view has since been rebound to another user.
			viewHolder.avatarView.setTag(item.getAvatar());
			viewHolder.nameView.setVisibility(View.VISIBLE);
			viewHolder.avatarView.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().displayImage(item.getAvatar(), new ImageViewAware(viewHolder.avatarView), AppConfig
					.avatarSize, AppConfig.avatarOptions(), new SimpleImageListener()
			{

				@Override
				public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage)
				{
					// In a recycled row the avatar may already show a different user; a bitmap
					// whose URI no longer matches the tag is dropped.
					if (!imageUri.equals(viewHolder.avatarView.getTag()))
					{
						return;
					}

					BitmapDrawable drawable = new BitmapDrawable(loadedImage);
					// The bitmap is applied as the background drawable, not as the image source.
					viewHolder.avatarView.setBackgroundDrawable(drawable);
				}
			});
			viewHolder.nameView.setText(item.getUserName());
			viewHolder.messageData.setItem(item);
			// Reattached because an earlier empty bind of this recycled cell may have cleared the
			// listener.
			viewHolder.bubbleView.setOnClickListener(viewHolder.messageData);
			// The marker is VISIBLE only in DELETE mode for type 1 and a user id other than the
			// logged-in one; every other case uses INVISIBLE, which keeps the marker's space in
			// the layout.
			if (mode == FavoriteMode.DELETE && item.getType() == 1)
			{
				if (userInfo != null && userInfo.getUserId() == item.getUserId())
					viewHolder.statusView.setVisibility(View.INVISIBLE);
				else
					viewHolder.statusView.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.statusView.setVisibility(View.INVISIBLE);
			}

		}
	}

	public void setShowType3(boolean showType3)
	{
		// No redraw is triggered here, so the new setting takes effect on the next getView.
		this.showType3 = showType3;
	}

	public void setListener(OnItemClickListener listener)
	{
		this.listener = listener;
	}

}
