/*
 * Adapter for one menu page's grid, with one cell per item plus a trailing load-more cell when
 * hasMore is set. Cell width shares the screen width among the owner's columns after taking 10 px
 * per column, and cell height is 108 dp in pixels; both are fixed when the adapter is built. Item
 * cells show the icon through the image loader and a frame when selected, and each cell keeps its
 * MenuViewHolder as its tag.
 */
package com.caldario.zuoyelib.widget.flowview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageScaleType;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

import java.util.List;

public class MenuGridAdapter extends BaseAdapter{
	
	private int itemWidth=110;
	private int itemHeight=108;
	
	private List<MenuItem> items;
	private final Context context;
	private DisplayOptions imageOptions;
	private boolean hasMore=false;
	
	final MenuFlowViewPager owner;
	
	public MenuGridAdapter(MenuFlowViewPager pager,Context context,List<MenuItem> items,boolean hasMore) {
		this.owner=pager;
		this.context=context;
		this.items=items;
		this.hasMore=hasMore;
		
		imageOptions=new DisplayOptionsBuilder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.showImageForEmptyUri(DrawableRes.lib_default_rect_failed)
		.showImageOnFail(DrawableRes.lib_default_rect_failed)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.build();
		
		// E.g. a 1080 px wide screen with 4 columns gives (1080-40)/4 = 260 px.
		itemWidth=(pager.getResources().getDisplayMetrics().widthPixels-pager.menuColumns*10)/pager.menuColumns;
		itemHeight=dpToPx(this.context, itemHeight);
	}
	
	@Override
	public int getCount() {
		int result=0;
		if(items!=null){
			result=items.size();
			if(hasMore){
				result++;
			}
		}
		return result;
	}

	@Override
	public Object getItem(int position) {
		// Valid only below items.size(); the load-more position has no backing item.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuViewHolder holder=null;
		// Views and sizes are set up only when a cell is first inflated, since every cell of this
		// adapter has the same size.
		if(convertView==null){
			convertView=View.inflate(context, LayoutIds.item_homework_class_menu, null);
			
			holder=new MenuViewHolder(owner);
			
			holder.itemLayout=(RelativeLayout) convertView.findViewById(ViewIds.item_ebook_rlayout);
			holder.itemLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
			
			holder.iconView=(ImageView) convertView.findViewById(ViewIds.item_book_icon);
			holder.iconView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
			holder.iconView.setBackgroundResource(DrawableRes.blue_translucence_selector);
			
			holder.selectedFrame=(ImageView) convertView.findViewById(ViewIds.item_book_seleted_frame);
			holder.titleView=(TextView) convertView.findViewById(ViewIds.item_book_title);
			
			convertView.setTag(holder);
		}else {
			holder=(MenuViewHolder) convertView.getTag();
		}
		
		MenuItem menuInfo=null;
		
		// The position just past the last item is the load-more cell when hasMore is set.
		if(hasMore && position==items.size()){
			holder.iconView.setImageResource(DrawableRes.load_more_icon);
		}else{
			menuInfo=items.get(position);
			holder.menuItem=menuInfo;
			
			// Both branches set the visibility, so a recycled cell does not keep another item's
			// frame.
			if(menuInfo.isSelectedMenu()){
				holder.selectedFrame.setVisibility(View.VISIBLE);
			}else{
				holder.selectedFrame.setVisibility(View.GONE);
			}
			
			ImageLoader.getInstance().displayImage(menuInfo.getMenuIconUrl(), 
					new ImageViewAware(holder.iconView, false), 
					imageOptions);
		}
		
		return convertView;
	}
	
    public int dpToPx(Context context,float dp) {
        // Scales by display density and rounds to nearest; e.g. 108 dp at density 3 gives 324 px.
        float densityDpi=context.getResources().getDisplayMetrics().density;
        return (int) (dp*densityDpi+.5f);
    }
}
