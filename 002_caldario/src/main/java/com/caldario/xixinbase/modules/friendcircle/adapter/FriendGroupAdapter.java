/*
 * Base list adapter for friend-circle messages. It picks a view type from each message's resource
 * type, inflates the ViewStub matching that type for pictures, voice or a shared link, and binds
 * that content before handing off to subclass hooks. getView builds a holder and view only when no
 * row is recycled, and it attaches the photo and share click handlers at that point. Content,
 * voice clicks and the custom binds rerun on every call. Voice playback state is read from the
 * shared VoicePlayHelper, which calls back into the adapter to refresh the list and to check row
 * visibility.
 */
package com.caldario.xixinbase.modules.friendcircle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.bean.Url;
import com.caldario.xixinbase.modules.friendcircle.bean.ViewHolderBase;
import com.caldario.xixinbase.modules.friendcircle.photo.IntPair;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.photo.PhotoActionHandler;
import com.caldario.xixinbase.modules.friendcircle.widget.DisplayMode;
import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;
import com.caldario.xixinbase.modules.friendcircle.widget.PlayVoiceView;
import com.caldario.xixinbase.modules.friendcircle.widget.PublicShareView;
import com.caldario.xixinbase.modules.friendcircle.widget.VoiceState;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class FriendGroupAdapter<T extends ViewHolderBase> extends BaseAdapter {
	private static final String TAG = FriendGroupAdapter.class.getSimpleName();
	/**
	 * Backing data; getItem returns null when this list is null or the position is at or past its
	 * end.
	 */
	public LinkedList<FriendGroupMsg> msgList;
	protected final int defaultPicLimit = 1000;
	public BaseActivity activity;

	/**
	 * When false, type 1 rows skip the picture grid in inflation, binding and click setup alike.
	 */
	protected boolean multiPicEnabled = true;

	private DisplayOptions linkIconOptions = MsgHelper.getOptionsBuilder(DrawableRes.link_icon).build();
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * One handler shared by every share card and picture grid, built with the activity.
	 */
	protected PhotoActionHandler resourceClickListener;

	/**
	 * Called only when a new row is built; the holder returned is stored as the view's tag and
	 * reused for recycled rows.
	 */
	protected abstract T createViewHolder(int viewType);

	/**
	 * For view types 1 to 3 this layout must contain the matching ViewStub id, because
	 * inflateExtraViews looks it up and inflates it.
	 */
	protected abstract int getLayoutRes(int viewType);

	/**
	 * Decides the type when a message has no resource or its resource type is outside 0 to 4; the
	 * result must stay below getViewTypeCount, as BaseAdapter requires.
	 */
	protected abstract int getCustomViewType(int position, FriendGroupMsg msg);

	/**
	 * Used by VoicePlayHelper to work out which positions are on screen.
	 */
	protected abstract ListView getListView2();

	/**
	 * Runs after the stubs are inflated and click handlers set, so subclasses can look up the
	 * inflated views.
	 */
	protected abstract void initViewHolder(T holder, View view, int viewType);

	protected abstract int getCustomViewTypeCount();

	protected abstract void bindCustom(T holder, FriendGroupMsg msg, int position, int viewType);

	/**
	 * Runs before bindCustom on every getView.
	 */
	protected abstract void bindCustomExtra(T holder, FriendGroupMsg msg, int position, int viewType);

	protected VoicePlayHelper voicePlayer;

	public FriendGroupAdapter(BaseActivity activity, LinkedList<FriendGroupMsg> msgList) {
		this.msgList = msgList;
		this.activity = activity;
		this.resourceClickListener = new PhotoActionHandler(this.activity);
		this.voicePlayer = new VoicePlayHelper(this, this.activity);
	}

	/**
	 * Inflates the one stub matching the view type and stores its view in the holder: type 1 gets
	 * a nine-item picture grid that starts hidden, type 2 a voice player and type 3 a share card.
	 * Other types inflate nothing.
	 */
	private void inflateExtraViews(T holder, View convertView, int viewType) {
		if (viewType == 1 && multiPicEnabled) {
			ViewStub stub = (ViewStub) convertView.findViewById(ViewIds.viewstub_multy_pic);
			stub.inflate();
			holder.viewMulPic = (MultyPicView) convertView.findViewById(ViewIds.multy_pic);
			holder.viewMulPic.setItemCount(9);
			holder.viewMulPic.setDisplayMode(DisplayMode.GONE);
		} else if (viewType == 2) {
			ViewStub stub = (ViewStub) convertView.findViewById(ViewIds.viewstub_play_voice_view);
			stub.inflate();
			holder.playVoiceView = (PlayVoiceView) convertView.findViewById(ViewIds.play_voice_view);
		} else if (viewType == 3) {
			ViewStub stub = (ViewStub) convertView.findViewById(ViewIds.viewstub_public_share);
			stub.inflate();
			holder.publicShar = (PublicShareView) convertView.findViewById(ViewIds.public_share);
		}
	}

	/**
	 * Hides the text content for any message with a resource, showing it again only for share
	 * cards, then binds the view for that type; a message without a resource just has its text
	 * hidden.
	 */
	private void bindContent(T holder, FriendGroupMsg msg, int position, int viewType) {
		TextView tv = holder.tvContentInfo;

		if (msg.getResource() != null) {
			Resource resource = msg.getResource();
			if (tv != null) {
				tv.setVisibility(View.GONE);
			}

			if (resource != null) {
				if (viewType == 1 && multiPicEnabled) {
					String[] paths = msg.getPath();
					// Falls back to paths built from the resource when the message carries none of
					// its own.
					if (paths == null) {
						paths = MsgHelper.getPaths(1, msg.getResource());
					}

					IntPair sizes = resource.getBitmapSize();
					// Several paths, or a size that fails the validity check, go to setUrls;
					// otherwise setImages receives the stored dimensions. For example, two paths
					// always use setUrls, while one path with a valid 800x600 size calls
					// setImages(paths, 800, 600).
					if (paths != null && paths.length > 1 || !MsgHelper.isValidSize(sizes)) {
						holder.viewMulPic.setUrls(paths);
					} else {
						holder.viewMulPic.setImages(paths, sizes.x, sizes.y);
					}
				} else if (viewType == 2) {
					// A key still downloading shows DOWNLOADING, the key currently playing shows
					// PLAY, and any other key shows STOP. The non-playing states also set the time
					// text from playTime multiplied by 1000, so 7 becomes 7000 before formatting.
					String voiceKey = voicePlayer.toVoiceKey(msg);
					if (voicePlayer.getLoadingKeys().contains(voiceKey)) {
						holder.playVoiceView.setState(VoiceState.DOWNLOADING);
						long duration = (long) (resource.getPlayTime() * 1000);
						holder.playVoiceView.setTime(MsgHelper.formatDuration(duration));
					} else {
						String playingKey = voicePlayer.getPlayingKey();
						if (playingKey == null || !playingKey.equals(voiceKey)) {
							holder.playVoiceView.setState(VoiceState.STOP);
							long duration = (long) (resource.getPlayTime() * 1000);
							holder.playVoiceView.setTime(MsgHelper.formatDuration(duration));
						} else {
							holder.playVoiceView.setState(VoiceState.PLAY);
						}
					}
					holder.playVoiceView.setTag(msg);
				} else if (viewType == 3) {
					if (tv != null) {
						holder.tvContentInfo.setVisibility(View.VISIBLE);
					}

					String url = "";
					String title = "";

					// Only the first URL's thumbnail is used, and the title is taken only when the
					// list is non-empty; otherwise both stay empty strings.
					ArrayList<Url> urls = resource.getUrlList();
					if (urls != null && urls.size() > 0) {
						Url furl = resource.getUrlList().get(0);
						if (furl != null) {
							url = furl.getThumbnail();
						}
						title = resource.getTitle();
					}

					holder.publicShar.setTitle(title);
					holder.publicShar.loadImage(imageLoader, url, linkIconOptions);
					holder.publicShar.setTag(msg);
				}
			}
		} else if (tv != null) {
			tv.setVisibility(View.GONE);
		}

	}

	/**
	 * Voice listeners are rebound on every getView because each one captures the message and
	 * position, which change when a row is recycled.
	 */
	private void bindVoiceClick(T holder, FriendGroupMsg msg, int position, int viewType) {
		if (msg.getResource() != null) {
			if (viewType == 2) {
				holder.playVoiceView.setOnClickListener(new VoiceClickListener(this, msg, position));
			}
		}
	}

	/**
	 * Called only for newly built rows, so the one shared handler stays attached through
	 * recycling; unlike voice clicks, it is not given the message or position.
	 */
	private void bindClickListeners(T holder, FriendGroupMsg msg, int position, int viewType) {
		if (msg.getResource() != null) {
			if (viewType == 3) {

				holder.publicShar.setOnClickListener(this.resourceClickListener);
			} else if (viewType == 1 && multiPicEnabled) {
				holder.viewMulPic.setPicClickListener(this.resourceClickListener);

			}
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View fconvertView = convertView;
		final int viewType = getItemViewType(position);
		T holder;
		final FriendGroupMsg msg = (FriendGroupMsg) getItem(position);

		if (fconvertView == null) {
			holder = createViewHolder(viewType);

			int layoutRes = getLayoutRes(viewType);
			fconvertView = View.inflate(activity, layoutRes, null);

			inflateExtraViews(holder, fconvertView, viewType);

			bindClickListeners(holder, msg, position, viewType);

			initViewHolder(holder, fconvertView, viewType);
			fconvertView.setTag(holder);
		} else {
			// A recycled view carries the holder set when it was built, and ListView only passes
			// back views of the same item view type.
			holder = (T) fconvertView.getTag();
		}

		// Runs for new and recycled rows alike, so each bind step must overwrite whatever the
		// previous item left in the views.
		bindItem(holder, msg, position, viewType);
		return fconvertView;
	}

	/**
	 * The base content and voice click are bound first, then the subclass's extra and main binds,
	 * so subclass code runs last and can change what the base set.
	 */
	private void bindItem(T holder, FriendGroupMsg msg, int position, int viewType) {
		bindContent(holder, msg, position, viewType);
		bindVoiceClick(holder, msg, position, viewType);
		bindCustomExtra(holder, msg, position, viewType);
		bindCustom(holder, msg, position, viewType);
	}

	@Override
	public final Object getItem(int position) {
		if (msgList != null && position < msgList.size()) {
			return msgList.get(position);
		}
		return null;
	}

	@Override
	public final int getViewTypeCount() {
		return ViewHolderBase.ITEM_TYPE_COUT + getCustomViewTypeCount();
	}

	@Override
	public final int getItemViewType(int position) {
		FriendGroupMsg msg;

		// A missing message, or any exception while fetching it, falls back to view type 0.
		try {
			msg = (FriendGroupMsg) getItem(position);
			if (msg == null) {
				return 0;
			}
		} catch (Exception e) {
			Logger.debug(TAG, "FriendGroupMsg is not found !");
			return 0;
		}

		// resource types 3 and 4 use view types 4 and 3; anything else is left to the subclass
		int type;
		Resource resource = msg.getResource();
		if (resource != null) {
			// For example, resource type 4 yields view type 3 and so gets the share stub and share
			// binding, while resource type 3 yields view type 4, for which inflateExtraViews
			// inflates nothing.
			switch (resource.getType()) {
			case 0:
				type = 0;
				break;
			case 1:
				type = 1;
				break;
			case 2:
				type = 2;
				break;
			case 3:
				type = 4;
				break;
			case 4:
				type = 3;
				break;
			default:
				type = getCustomViewType(position, msg);
				break;
			}
		} else {
			type = getCustomViewType(position, msg);
		}
		return type;
	}

}
