package com.caldario.xixinbase.modules.friendcircle.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;

import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.bean.Url;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.util.AddressDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the friend-circle and class-circle screens: text layout and links, picture
 * addresses and sizes, and turning a class-circle post into a friend-circle one.
 */
public final class MsgHelper {

	private MsgHelper() {
	}

	/** Makes the web addresses in text clickable; true when it found any. */
	public static boolean linkify(Context context, Spannable text) {
		return text != null && Linkify.addLinks(text, Linkify.WEB_URLS);
	}

	/** Display options that show the given picture while loading, for no address and on failure. */
	public static DisplayOptionsBuilder getOptionsBuilder(int defaultImage) {
		return new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage);
	}

	public static void setVisible(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public static TextPaint createTextPaint(Context context, int textSize) {
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		return paint;
	}

	/** Lines the text takes at the given width, 0 for empty text. */
	public static int getLineCount(String content, int width, TextPaint paint) {
		if (TextUtils.isEmpty(content) || width <= 0) {
			return 0;
		}
		return new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false)
				.getLineCount();
	}

	/** Seconds label of a length in milliseconds, e.g. 12000 gives 12". */
	public static String formatDuration(long millis) {
		return (millis / 1000) + "\"";
	}

	/** Gives a post praise and comment data of its own, so praises and comments can be added. */
	public static void prepareMsg(FriendGroupMsg msg) {
		if (msg != null && msg.getPraiseAndCommentData() == null) {
			msg.setPraiseAndCommentData(new PraiseAndCommentData(msg.getMessageID()));
		}
	}

	public static FriendGroupMsg findMsgById(List<FriendGroupMsg> list, String messageId) {
		if (list != null && messageId != null) {
			for (FriendGroupMsg msg : list) {
				if (msg != null && messageId.equals(msg.getMessageID())) {
					return msg;
				}
			}
		}
		return null;
	}

	/** The addresses of the resource's files of the given type (1 pictures), or null. */
	public static String[] getPaths(int type, Resource resource) {
		if (resource == null || resource.getType() != type || resource.getUrlList() == null) {
			return null;
		}
		List<Url> urls = resource.getUrlList();
		String[] paths = new String[urls.size()];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = urls.get(i).getUrl();
		}
		return paths;
	}

	/** Width and height of a local picture, read without decoding it. */
	public static IntPair getBitmapSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return new IntPair(options.outWidth, options.outHeight);
	}

	public static boolean isValidSize(IntPair size) {
		return size != null && size.x > 0 && size.y > 0;
	}

	/** Suffix that asks the file server for the thumbnail of an uploaded picture. */
	public static String getThumbnailSuffix(String localPath) {
		return TextUtils.isEmpty(localPath) ? "" : AddressDatabase.getSizeSuffix(3);
	}

	public static String buildThumbnailUrl(String url, String suffix) {
		return url == null ? null : url + suffix;
	}

	/** Puts the current user's own name, avatar and sex on the user's class-circle posts. */
	public static void bindUserInfo(List<ShuoShuo> list, UserInfo userInfo) {
		if (list == null || userInfo == null) {
			return;
		}
		for (ShuoShuo shuoShuo : list) {
			if (shuoShuo != null && shuoShuo.getUid() == userInfo.getUserId()) {
				shuoShuo.setAccount(userInfo.getUserName());
				shuoShuo.setAvatar(userInfo.getAvatar());
				shuoShuo.setSex(userInfo.getSex());
			}
		}
	}

	/**
	 * The friend-circle post that cross-posts a class-circle post: its text, and its pictures
	 * (resource 1) or its voice (resource 2) as local paths still to upload.
	 */
	public static FriendGroupMsg toFriendGroupMsg(ShuoShuo shuoShuo, Context context) {
		FriendGroupMsg msg = new FriendGroupMsg();
		msg.setType(1);
		msg.setUserID(shuoShuo.getUid());
		msg.setContent(shuoShuo.getTxt());
		msg.setTime(System.currentTimeMillis() / 1000);
		Resource resource = null;
		ArrayList<Url> urls = new ArrayList<Url>();
		if (shuoShuo.getContentType() == 2 && shuoShuo.getPictures() != null) {
			resource = new Resource();
			resource.setType(1);
			for (String picture : shuoShuo.getPictures()) {
				Url url = new Url();
				url.setUrl(picture);
				urls.add(url);
			}
			msg.setPath(shuoShuo.getPictures());
		} else if (shuoShuo.getContentType() == 4 && shuoShuo.getAudio() != null) {
			resource = new Resource();
			resource.setType(2);
			resource.setPlayTime(shuoShuo.getAudioTime());
			Url url = new Url();
			url.setUrl(shuoShuo.getAudio());
			urls.add(url);
			msg.setPath(new String[] { shuoShuo.getAudio() });
		}
		if (resource != null) {
			resource.setUrlList(urls);
			msg.setResource(resource);
		}
		return msg;
	}
}
