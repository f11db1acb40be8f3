/*
 * Personal homepage adapter built on FriendGroupAdapter: the base class calls back into
 * createViewHolder, getLayoutRes, initViewHolder and the bind hooks, and this class fills in the
 * date label, text and picture count. Each bound row finds the first position sharing its date
 * through a cache, which notifyDataSetChanged empties so it is rebuilt against the new list.
 * Layout type 1 uses the multi-picture layout, whose picture view sits behind a ViewStub inflated
 * while the row's holder is set up.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.ui.PersonalHomepageActivity;
import com.caldario.xixin.modules.friendcircle.widget.DateView;
import com.caldario.xixinbase.modules.friendcircle.adapter.FriendGroupAdapter;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.widget.DisplayMode;
import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;
import com.caldario.xixinbase.util.ExpressionSpanHelper;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Personal homepage timeline, with one row per FriendGroupMsg. The date label shows only on the
 * first row of each date.
 */
public class PersonalHomeAdapter extends FriendGroupAdapter<PersonalHomeViewHolder> {
	private final String logTag = PersonalHomeAdapter.class.getSimpleName();
    private final int defaultCount=10;

    /**
     * Replaced in the constructor by the ss_item_content dimension and passed as both size
     * arguments when emoji spans are applied.
     */
    private int contentWidth = 10;
	/**
	 * Maps a date string to the first list position with that date. That position owns the date
	 * label. Cleared whenever the data set changes.
	 */
	private HashMap<String,Integer> datePositions = new HashMap<String,Integer>();
	@Override
	public int getCount() {
		// A null list counts as empty.
		return msgList == null ? 0 : msgList.size();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public void notifyDataSetChanged() {
		// Cleared before super notifies observers, so rows rebound after the change recompute
		// their date's first position instead of using positions from the old list.
		datePositions.clear();
		super.notifyDataSetChanged();
	}

	public PersonalHomeAdapter(PersonalHomepageActivity activity,
			LinkedList<FriendGroupMsg> bestMsgList) {
		super(activity, bestMsgList);
        contentWidth = activity.getResources().getDimensionPixelSize(R.dimen.ss_item_content);
        // Turns off the base class's multi-picture handling for this list.
        this.multiPicEnabled = false;
    }
	private void bindDate(DateView dateView, String date) {
		// A null or empty date goes straight to setText, and the label's current visibility is
		// kept.
		if(date==null||"".equals(date)){
			dateView.setText(date);
		}else{
			dateView.setVisibility(View.VISIBLE);
	        if (dateView != null) {
	            // Splits on '-': one part is shown as plain text, three parts pass the second and
	            // third to setDate, and any other count hides the label while keeping its space.
	            String[] strings = date.split("-");
	            int len = strings.length;
	            if (len == 1) {
	                dateView.setText(strings[0]);
	            } else if (len == 3) {
	                dateView.setDate(strings[1], strings[2]);
	            } else {
	            	dateView.setVisibility(View.INVISIBLE);
	            }
			}
		}
	}

    @Override
    protected void initViewHolder(PersonalHomeViewHolder holder, View view, int viewType) {
        bindItemViews(holder,view,viewType);
    }

    @Override
    protected void bindCustom(PersonalHomeViewHolder holder, FriendGroupMsg msg, int position, int customViewType) {
        bindEmptyContent(holder,msg,position,customViewType);

    }

    @Override
    protected void bindCustomExtra(PersonalHomeViewHolder holder, FriendGroupMsg msg, int position, int viewType) {
        bindContent(holder,msg,position,viewType);
    }



    @Override
	protected int getCustomViewTypeCount() {
		// One custom view type, which getCustomViewType always reports as 0.
		return 1;
	}

	@Override
	protected PersonalHomeViewHolder createViewHolder(int viewType) {
		return new PersonalHomeViewHolder();
	}

	@Override
	protected int getLayoutRes(int viewType) {
		// Type 1 takes the multi-picture layout that holds the ViewStub read in bindItemViews;
		// every other type uses the single-item layout.
		return viewType == 1 ? R.layout.personnal_home_item_mul_pic : R.layout.personnal_home_item;
	}

	@Override
	protected int getCustomViewType(int position, FriendGroupMsg msg) {
		return 0;
	}


	protected void bindItemViews(PersonalHomeViewHolder holder, View convertView, int viewType) {
		// Nothing is set up without both a view and a holder.
		if(convertView == null || holder == null) {
			return;
		}
		if(viewType == 1) {
			// findViewById finds the stub only until it is inflated, so this runs once per new
			// type-1 view, and the MultyPicView and count label exist only after it.
			ViewStub v = (ViewStub) convertView.findViewById(R.id.viewstub_multy_pic);
			v.inflate();
			
			holder.viewMulPic = (MultyPicView) convertView.findViewById(R.id.multy_pic);
            holder.viewMulPic.setDisplayMode(DisplayMode.GONE);
	        holder.viewMulPic.setItemCount(4);
            holder.viewMulPic.setInterceptTouch(true);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
		}
		
		holder.dateView = (DateView)convertView.findViewById(R.id.tv_post_date);
		holder.tvTextContent = (TextView) convertView.findViewById(R.id.friendcircle_item_content);
		holder.tvSendFail = (TextView) convertView.findViewById(R.id.tv_send_fail);
		holder.spaceView =  convertView.findViewById(R.id.space);
		// For type 3, publicShar, a ViewHolderBase field not assigned in this method, is made
		// unclickable with a transparent background.
		if (viewType==3) {
			holder.publicShar.setClickable(false);
			holder.publicShar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
		}
	}

	/**
	 * Returns without touching the date label when msg is null. A null content is bound as empty
	 * text.
	 */
	protected void bindContent(PersonalHomeViewHolder holder, FriendGroupMsg msg,int position, int viewType) {
        if (msg == null){
        	return;
        }
        String content = msg.getContent();
        if(content == null) {
        	content = "";
        }
	        
        SpannableString sp = new SpannableString(content);
        
        // Spans are applied across the full text, from 0 to its length, so empty content gets
        // none.
        ExpressionSpanHelper.applyEmojiSpansInRange(activity, sp, 0, sp.length(), contentWidth, contentWidth);
        holder.tvTextContent.setText(sp);

        // Empty text hides the view except in type 1 rows, which always keep it visible.
        if(TextUtils.isEmpty(sp) && viewType != 1) {
        	MsgHelper.setVisible(holder.tvTextContent, false);
        } else {
        	MsgHelper.setVisible(holder.tvTextContent, true);
        }
        
        // Only the first item of each date shows the date label
        String dateString=  msg.getDateString();
        // The first list position with a date wins. For example, if positions 0, 1 and 2 share a
        // date, only 0 shows the label, and 1 and 2 hide it and collapse their spacer.
        Integer date = datePositions.get(dateString);
        if(date == null){
        	date = position;
        	// The walk stops at position 0, at a null message, or at the first earlier row with
        	// another date. The result is cached, so later rows of that date skip the walk.
        	while (date > 0 && msgList.get(date - 1) != null
        			&& TextUtils.equals(msgList.get(date - 1).getDateString(), dateString)) {
        		date--;
        	}
        	datePositions.put(dateString, date);
        }
        // Rows that are not first hide the label with INVISIBLE, which keeps its width, and remove
        // the spacer with GONE.
        if(date == position){
        	bindDate(holder.dateView,dateString);
        	holder.spaceView.setVisibility(View.VISIBLE);
        	Logger.debug("tag", "显示 = " + dateString + "   position = " + position);
        }else{
        	holder.dateView.setVisibility(View.INVISIBLE);
        	holder.spaceView.setVisibility(View.GONE);
        }
        
        
        if (viewType == 1) {
        	// The total-pictures label shows the count the picture grid currently reports.
        	int imgListSize = holder.viewMulPic.getCount();
        	holder.countView.setText( "共" + imgListSize + "张");
		}
	}
	protected void bindEmptyContent(PersonalHomeViewHolder holder, FriendGroupMsg msg,int position, int viewType) {
        if (msg == null){
        	return;
        }
        
        String content = msg.getContent();
        if(content == null) {
        }
    }


	@Override
	protected ListView getListView2() {
		// The cast matches the constructor, which accepts only a PersonalHomepageActivity.
		return ((PersonalHomepageActivity)activity).getListView();
	}
    
}
