/*
 * Grid adapter for a desk's apps that binds each AppInfo to an interactive_item row, drawing add
 * tiles, icons, names and unread badges. A long press through AppLongClickListener turns on edit
 * mode, in which deletable rows show a delete button and wobble with one of five cached rotations.
 * Deletion runs in stages: animateRemove plays the disappear animation and posts a DeleteTask,
 * which removes the app and calls AppDeskManager.loadDeskAuth. DeleteCallback then either
 * schedules follow-up work or calls restoreApp. Every notifyDataSetChanged also calls the
 * activity's initViewPager.
 */
package com.caldario.xixin.modules.desk.adapter;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.ui.StudyDeskActivity;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.IndicateText;

import java.util.ArrayList;
import java.util.List;

public class InteractiveAdapter extends BaseAdapter {

	/**
	 * Delay before DeleteTask runs, so the disappear animation starts before the item leaves the
	 * list.
	 */
	private final int removeDelayMillis = 300;
	private Animation disappearAnim;
	/**
	 * Number of wobble variants; getWobbleAnimation takes the position modulo this value.
	 */
	private final int animFrameCount = 5;
	private final float pivotFraction = 0.5f;
	// 旋转的角度
	private final float swingAmplitude = 2.0f;
	// 抖动时的幅度
	private final float midSwing = 1.5f;
	/**
	 * 180 * 0.01 = 1.8 degrees, the swing of the first variant and of the fallback animation.
	 */
	private final float baseSwing = 180.0f * 0.01f;
	// 抖动动画
	private List<RotateAnimation> wobbleAnimations = new ArrayList<RotateAnimation>();
	/**
	 * Set to true on a long press; nothing in this class sets it back to false.
	 */
	boolean touched;
	int deskId;
	/**
	 * Same list object the caller passed in, so outside changes show up here; it may end with an
	 * add entry (see hasAddPlaceholder).
	 */
	List<AppInfo> apps;
	StudyDeskActivity activity;
	// 编辑模式
	private boolean editMode;

	public InteractiveAdapter(StudyDeskActivity context, List<AppInfo> apps) {
		this.activity = context;
		this.apps = apps;
		initWobbleAnimations();
	}

	public InteractiveAdapter(StudyDeskActivity gridActivity,
			List<AppInfo> apps, int deskId) {
		this(gridActivity, apps);
		this.deskId = deskId;
		// initWobbleAnimations clears the list first, so this second call leaves five animations
		// rather than ten, and getWobbleAnimation only uses the cache at exactly five.
		initWobbleAnimations();
	}

	public void addApp(AppInfo app) {
		if (apps != null && app != null) {
			apps.add(app);
		}
	}

	public void insertApp(int index, AppInfo app) {

		try {
			if (apps != null && app != null) {
				// An out-of-range index throws here, and the catch prints it and leaves the list
				// unchanged; neither add method refreshes the view, so callers must.
				apps.add(index, app);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when the last item has id 0 and no name; on an empty list get(-1) throws, which is
	 * caught, so the result is false.
	 */
	public boolean hasAddPlaceholder() {
		boolean result = false;
		if (apps != null) {
			try {
				AppInfo last = apps.get(apps.size() - 1);
				if (last.getAppId() == 0 && last.getAppName() == null) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public int getCount() {
		return apps == null ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.isEmpty() ? null : apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		InteractiveViewHolder viewHolder = null;
		if (view == null) {
			view = View.inflate(activity, R.layout.interactive_item, null);
			viewHolder = new InteractiveViewHolder();
			viewHolder.container = (LinearLayout) view
					.findViewById(R.id.interactive_item_ll);
			viewHolder.thumbnail = (ImageView) view
					.findViewById(R.id.interactive_thumbnails);
			viewHolder.name = (TextView) view
					.findViewById(R.id.interactive_name);
			viewHolder.deleteButton = view.findViewById(R.id.interactive_del);
			viewHolder.unreadBadge = (IndicateText) view.findViewById(R.id.msgCount);
			view.setTag(viewHolder);
		} else {
			viewHolder = (InteractiveViewHolder)view.getTag();
		}

		// Positions past the end of the list return the row as inflated or recycled, with no
		// binding and no listeners.
		if (position < apps.size()) {
			AppInfo app = apps.get(position);
			// A null name or an Integer.MAX_VALUE id marks an add tile, which gets no wobble and
			// no delete button, plus a default icon and label when none are set.
			if (app.getAppName() == null || app.getAppId() == Integer.MAX_VALUE) {
				view.clearAnimation();
				// 添加应用入口
				if (app.getResId() != -1) {
					viewHolder.thumbnail.setImageResource(app.getResId());
				} else {
					viewHolder.thumbnail
							.setImageResource(R.drawable.add_app_normal);
				}
				viewHolder.name.setText(app.getAppName() == null ? activity
						.getString(R.string.add) : app.getAppName());
				viewHolder.deleteButton.setVisibility(View.GONE);
			} else {
				if (app.getResId() != -1) {
					viewHolder.thumbnail.setImageDrawable(activity
							.getResources().getDrawable(app.getResId()));
				} else {
					// With no local resource id, the icon is loaded from app.getIcon() through
					// ImageLoader.
					ImageLoader.getInstance().displayImage(app.getIcon(),
						new ImageViewAware(viewHolder.thumbnail),
						AppConfig.appIconOptions, AppConfig.getImageLoadingListener());
				}
				viewHolder.name.setText(app.getAppName());
				// In edit mode only app types 1 and 4 get the delete button and the wobble; every
				// other row is kept still.
				if (editMode && (app.getAppType() == 1 ||app.getAppType() == 4)) {
					viewHolder.deleteButton.setVisibility(View.VISIBLE);
					view.startAnimation(getWobbleAnimation(position));
				} else {
					viewHolder.deleteButton.setVisibility(View.GONE);
					view.clearAnimation();
				}
			}
			// 事件监听
			AppClickListener listener = new AppClickListener(this, position,
					app, view);

			// Listeners are rebuilt on each bind so that a recycled row captures its current
			// position and app.
			viewHolder.container.setOnClickListener(listener);

			viewHolder.container.setOnLongClickListener(new AppLongClickListener(this));
			
			int unreadCount = app.getUnreadCount(); 
			if(unreadCount > 0){
				viewHolder.unreadBadge.setVisibility(View.VISIBLE);
				viewHolder.unreadBadge.setText(unreadCount+"");
			}else{
				viewHolder.unreadBadge.setVisibility(View.GONE);
			}
		}
		return view;
	}

	void animateRemove(View v, AppInfo app) {
		// 删除项动画
		if (disappearAnim == null) {
			disappearAnim = AnimationUtils.loadAnimation(activity,
					R.anim.intera_disappear_anim);
		}
		// 删除模拟任务
		new Handler().postDelayed(new DeleteTask(this, app), removeDelayMillis);
		v.clearAnimation();
		v.startAnimation(disappearAnim);
	}

	void restoreApp(AppInfo app) {
		// The app goes back in just before the last item, so a trailing add entry stays last: [A,
		// B, add] becomes [A, B, app, add]. On an empty list the app is not re-added, but the
		// failure toast still shows.
		if(apps.size() > 0){
			apps.add(apps.size()-1, app);
			notifyDataSetChanged();
		}
		showToast(app.getAppName()+activity.getString(R.string.del_fail));
		Logger.debug("InteractivityAdapter", "删除失败");
	}

	private void showToast(String msg) {
		ToastUtil.makeText(activity, msg, Toast.LENGTH_SHORT, true).setGravity(Gravity.NO_GRAVITY).show();
	}

	public void applyEditMode(boolean isEdit) {
		// Edit mode changes only while the activity's pager is at index 0; on any other page the
		// call does nothing.
		if (activity.getCurPagerIndex() == 0) {
			setEditMode(isEdit);
			notifyDataSetChanged();
		}
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	private RotateAnimation getWobbleAnimation(int position) {
		// For example, position 7 gives index 2, which is the 2 to -2 degree swing; rows five
		// positions apart share the same animation object.
		int index = position % animFrameCount;
		RotateAnimation animation;
		// Any cache size other than 5 falls back to a new 1.8 degree swing.
		if (wobbleAnimations != null && wobbleAnimations.size() == 5) {
			animation = wobbleAnimations.get(index);
		} else {
			animation = new RotateAnimation(baseSwing, -baseSwing,
					Animation.RELATIVE_TO_SELF, pivotFraction,
					Animation.RELATIVE_TO_SELF, pivotFraction);
		}
		// Every call reapplies the same settings: endless back-and-forth, 110 ms per sweep, linear
		// timing.
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setDuration(110);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}

	/**
	 * Builds five rotations pivoting on the view's centre, alternating direction with 1.8, 2 and
	 * 1.5 degree amplitudes, so adjacent rows get different swings.
	 */
	private void initWobbleAnimations() {
		wobbleAnimations.clear();
		RotateAnimation animation1 = new RotateAnimation(baseSwing,
				-baseSwing, Animation.RELATIVE_TO_SELF, pivotFraction,
				Animation.RELATIVE_TO_SELF, pivotFraction);
		wobbleAnimations.add(animation1);

		RotateAnimation animation2 = new RotateAnimation(
				-swingAmplitude, swingAmplitude, Animation.RELATIVE_TO_SELF,
				pivotFraction, Animation.RELATIVE_TO_SELF, pivotFraction);
		wobbleAnimations.add(animation2);

		RotateAnimation animation3 = new RotateAnimation(
				swingAmplitude, -swingAmplitude, Animation.RELATIVE_TO_SELF,
				pivotFraction, Animation.RELATIVE_TO_SELF, pivotFraction);
		wobbleAnimations.add(animation3);

		RotateAnimation animation4 = new RotateAnimation(-midSwing,
				midSwing, Animation.RELATIVE_TO_SELF, pivotFraction,
				Animation.RELATIVE_TO_SELF, pivotFraction);
		wobbleAnimations.add(animation4);

		RotateAnimation animation5 = new RotateAnimation(midSwing,
				-midSwing, Animation.RELATIVE_TO_SELF, pivotFraction,
				Animation.RELATIVE_TO_SELF, pivotFraction);
		wobbleAnimations.add(animation5);
	}
	
	/**
	 * Every refresh, including those from DeleteTask, restoreApp and applyEditMode, also calls
	 * activity.initViewPager().
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		activity.initViewPager();
	}
}
