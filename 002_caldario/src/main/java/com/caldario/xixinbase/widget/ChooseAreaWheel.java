/*
 * Three linked wheels for choosing a province, a city and a district, filled from address.db in
 * the app's files directory. Province rows are loaded once at build time. refreshWheels reloads
 * the city and district lists from the selected parent's zone number and moves each wheel to its
 * first entry. The scroll listener classes are built with this view, and the selected fields and
 * refreshWheels are package-visible. On confirm, updateSelection builds the result and
 * notifyCallback passes it on; cancel only calls onCancel.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixinbase.AnimRes;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.adapter.PlainCityWheelAdapter;
import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.util.AddressDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseAreaWheel extends LinearLayout implements View.OnClickListener {
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private PlainCityWheelAdapter provinceAdapter;
	private PlainCityWheelAdapter cityAdapter;
	private PlainCityWheelAdapter districtAdapter;

	private Context context;
	private File addressDbFile;

	City selectedProvince;
	City selectedCity;
	City selectedDistrict;

	/**
	 * The deepest of province, city and district whose zone number is not 0, set by
	 * updateSelection.
	 */
	private City selectedArea;
	private String selectedAreaText;

	/**
	 * Compared against the screen density in dpi: 480 gives item size 45, 320 gives 30, 240 keeps
	 * 22 and 120 gives 10.
	 */
	private final int largeScreenWidth = 450;
	private final int mediumScreenWidth = 300;
	private final int smallScreenWidth = 150;
	private final int defaultItemSize = 22;
	private int itemSize = defaultItemSize;
	private final int largeItemSize = 45;
	private final int mediumItemSize = 30;
	private final int smallItemSize = 10;

	private final int visibleItemCount = 7;
	private final int centerOffset = 2;

	private Animation inAnimation;
	private Animation outAnimation;

	/**
	 * Positions of the selected entries in their lists, or -1 when there is no city or no
	 * district.
	 */
	private int provinceIndex;
	private int cityIndex;
	private int districtIndex;

	/**
	 * 回调
	 */
	private AreaSelectListener callback;

	/**
	 * These lists are passed to the adapters in initViews, and refreshWheels refills cities and
	 * districts in place.
	 */
	List<City> provinces = new ArrayList<City>();
	List<City> cities = new ArrayList<City>();
	List<City> districts = new ArrayList<City>();

	public ChooseAreaWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(LayoutRes.widget_choose_area, this);

		provinceWheel  = (WheelView) findViewById(ViewIds.year);
		cityWheel = (WheelView) findViewById(ViewIds.month);
		districtWheel = (WheelView) findViewById(ViewIds.day);

		int densityDpi = DeviceUtils.getDensityDpi();
		if (densityDpi >= largeScreenWidth) {
			itemSize = largeItemSize;
		} else if (densityDpi >= mediumScreenWidth) {
			itemSize = mediumItemSize;
		} else {
			// Between 150 and 300 dpi, exclusive, neither branch changes itemSize, so it stays at
			// 22.
			if (densityDpi <= smallScreenWidth) {
				itemSize = smallItemSize;
			}
		}

		addressDbFile = new File(context.getFilesDir(), "address.db");
		// Level 1 rows are provinces; the first row is the initial selection, so at least one row
		// is expected.
		provinces = AddressDatabase.queryByLevel(addressDbFile + "", 1);
		selectedProvince = provinces.get(0);
		provinceWheel.setTextSize(itemSize);
		cityWheel.setTextSize(itemSize);
		districtWheel.setTextSize(itemSize);
		// The default index comes from the database and is handed to the province adapter.
		int provinceSelection = AddressDatabase.queryDefaultIndex(1, addressDbFile + "");
		provinceWheel.setLabel("");
		provinceAdapter = new PlainCityWheelAdapter(provinces, provinceSelection);
		provinceWheel.setAdapter(provinceAdapter);
		provinceWheel.setCyclic(true);

		cityWheel.setLabel("");
		cityAdapter = new PlainCityWheelAdapter(cities, 0);
		cityWheel.setAdapter(cityAdapter);
		cityWheel.setCyclic(true);

		districtAdapter = new PlainCityWheelAdapter(districts, 0);
		districtWheel.setAdapter(districtAdapter);
		cityAdapter.setIndex(visibleItemCount);
		districtAdapter.setIndex(visibleItemCount);
		setListeners();

		outAnimation = AnimationUtils.loadAnimation(this.context, AnimRes.all_menu_out);
		inAnimation = AnimationUtils.loadAnimation(this.context, AnimRes.all_menu_in);
	}

	private void setListeners() {
		// 省滚动监听
		provinceWheel.addScrollingListener(new ProvinceScrollListener(this));
		// 市区滚动监听
		cityWheel.addScrollingListener(new CityScrollListener(this));
		// 区域滚动监听
		districtWheel.addScrollingListener(new DistrictScrollListener(this));

		findViewById(ViewIds.choose_school_cancel).setOnClickListener(this);
		findViewById(ViewIds.choose_school_confirm).setOnClickListener(this);
	}

	void refreshWheels(int keepPos) {
		// keepPos 1 rebuilds the city list from the selected province; any other value keeps the
		// cities and rebuilds only the districts.
		if (keepPos == 1) {
			cities.clear();
			cities.addAll(AddressDatabase.queryChildren(addressDbFile + "",
					selectedProvince.getZoneNum()));
			// An empty child list leaves selectedCity null, which in turn leaves the district list
			// empty below.
			if (cities.size() > 0) {
				selectedCity = cities.get(0);
				cityWheel.setCurrentItem(0);
			} else {
				selectedCity = null;
			}
			cityWheel.setAdapter(cityAdapter);
		}
		// Districts are cleared even when no city is selected, so the district wheel empties along
		// with it.
		districts.clear();
		if (selectedCity != null) {
			districts.addAll(AddressDatabase.queryChildren(addressDbFile + "",
					selectedCity.getZoneNum()));
			selectedDistrict = null;
			if (districts.size() > 0) {
				selectedDistrict = districts.get(0);
				districtWheel.setCurrentItem(0);
			} else {
				selectedDistrict = null;
			}
		}
		districtWheel.setAdapter(districtAdapter);

	}

	private void updateSelection() {
		// Entries with zone number 0 are left out of the text and of selectedArea but still get an
		// index. For example, province A, city B and a district with zone 0 give "A B", with
		// selectedArea set to B.
		String result = selectedProvince.getZoneStr();
		provinceIndex = provinces.indexOf(selectedProvince);
		selectedArea = selectedProvince;
		if (selectedCity != null) {
			if (selectedCity.getZoneNum() != 0) {
				result += " " + selectedCity.getZoneStr();
				selectedArea = selectedCity;
			}
			cityIndex = cities.indexOf(selectedCity);
		}else {
			cityIndex = -1;
		}
		if (selectedDistrict != null) {
			if (selectedDistrict.getZoneNum() != 0) {
				result += " " + selectedDistrict.getZoneStr();
				selectedArea = selectedDistrict;
			}
			districtIndex = districts.indexOf(selectedDistrict);
		}else {
			districtIndex = -1;
		}
			
		selectedAreaText = result;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.choose_school_cancel) {
			if (callback != null) {
				callback.onCancel();
			}
		} else if (view.getId() == ViewIds.choose_school_confirm) {
			// updateSelection runs first so that the callback receives fresh text, area and
			// indexes.
			updateSelection();
			notifyCallback();
		}		
	}
	
	private void notifyCallback(){
		if (callback != null) {
			// The callbacks fire in a fixed order: area and text, then the three zone objects
			// (city and district may be null), then the indexes.
			callback.onAreaSelected(selectedArea, selectedAreaText);
			callback.onZonesSelected(selectedProvince, selectedCity, selectedDistrict);
			callback.onIndexesSelected(provinceIndex, cityIndex, districtIndex);
		}	
	}
}
