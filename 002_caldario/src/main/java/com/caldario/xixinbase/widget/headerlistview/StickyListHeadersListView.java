package com.caldario.xixinbase.widget.headerlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that shows a section header (StickyListHeadersAdapter.getHeaderView) above the first
 * item of each section; item positions stay the adapter's own. A tap on a header goes to the
 * OnHeaderClickListener.
 */
public class StickyListHeadersListView extends ListView {
	private OnHeaderClickListener headerClickListener;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		headerClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter instanceof StickyListHeadersAdapter) {
			adapter = new SectionAdapter((StickyListHeadersAdapter) adapter);
		}
		super.setAdapter(adapter);
	}

	private class SectionAdapter extends BaseAdapter {
		private final StickyListHeadersAdapter delegate;

		SectionAdapter(StickyListHeadersAdapter delegate) {
			this.delegate = delegate;
			delegate.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return delegate.getCount();
		}

		@Override
		public Object getItem(int position) {
			return delegate.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return delegate.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return delegate.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return delegate.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return Math.max(1, delegate.getViewTypeCount());
		}

		@Override
		public boolean isEnabled(int position) {
			return delegate.isEnabled(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout box;
			View oldHeader = null;
			View oldItem = null;
			if (convertView instanceof LinearLayout && convertView.getTag() == SectionAdapter.class) {
				box = (LinearLayout) convertView;
				oldHeader = box.getChildAt(0);
				oldItem = box.getChildAt(1);
				box.removeAllViews();
			} else {
				box = new LinearLayout(getContext());
				box.setOrientation(LinearLayout.VERTICAL);
				box.setTag(SectionAdapter.class);
			}
			final long headerId = delegate.getHeaderId(position);
			boolean first = position == 0 || delegate.getHeaderId(position - 1) != headerId;
			final View header = delegate.getHeaderView(position, oldHeader, box);
			box.addView(header);
			header.setVisibility(first ? VISIBLE : GONE);
			header.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (headerClickListener != null) {
						headerClickListener.onHeaderClick(StickyListHeadersListView.this, header, position,
								headerId, false);
					}
				}
			});
			View item = delegate.getView(position, oldItem, box);
			if (item.getParent() instanceof ViewGroup) {
				((ViewGroup) item.getParent()).removeView(item);
			}
			box.addView(item);
			return box;
		}
	}
}
