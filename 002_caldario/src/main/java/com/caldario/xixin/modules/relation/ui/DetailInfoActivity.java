/*
 * Shows a user's profile: avatar, display name, nickname, a sex/age/address line, signature and
 * album covers, and decides which action buttons appear. The user comes from the serialized
 * UserInfo extra or, failing that, from a file cache keyed by the "user_id" extra. showUserInfo
 * runs in init and again in loadData, after the cache may have filled userInfo. loadData also
 * starts asynchronous relation and member-role queries whose callbacks each receive this activity
 * and change its buttons and menus.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.person.album.AlbumLoader;
import com.caldario.xixinbase.modules.person.bean.AlbumInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.MenuDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

public class DetailInfoActivity extends BaseActivity {
	
	private ImageView headImage;
	RelativeLayout albumLayout;
	RelativeLayout friendCircleLayout;
	Button sendMsgButton;
	Button addFriendButton;
	private TextView userIdText;
	private TextView nameText;
	private TextView nicknameText;
	private TextView signatureText;
	private TextView simpleText;
	TextView friendCircleText;
	private ImageView albumImage1;
	private ImageView albumImage2;
	private ImageView albumImage3;
	private TextView albumText;
	View friendCircleLine;
	
	/**
	 * loadData adds a cancel item to this menu under cancelCode.
	 */
	MenuDialog progressDialog;
	
	private Intent intent;
	/**
	 * Defaults to -1 when the extra is absent; the value 100 makes loadRelations hide the
	 * add-friend button without a query.
	 */
	int flagType;
	private String flagId;
	UserInfo userInfo;
	private boolean refreshing;
	/**
	 * -1 when the extra is missing; loadData replaces it with the passed UserInfo's id.
	 */
	int userId;

	/**
	 * showAlbumCovers reads up to the first three entries, so this list must hold at least
	 * min(albumCount, 3) items.
	 */
	List<AlbumInfo> albums;
	int albumPage = 1;
	boolean albumsRequested = true;

	private DisplayOptions avatarOptions;
	private DisplayOptions albumOptions;
	private final int typeFriend = 2;
	private final int pageSize = 24;

	private final int imageWidth = 60;
	private final int imageHeight = 60;
	private final int delayMs = 1000;
	private final float daysPerYear = 365f;
	int albumCount;
	int pageNo ;
	int friendLimit ;
	int albumLimit ;
	
	@Override
	protected void preCreate() {
		super.preCreate();
		intent = getIntent();
		flagType = intent.getIntExtra("INTENT_FLAG_TYPE", -1);
		flagId = intent.getStringExtra("INTENT_FLAG_ID");
		userInfo = (UserInfo) intent
				.getSerializableExtra("INTENT_FLAG_OBJ");
		userId = intent.getIntExtra("user_id", -1);
		setTag(this.toString());
	}

	@Override
	protected int setView() {
		return R.layout.activity_detail_info;
	}

	@Override
	protected void findViews() {
		headImage = (ImageView) findViewById(R.id.detail_info_head_iv);
		albumLayout = (RelativeLayout) findViewById(R.id.detail_info_ablum_ll);
		friendCircleLayout = (RelativeLayout) findViewById(R.id.detail_info_friend_circle_ll);
		sendMsgButton = (Button) findViewById(R.id.detail_info_send_msg_btn);
		addFriendButton = (Button) findViewById(R.id.detail_info_add_friend_btn);

		nameText = (TextView) findViewById(R.id.detail_info_name_tx);
		simpleText = (TextView) findViewById(R.id.detail_info_simple_tx);
		signatureText = (TextView) findViewById(R.id.detail_info_signature_tx);

		nicknameText = (TextView) findViewById(R.id.detail_info_nickname_tx);
		friendCircleText = (TextView) findViewById(R.id.detail_info_friend_circle_tx);
		userIdText = (TextView) findViewById(R.id.detail_info_user_id_tx);

		albumImage1 = (ImageView) findViewById(R.id.detail_info_ablum_img_1);
		albumImage2 = (ImageView) findViewById(R.id.detail_info_ablum_img_2);
		albumImage3 = (ImageView) findViewById(R.id.detail_info_ablum_img_3);
		albumText = (TextView) findViewById(R.id.detail_info_ablum_tx);
		friendCircleLine = findViewById(R.id.detail_info_friend_circle_line);
		
		progressDialog = new MenuDialog(this);
		progressDialog.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void initEvent() {
		
		// One listener instance serves every clickable view and the title's right button, so it
		// has to tell them apart by the clicked view.
		DetailInfoClickListener clickListener = new DetailInfoClickListener(DetailInfoActivity.this);
		
		headImage.setOnClickListener(clickListener);
		albumLayout.setOnClickListener(clickListener);
		friendCircleLayout.setOnClickListener(clickListener);
		sendMsgButton.setOnClickListener(clickListener);
		addFriendButton.setOnClickListener(clickListener);
		setRightBtnListener(clickListener);
		
	}

	@Override
	protected void init() {
		setTitleText(R.string.detail_info);

		avatarOptions = AppConfig.getAvatarOptions();
		// Album thumbnails use the album_cover drawable while loading, for an empty URL and on
		// failure, and are cached in memory and on disk.
		albumOptions = ImageLoadManager
				.getInstance()
				.createDefaultOptions()
				.showImageOnLoading(R.drawable.album_cover)
				.showImageForEmptyUri(R.drawable.album_cover)
				.showImageOnFail(R.drawable.album_cover)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new com.caldario.libs.loader.image.display.SimpleBitmapDisplayer())
				.build();

		showUserInfo();

		// On the viewer's own profile there is no send-message button.
		if (userId == getUserInfo().getUserId()) {
			sendMsgButton.setVisibility(View.GONE);
		}

	}

	@Override
	protected void loadData() {
		// showUserInfo hides this progress bar only when a UserInfo is available.
		showMiddleProgressBar(getString(R.string.detail_info));
		if (userInfo != null) {
			userId = userInfo.getUserId();
		} else {
			try {
				// Cache key example: user 42 reads "USER_INFO_2.042". On failure the trace is
				// printed and userInfo stays null.
				userInfo = (UserInfo) FileStorage.readObject("USER_INFO_2.0"
						+ userId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		showUserInfo();

		LoginManager.getInstance().loadUserRelations(userId,
				new UserInfoCallback(this));

		RelationDao.getInstance().requestMemberWithRole(5,
				3L, userId, new AddFriendMenuCallback(this));

		RelationDao.getInstance().requestMemberWithRole(
				9, 2L,
				userId, new FamilyMenuCallback(this));
		
		// cancelCode is a field initialized at construction, so it is already 0 here even though
		// it is declared further down.
		progressDialog.insertItem(cancelCode, getString(R.string.cancel), new CancelClickListener(this));
		loadRelations();
	}
	
	/**
	 * The type-5 query goes to SendMsgVisibilityCallback and the types 4, 9, 5 query goes to
	 * EditButtonCallback. A flagType of 100 hides add-friend at once; any other value runs
	 * checkFriendRelation.
	 */
	final void loadRelations() {
		RelationDao.getInstance().requestUsersOfTypes(userId, new SendMsgVisibilityCallback(this), new int[] {5});
		
		if(flagType == 100){
			addFriendButton.setVisibility(View.GONE);
		}else{
			checkFriendRelation();
		}
		
		RelationDao.getInstance().requestUsersOfTypes(userId, new EditButtonCallback(this), new int[]{4, 9, 5});
	}

	/**
	 * Marks albums as requested and loads page albumPage with 15 per page; the result goes to
	 * AlbumCallback.
	 */
	final void loadAlbums() {
		albumsRequested = true;
		AlbumLoader.loadAlbums(refreshing,
				userId, albumPage, 15, this,
				null, new ReloadListener(this),
				new AlbumCallback(this));
	}

	int cancelCode = 0;

	/**
	 * Example: albumCount 5 shows the covers of albums 0–2, albumCount 0 shows the text. This
	 * method only makes views visible and never hides them.
	 */
	final void showAlbumCovers() {

		if (albumCount < 1) {
			albumText.setVisibility(View.VISIBLE);
		} else if (albumCount == 1) {
			albumImage1.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(albums.get(0).getCoverUrl(), albumImage1, albumOptions);
		} else if (albumCount == 2) {
			albumImage1.setVisibility(View.VISIBLE);
			albumImage2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(albums.get(0).getCoverUrl(), albumImage1, albumOptions);
			ImageLoader.getInstance().displayImage(albums.get(1).getCoverUrl(), albumImage2, albumOptions);
		} else {
			albumImage1.setVisibility(View.VISIBLE);
			albumImage2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(albums.get(0).getCoverUrl(), albumImage1, albumOptions);
			ImageLoader.getInstance().displayImage(albums.get(1).getCoverUrl(), albumImage2, albumOptions);
			albumImage3.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(albums.get(2).getCoverUrl(), albumImage3, albumOptions);
		}
	}

	/**
	 * Does nothing while userInfo is null.
	 */
	final void showUserInfo() {
		if (userInfo != null) {
			ImageLoader.getInstance().displayImage(
					userInfo.getAvatar(),
					new com.caldario.libs.loader.image.aware.ImageViewAware(headImage),
					AppConfig.AVATAR_SIZE, avatarOptions, null);

			loadFriendCircle();

			String nowAddress = userInfo.getNowAddress();

			if (nowAddress != null) {
				nowAddress = nowAddress.trim();
			}

			String address = "";

			// The address is looked up in files/address.db only when the trimmed address is longer
			// than one character and the database file exists and is non-empty; otherwise it stays
			// "" and no suffix is added.
			if (nowAddress != null && nowAddress.length() > 1) {
				File addressFile = new File(getFilesDir(), "address.db");
				if (addressFile.exists() && addressFile.length() > 0) {
					address = AddressDatabase.queryAddress(addressFile
							+ "", nowAddress);
				}
			}

			userIdText.setText(getString(R.string.xixin_id, userId + ""));

			String name;

			// The real name is preferred; the user name is used when it is null or empty.
			if (TextUtils.isEmpty(userInfo.getRealName())) {
				name = userInfo.getUserName();
			} else {
				name = userInfo.getRealName();
			}

			nameText.setText(name);

			String nickname = userInfo.getNickName();

			if (nickname != null && !nickname.equals("")) {
				nicknameText.setText(getString(R.string.name_nickname,
						userInfo.getNickName()));
			}

			String userInfoText = "";

			// Sex 0 and 1 each give a prefix; any other value gives none.
			if (userInfo.getSex() == 0) {
				userInfoText = "女 ";
			} else if (userInfo.getSex() == 1) {
				userInfoText = "男 ";
			}

			long birthday = userInfo.getBirthday();

			// The birthday is stored in seconds and becomes milliseconds for calculateAge. Example
			// line: sex 1, age 30, address "北京" gives "男 30岁, 北京".
			if (birthday > 0) {
				String age = calculateAge(birthday * 1000L);
				userInfoText += age + "岁";
			}

			if (address.length() > 0) {
				userInfoText += ", " + address;
			}

			simpleText.setText(userInfoText);

			String signature = userInfo.getMyselfIntroduce();

			if (signature != null && !signature.equals("")) {
				try {
					// The signature is stored URL-encoded; if decoding fails the trace is printed
					// and the text view keeps its old text.
					String txt = URLDecoder.decode(signature, "UTF-8");
					signatureText.setText(txt);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				signatureText.setText(getString(R.string.detail_no_data));
			}

			hideMiddleProgressBar();

		}
	}

	/**
	 * Requests page 1; the result goes to FriendCircleCallback.
	 */
	private void loadFriendCircle() {
		MessageSender.getInstance().fetchPraiseList(userId, 1, new FriendCircleCallback(this));
	}

	/**
	 * The friend version has a black "tips" title and runs DeleteFriendClickListener on confirm;
	 * showDeleteDialog has no title and runs DeleteFamilyClickListener. Cancel has no listener in
	 * either.
	 */
	final void showDeleteConfirmDialog() {
		CwDialog cwDialog = new CwDialog(this, false, false);
		cwDialog.setMessageText(getString(R.string.confirm_del), 16,
				Color.BLACK);
		cwDialog.setTitle(R.string.tips);
		cwDialog.setTitleTextColor(Color.BLACK);
		cwDialog.setOkButtonRes(R.string.confirm,new DeleteFriendClickListener(DetailInfoActivity.this));
		cwDialog.setCancelButtonRes(R.string.cancel,null);
		cwDialog.show();
	}

	final void showDeleteDialog() {
		CwDialog cwDialog = new CwDialog(this, false, false);
		cwDialog.setMessageText(getString(R.string.confirm_del), 16,
				Color.BLACK);

		cwDialog.setOkButtonRes(R.string.confirm, new DeleteFamilyClickListener(DetailInfoActivity.this));
		cwDialog.setCancelButtonRes(R.string.cancel,null);

		cwDialog.show();
	}

	/**
	 * No relation query is needed for one's own profile; otherwise types 9 and 5 are checked by
	 * RelationTypeCallback.
	 */
	private void checkFriendRelation() {
		if (getUserInfo().getUserId() == userId) {
			addFriendButton.setVisibility(View.GONE);
		} else {
			RelationDao.getInstance().requestUsersOfTypes(userId,
					new RelationTypeCallback(this),
					new int[] {9, 5});
		}

	}

	/**
	 * Whole elapsed days (integer division) plus one, divided by 365 and rounded to the nearest
	 * year. Example: 3650 days gives 3651/365 ≈ 10.003, so "10"; about 29.6 years shows "30".
	 */
	private String calculateAge(long birthdayMilliseconds) {
		return Math
				.round((((System.currentTimeMillis() - birthdayMilliseconds)
						/ 86400000L + 1) / daysPerYear))
				+ "";
	}

}
