/*
 * Shows contact search results from a list of AddressBookSearchBean, one row per bean with its
 * name, description and head image. getView inflates a row only when it gets no recycled view. It
 * caches the row's views in an AddressBookSearchViewHolder stored as the row's tag, and rebinds
 * the text and image on every call.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.bean.AddressBookSearchBean;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class AddressBookSearchAdapter extends BaseAdapter {
	private List<AddressBookSearchBean > searchResults;
	private LayoutInflater inflater;
	private Context context;
	private DisplayOptions headOptions;
	public AddressBookSearchAdapter(Context context, List<AddressBookSearchBean> searchResults ){
		this.context = context;
		this.searchResults = searchResults;
		inflater = LayoutInflater.from(context);
		// Every result uses the same avatar display options.
		headOptions = AppConfig.getAvatarOptions();
	}
	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return searchResults == null ? 0 : searchResults.size();
	}

	@Override
	public Object getItem(int position) {
		return searchResults == null ? null : searchResults.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressBookSearchViewHolder vh = null;
		if(convertView == null){
			vh = new AddressBookSearchViewHolder(this);
			convertView = inflater.inflate(R.layout.adapter_item_address_book_search, null);
			vh.head = (ImageView) convertView.findViewById(R.id.addressBook_search_head_iv);
			vh.name = (TextView) convertView.findViewById(R.id.addressBook_search_name_tv);
			vh.describe = (TextView) convertView.findViewById(R.id.addressBook_search_describe_tv);
			vh.catalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
			convertView.setTag(vh);
		}else{
			vh = (AddressBookSearchViewHolder) convertView.getTag();
		}
		// position is below getCount, so the list is non-null here.
		AddressBookSearchBean searchBean = searchResults.get(position);
		vh.name.setText(searchBean.getName());
		vh.describe.setText(searchBean.getDectribe());
		// A new request is made on every bind, wrapping the reused head view, so each recycled row
		// is pointed at the current bean's head path.
		ImageLoader.getInstance().displayImage(searchBean.getHeadPath(),
				new ImageViewAware(vh.head), AppConfig.imageSize, headOptions,
				null);
		return convertView;
	}

}
