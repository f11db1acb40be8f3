/*
 * Holds the views of one row in the verification list. The constructor looks them up once from the
 * inflated row view, and the row's SlideView is exposed through SlideViewProvider.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.widget.listview.InflateState;
import com.caldario.xixinbase.widget.listview.SlideView;
import com.caldario.xixinbase.widget.listview.SlideViewProvider;

/**
 *	群的ViewHolder<br/>
 */
public class NewFriendViewHolder extends InflateState implements SlideViewProvider{

	// 要拒绝申请 侧滑ITEM的SlideView
	SlideView slideView;

	// 中间块
	// 加入班级所需的顶部的班级图片
	ImageView newFriendImage;

	// 加入班级所需的顶部的班级-文本
	TextView nameTv;

	// 班级编号
	TextView infoTv;

	// 底部的状态
	TextView statusTv;

	// 时间
	TextView timeTv;

	final GroupVerifyAdapter owner;
	
	/**
	 * 构造函数
	 * @param owner 所包含内部类的引用
	 * @param view View对象
	 */
	public NewFriendViewHolder(GroupVerifyAdapter owner,View view){
		this.owner = owner;
		newFriendImage = (ImageView) view.findViewById(R.id.newfriend_imge);
		nameTv = (TextView) view.findViewById(R.id.newfriend_name);
		infoTv = (TextView) view.findViewById(R.id.newfriend_info);
		statusTv = (TextView) view.findViewById(R.id.newfriend_status);
		timeTv = (TextView) view.findViewById(R.id.newfriend_time);
	}
	
	
	/**
	 * Returns null until slideView is assigned, because the constructor does not set it.
	 */
	@Override
	public SlideView getSlideView() {
		return slideView;
	}
}
