package com.caldario.xixin.modules.friendcircle.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.ImageLoadManager;

import java.util.List;

public class WritePicAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> picPaths;
	private final int thumbWidth = 80;
	private final int thumbHeight = 130;
	private DisplayOptions displayOptions = null;
	private com.caldario.libs.loader.image.assist.ImageSize imageOptions = AppConfig.defaultLoadSpec;
	public WritePicAdapter(Context context, List<String> picPaths) {
		this.picPaths = picPaths;
		this.inflater = LayoutInflater.from(context);
		this.displayOptions = AppConfig.getDisplayOptions();
	}
	@Override
	public int getCount() {
		// A null list gives no cells, so getView is not reached with null paths. For example, 3
		// paths give 4 cells and 9 paths give 9.
		int count = 0;
		if(picPaths != null) {
			count = picPaths.size();
			// extra slot for the "add picture" button while below 9 pictures
			if(count<9){
				count +=1;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// The add-picture cell and any position past the list return null.
		return picPaths != null && position < picPaths.size() ? picPaths.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WritePicViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.write_ss_pic_item, null);
			holder = new WritePicViewHolder(this);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.write_ss_pic_item);
			convertView.setTag(holder);
		} else {
			holder = (WritePicViewHolder) convertView.getTag();
			holder.picView.getWidth();
		}
		// This position exists only while the add cell is shown, that is, below nine paths.
		if(position == picPaths.size()){
			holder.picView.setImageResource(R.drawable.add_pic_selected);
		}else{
			String path = picPaths.get(position);
			// A path counts as remote if AddressDatabase says so or it is an http URL; anything
			// else is read as a local file path.
			if(AddressDatabase.isRemotePath(path) || URLUtil.isHttpUrl(path)){
				ImageLoadManager.getInstance().displayImageWithKey(path, holder.picView, AppConfig.defaultLoadSpec, displayOptions, new WritePicLoadListener(this), true);
			}else{
				ImageLoader.getInstance().displayImage("file://"+path, new com.caldario.libs.loader.image.aware.ImageViewAware(
						holder.picView, false),imageOptions ,displayOptions, null);
			}
		}
		return convertView;
	}

}
