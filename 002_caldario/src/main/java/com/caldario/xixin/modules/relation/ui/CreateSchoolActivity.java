/*
 * A two-tab school screen: one tab searches existing schools in a paged pull-to-refresh list, the
 * other is a form that creates a new school. findViews binds every view and builds the city
 * picker, so it has to run before initEvent and init, which use those fields without null checks.
 * init attaches the adapter and refresh listener and then starts the first refresh. loadData
 * either fetches the user's schools or reads them from a file cache. Search and form state is kept
 * in package-private fields, within reach of the separate listener and callback classes that are
 * each built with this activity.
 */
package com.caldario.xixin.modules.relation.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.utils.StringHashUtil;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.SchoolAdapter;
import com.caldario.xixin.modules.relation.adapter.SchoolDetailAdapter;
import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.widget.BottomMenuDialog;
import com.caldario.xixinbase.widget.CityPickerDialog;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CreateSchoolActivity extends BaseActivity {

	/**
	 * Pull-to-refresh result list; init gives it paging, the refresh listener and the adapter.
	 */
	PullRefreshListView schoolList;
	// 创建学校UI创建
	private EditText schoolNameEdit;
	private EditText principalNameEdit;
	private ImageView lineRight;
	private EditText phoneEdit;
	private RelativeLayout schoolAreaLayout;
	private RelativeLayout schoolTypeLayout;
	TextView schoolAreaText;
	TextView schoolTypeText;
	/** 地区 */
	String area;
	TextView createSchoolTab;
	LinearLayout createSchoolLayout;
	LinearLayout checkSchoolLayout;
	TextView checkSchoolTab;
	private Button confirmButton;
	ImageView lineLeft;
	TranslateAnimation hideAnimation;
	TranslateAnimation showAnimation;

	private ListView changeSchoolList;

	EditText schoolSearchEdit;
	TextView viewTab;

	LinearLayout provinceLayout;

	/**
	 * Given to SchoolAdapter in init as its backing data.
	 */
	List<School> schools = new ArrayList<School>();

	SchoolAdapter schoolAdapter;
	/**
	 * Page number sent by searchSchools, starting at 1, with pageSize 50 rows per page.
	 */
	int pageIndex = 1;
	private final int pageSize = 50;

	/**
	 * validateAndSearch needs either selectedCity or a non-empty keyword, and sends no request
	 * when the keyword equals lastSearchKeyword.
	 */
	String searchKeyword;
	City selectedCity;
	String lastSearchKeyword;
	/**
	 * Set to true just before validateAndSearch sends a search.
	 */
	boolean searchPending;

	CityPickerDialog locationHelper;

	PopupWindow changeSchoolPopup;

	/**
	 * Filled from the per-user file cache in loadData; it backs the list in the change-school
	 * popup.
	 */
	List<SchoolDetail> cachedSchoolDetails = new ArrayList<SchoolDetail>();

	/**
	 * When true, init registers a CityPickerCallback; otherwise it presets the picker with the
	 * user's current address.
	 */
	boolean locateFirst = true;

	BottomMenuDialog menuDialog;

	/**
	 * createSchool requires at least one entry here; typeIndex is sent as the new school's
	 * category id.
	 */
	ArrayList<String> stages = new ArrayList<String>();
	int typeIndex = 0;
	int schoolType = 0;
	int[] counts = new int[] { 0, 0, 0, 0, 0 };
	private final int OPTION_TWO = 2;
	private final int OPTION_THREE = 3;
	private final int OPTION_FOUR = 4;
	private final int OPTION_FIVE = 5;
	private final int OPTION_EIGHT = 8;
	/**
	 * Delay in milliseconds before loadData's DelayedDismissRunnable runs when cached schools
	 * exist.
	 */
	private final int DELAY_MS = 1000;
	private final int ANIMATION_MS = 200;
	/**
	 * Popup height in pixels, as PopupWindow takes it.
	 */
	private final int POPUP_HEIGHT = 800;
	private final int TEXT_SIZE = 16;

	@Override
	protected int setView() {
		return R.layout.activity_choose_school;
	}

	@Override
	protected void findViews() {
		// Built here rather than in init because init and onBackPressed call it without a null
		// check.
		schoolList = (PullRefreshListView) findViewById(R.id.choose_school_list);
		locationHelper = new CityPickerDialog(this);
		schoolSearchEdit = (EditText) findViewById(R.id.choose_school_school_name);
		viewTab = (TextView) findViewById(R.id.tv_view);

		checkSchoolTab = (TextView) findViewById(R.id.tv_check_school);
		// The search tab starts selected.
		checkSchoolTab.setSelected(true);
		createSchoolTab = (TextView) findViewById(R.id.tv_create_school);
		lineLeft = (ImageView) findViewById(R.id.iv_line_left);
		lineRight = (ImageView) findViewById(R.id.iv_line_right);
		createSchoolLayout = (LinearLayout) findViewById(R.id.ll_create_school);
		checkSchoolLayout = (LinearLayout) findViewById(R.id.ll_check_school);
		schoolNameEdit = (EditText) findViewById(R.id.et_shcool_name);
		principalNameEdit = (EditText) findViewById(R.id.et_principal_name);
		phoneEdit = (EditText) findViewById(R.id.et_your_phone);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		provinceLayout = (LinearLayout) findViewById(R.id.choose_province);
		schoolAreaLayout = (RelativeLayout) findViewById(R.id.school_area_layout);
		schoolAreaText = (TextView) findViewById(R.id.school_area_tv);
		schoolTypeLayout = (RelativeLayout) findViewById(R.id.school_type_layout);
		schoolTypeText = (TextView) findViewById(R.id.school_type_tv);
	}

	@Override
	protected void initEvent() {
		provinceLayout.setOnClickListener(clickListener);
		findViewById(R.id.choose_school_school_search_btn).setOnClickListener(
				clickListener);
		checkSchoolTab.setOnClickListener(clickListener);
		createSchoolTab.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		schoolList.setOnItemClickListener(new SchoolItemClickListener(this));
		schoolList.setOnTouchListener(new HideKeyboardTouchListener(this));
		schoolSearchEdit.addTextChangedListener(new SchoolSearchTextWatcher(
				this));
		schoolAreaLayout.setOnClickListener(clickListener);
		schoolTypeLayout.setOnClickListener(clickListener);
	}

	/**
	 * 初始化动画
	 */
	final void initAnimations() {
		showAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		showAnimation.setInterpolator(new LinearInterpolator());
		showAnimation.setDuration(ANIMATION_MS);
		showAnimation.setFillAfter(true);
		hideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		hideAnimation.setInterpolator(new LinearInterpolator());
		hideAnimation.setDuration(ANIMATION_MS);
		hideAnimation.setFillAfter(true);
	}

	/**
	 * Field initializers run at construction, so both listeners exist before init and initEvent
	 * hand them to views.
	 */
	private RefreshListener refreshListener = new SchoolListRefreshListener(
			this);

	private View.OnClickListener clickListener = new CreateSchoolClickListener(
			this);

	/**
	 * 点击选择学校类别
	 */
	final void showMenuDialog() {

		if (menuDialog == null) {
			menuDialog = new BottomMenuDialog(this);
			menuDialog.setFirstItemListener(clickListener);
			menuDialog.setSecondItemListener(clickListener);
			menuDialog.setThirdItemListener(clickListener);
			menuDialog.setFourthItemListener(clickListener);
			menuDialog.setFifthItemListener(clickListener);
			menuDialog.setSeventhItemListener(clickListener);
			menuDialog.setSixthItemListener(clickListener);
			menuDialog.setCanceledOnTouchOutside(true);
		}
		menuDialog.showMenu();

	}

	@Override
	protected void init() {
		setTitleText(R.string.choose_school);
		schoolAdapter = new SchoolAdapter(schools, this);
		schoolList.setPullLoadEnable(true);
		schoolList.setRefreshListener(refreshListener);
		schoolList.setAdapter(schoolAdapter);
		// The adapter and refresh listener are attached first, so the refresh started here reaches
		// them.
		schoolList.startRefresh();
		if (locateFirst)
			locationHelper.setListener(new CityPickerCallback(this));
		else {
			locationHelper.setAddress(getUserInfo().getNowAddress());
		}
	}

	@Override
	protected void loadData() {
		try {
			// The cache key appends the user id, e.g. user 42 reads "SP_FLAG_ALL_USER_SCHOOL42"; a
			// stored object that is not a List throws ClassCastException and ends in the catch
			// below.
			cachedSchoolDetails = (List<SchoolDetail>) (FileStorage
					.readObject("SP_FLAG_ALL_USER_SCHOOL" + getUserInfo().getUserId()));
			// A missing or empty cache triggers a server request; otherwise DelayedDismissRunnable
			// is posted 1000 ms later on a Handler bound to the calling thread's looper.
			if (cachedSchoolDetails == null || cachedSchoolDetails.size() < 1) {
				loadUserSchools();
			} else {
				new Handler().postDelayed(
						new DelayedDismissRunnable(this), DELAY_MS);
			}
		} catch (Exception e) {
			Logger.debug("debug", "加载学校数据出错");
		}
	}

	/**
	 * Shows the progress bar, then starts an asynchronous search whose result goes to
	 * SchoolListCallback.
	 */
	private void requestSearchSchools(int zoneId, int schoolLeveId,
			String schoolName, int pageIndex, int pageSize) {
		showMiddleProgressBar(getString(R.string.choose_school));
		RelationDao.getInstance().searchSchools(zoneId, schoolLeveId,
				schoolName, pageIndex, pageSize, new SchoolListCallback(this));
	}

	/**
	 * Zone 0 is sent when no city has been picked; the level is always 0 and the page is the
	 * current pageIndex.
	 */
	final void searchSchools() {
		requestSearchSchools(selectedCity != null ? selectedCity.getZoneNum()
				: 0, 0, searchKeyword, pageIndex, pageSize);

	}

	/**
	 * Asks for the current user's schools; the response is handled by CityListCallback.
	 */
	private void loadUserSchools() {
		RelationDao.getInstance().requestMySchool(getUserInfo().getUserId(),
				new CityListCallback(this));
	}

	@Override
	public void onBackPressed() {
		locationHelper.close();
		super.onBackPressed();
	}

	/**
	 * Fields are trimmed and checked in order: name, principal, empty phone, phone format, area,
	 * stages. The first failure shows one toast and stops, so "  " as the name gives only the name
	 * error. When all pass, the zone number goes out as a string, e.g. zone 110101 becomes
	 * "110101", or "0" if no city is selected.
	 */
	final void createSchool() {
		int zoneNum = 0;
		String schoolName = schoolNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(schoolName)) {
			ToastUtil.makeText(this, "学校名称不能为空！", Toast.LENGTH_SHORT, true)
					.setIconType(0).show();
		} else {
			String principal = principalNameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(principal)) {
				ToastUtil.makeText(this, "校长名字不能为空！", Toast.LENGTH_SHORT, true)
						.setIconType(0).show();
			} else {
				String phone = phoneEdit.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.makeText(this, "电话号不能为空！", Toast.LENGTH_SHORT, true)
							.setIconType(0).show();
				} else if (!StringHashUtil.isPhoneNumber(phone)) {
					ToastUtil.makeText(this, "电话号码格式不正确！", Toast.LENGTH_SHORT, true)
							.setIconType(0).show();
				}  else if (TextUtils.isEmpty(area)) {
					ToastUtil.makeText(this, "地区不能为空！", Toast.LENGTH_SHORT, true)
							.setIconType(0).show();
				} else if(stages.size() < 1) {
					ToastUtil.makeText(this, "学段不能为空！", Toast.LENGTH_SHORT, true)
					.setIconType(0).show();
				}else {
					zoneNum = selectedCity != null ? selectedCity.getZoneNum()
							: 0;
					showMiddleProgressBar("创建学校");
					requestCreateSchool(schoolName, principal, typeIndex,
							zoneNum + "", phone);

				}
			}
		}
	}

	private void requestCreateSchool(String schoolName, String schoolPrincipal,
			int categoryId, String areaId, String mobile) {
		RelationDao.getInstance().requestCreateSchool(schoolName,
				schoolPrincipal, categoryId, areaId, mobile,
				new CreateSchoolCallback(this));
	}

	/**
	 * 显示切换学校的泡泡窗口
	 * 
	 * @param v
	 *            切换学校起始点
	 */
	final void showChangeSchoolPopup(View v) {
		View popupView = getLayoutInflater().inflate(
				R.layout.activity_change_school, null, false);
		changeSchoolPopup = new PopupWindow(popupView, v.getMeasuredWidth(),
				POPUP_HEIGHT);
		changeSchoolList = (ListView) popupView
				.findViewById(R.id.change_school_lv);
		SchoolDetailAdapter schoolDetailAdapter = new SchoolDetailAdapter(this,
				cachedSchoolDetails);
		changeSchoolList.setAdapter(schoolDetailAdapter);
		changeSchoolList.setOnItemClickListener(new CityItemClickListener(this));
		changeSchoolPopup.setFocusable(true);
		changeSchoolPopup.setTouchable(true);
		changeSchoolPopup.setOutsideTouchable(true);
		changeSchoolPopup.setBackgroundDrawable(new BitmapDrawable());
		changeSchoolPopup.showAsDropDown(v, 1, 5);

	}

	/**
	 * Only hides the picker's title bar; the picker stays open.
	 */
	private void dismissLocationDialog() {
		locationHelper.hideTitleBar();
	}

	/**
	 * Example: no city and keyword "" gives the error toast; keyword "abc" when lastSearchKeyword
	 * is "abc" does nothing. lastSearchKeyword is not changed here.
	 */
	final void validateAndSearch() {
		if (selectedCity == null && (searchKeyword == null || "".equals(searchKeyword))) {
			showToastError(R.string.choose_school_search_error);
		} else if (lastSearchKeyword == null
				|| !lastSearchKeyword.equals(searchKeyword)) {
			searchPending = true;
			searchSchools();
		}
	}

	/**
	 * Hides the keyboard, presets the picker to a fixed district, hides the picker's title bar,
	 * and dismisses the school popup if one has been created.
	 */
	final void chooseDefaultArea() {
		hideSoftInput(schoolSearchEdit);
		locationHelper.setAddress("北京市 东城区");
		dismissLocationDialog();
		//若学校选择列表悬浮窗仍然存在，即隐藏
		if(changeSchoolPopup != null){
			changeSchoolPopup.dismiss();
		}
	}

	final void cancelLocationRequest() {
		locationHelper.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideSoftInput(schoolSearchEdit);
	}
}
