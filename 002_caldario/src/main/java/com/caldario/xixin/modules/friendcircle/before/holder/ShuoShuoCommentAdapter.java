/*
 * Supplies comment rows for an adapter-backed list from a list of ShuoShuo items. getView inflates
 * ss_comment_item only when no recycled row is given and caches its child views in a ViewHolder
 * stored as the row's tag. It then fills the avatar, the text with emoji and links, name, relative
 * time, role and sex icon. Role and sex come from static helpers of ShuoShuoAdapter.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DateFormatter;
import com.caldario.xixinbase.util.ExpressionSpanHelper;

import java.util.List;

public class ShuoShuoCommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ShuoShuo> shuoshuos;
	private Context context;
	private String emotionRegex;

	public ShuoShuoCommentAdapter(Context context, List<ShuoShuo> shuoshuos) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.shuoshuos = shuoshuos;
		emotionRegex = context.getString(R.string.zhengze);
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return shuoshuos != null ? shuoshuos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or beyond the size return null instead of throwing.
		return shuoshuos != null && position < shuoshuos.size() ? shuoshuos
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShuoShuo shuoshuo = shuoshuos.get(position);
		getItemViewType(position);

		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// child views are looked up once; recycled rows reuse the holder from their tag.
		if (null == convertView) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.ss_comment_item, null);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.ss_comment_content);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ss_comment_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.ss_comment_time);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.ss_comment_img);
			holder.sexView = (ImageView) convertView
					.findViewById(R.id.ss_comment_sex);
			holder.roleView = (TextView) convertView
					.findViewById(R.id.shuoshuo_item_user_role);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.iv_Arrows);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position < shuoshuos.size() && shuoshuo != null) {
			// Only position 0 shows the arrow; recycled rows need the explicit GONE so an arrow
			// left from an earlier first row does not persist.
			if (position == 0) {
				holder.arrowView.setVisibility(View.VISIBLE);
			} else {
				holder.arrowView.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(shuoshuo.getAvatar(),
					new ImageViewAware(holder.avatarView),
					AppConfig.displayOptions, AppConfig.getImageListener());
			// Emoji images are 14dp converted to device pixels and use that size for both width
			// and height.
			int imageSize = DeviceUtils.dipToPx(14f);
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
					shuoshuo.getTxt());
			ExpressionSpanHelper.applyEmojiSpansInRange(context,
					stringBuilder, 0, stringBuilder.length(),
					imageSize, imageSize);
			// The context is cast to Activity here, so the adapter must be built with an Activity
			// context or this throws ClassCastException.
			MsgHelper.linkify((Activity) context,  stringBuilder);
			holder.contentView.setText(stringBuilder);
			// LinkMovementMethod lets clickable spans in the text receive taps.
			holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			holder.nameView.setText(shuoshuo.getAccount());
			holder.timeView.setText(DateFormatter.formatRelative(
					shuoshuo.getCreateDate(), context));
			ShuoShuoAdapter.setRoleText(holder.roleView,
					shuoshuo.getUserRole());
			ShuoShuoAdapter.setSexIcon(holder.sexView, shuoshuo.getSex());
		}
		return convertView;
	}

}
