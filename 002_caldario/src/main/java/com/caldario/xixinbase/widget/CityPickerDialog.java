/*
 * Shows a three-wheel province, city and district chooser as a dialog, filled through
 * AddressDatabase from an address.db file in the app's files directory. The lists provinces,
 * cities and districts are shared with the three change listeners, which write the selected*
 * fields and call refreshZones so that each lower wheel is reloaded from the zone chosen above it.
 * Confirm, cancel and setAddress all run updateSelectedZone. It turns the current picks into an
 * address string, the deepest zone and the wheel indexes, which are then reported to the
 * CityPickerListener.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.adapter.CityWheelAdapter;
import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.util.AddressDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends CwDialog implements View.OnClickListener
{
	private Context context;
	private LinearLayout contentView;
	private WheelChooserView provinceWheel;
	private WheelChooserView cityWheel;
	private WheelChooserView districtWheel;
	/**
	 * Package-private so the three change listeners can assign them directly; refreshZones sets
	 * selectedCity to null when the chosen province has no child zones.
	 */
	City selectedProvince;
	City selectedCity;
	City selectedDistrict;
	private CityWheelAdapter provinceAdapter;
	private CityWheelAdapter cityAdapter;
	private CityWheelAdapter districtAdapter;
	private CityPickerListener listener;
	private File addressDbFile;
	/**
	 * Deepest picked zone with a non-zero zone number and the matching space-joined name; only
	 * updateSelectedZone sets them.
	 */
	private City selectedZone;
	private String selectedAddress;
	/**
	 * Wheel positions that applySelection reads and onZoneIndexesChanged reports; -1 marks a level
	 * with nothing picked.
	 */
	private int provinceIndex;
	private int cityIndex;
	private int districtIndex;
	/**
	 * These thresholds are compared against the density dpi in initWheelViews; the text sizes
	 * below are the matching wheel text sizes.
	 */
	private final int wideScreenWidth = 450;
	private final int mediumScreenWidth = 300;
	private final int narrowScreenWidth = 150;
	private final int defaultTextSize = 22;
	private int currentTextSize = defaultTextSize;
	private final int largeTextSize = 45;
	private final int mediumTextSize = 30;
	private final int smallTextSize = 10;
	private final int visibleItemCount = 7;
	private final int itemSpacing = 2;

	public CityPickerDialog(Context context)
	{
		super(context);
		init(context);
	}

	private void init(Context context)
	{
		// Order matters: the content view and wheels must exist before adapters are attached and
		// before bindListeners looks up the cancel and confirm buttons.
		initWheelViews(context);
		initAdapters(context);

		bindListeners();
	}

	private void initWheelViews(Context context)
	{
		this.context = context;
		contentView = (LinearLayout)LayoutInflater.from(this.context).inflate(
				LayoutRes.widget_wheel_chooser, null);

		setCustomContentView(contentView, true);

		this.setCanceledOnTouchOutside(true);

		// The layout's year, month and day wheels are reused for province, city and district.
		provinceWheel = ((WheelChooserView)contentView.findViewById(ViewIds.year));
		cityWheel = ((WheelChooserView)contentView.findViewById(ViewIds.month));
		districtWheel = ((WheelChooserView)contentView.findViewById(ViewIds.day));

		// pick the wheel text size from the device metric
		int densityDpi = DeviceUtils.getDensityDpi();
		// Example: 320 dpi passes the 300 check and gets size 30; any value from 151 to 239
		// matches no branch and keeps the default 22.
		if (densityDpi >= wideScreenWidth) {
			currentTextSize = largeTextSize;
		}
		else if (densityDpi >= mediumScreenWidth) {
			currentTextSize = mediumTextSize;
		}
		else if (densityDpi >= 240) {
			currentTextSize = 20;
		}
		else if (densityDpi <= narrowScreenWidth) {
			currentTextSize = smallTextSize;
		}

		provinceWheel.setLabel("");		
		cityWheel.setLabel("");
		
		provinceWheel.setTextSize(currentTextSize);
		cityWheel.setTextSize(currentTextSize);
		districtWheel.setTextSize(currentTextSize);
	}

	private void initAdapters(Context context)
	{
		addressDbFile = new File(context.getFilesDir(), "address.db");
		// Level-1 zones become the province list; if the database returns none, provinces.get(0)
		// below throws.
		provinces = AddressDatabase.getZonesByLevel("" + addressDbFile, 1);

		selectedProvince = provinces.get(0);

		// This local shadows the provinceIndex field, which stays unchanged; it goes to the
		// province adapter where the other two adapters get visibleItemCount.
		int provinceIndex = AddressDatabase.getZoneIndex(1, "" + addressDbFile);
		boolean isLargeScreen = isLargeScreen(context);

		provinceAdapter = new CityWheelAdapter(provinces, provinceIndex, isLargeScreen);
		provinceWheel.setAdapter(provinceAdapter);
		provinceWheel.setCyclic(true);

		// cities and districts are still empty here; refreshZones later clears and refills these
		// same list objects and re-sets the adapters. Only the province and city wheels are made
		// cyclic.
		cityAdapter = new CityWheelAdapter(cities, visibleItemCount, isLargeScreen);
		cityWheel.setAdapter(cityAdapter);
		cityWheel.setCyclic(true);

		districtAdapter = new CityWheelAdapter(districts, visibleItemCount, isLargeScreen);
		districtWheel.setAdapter(districtAdapter);

		cityAdapter.setIndex(visibleItemCount);
		districtAdapter.setIndex(visibleItemCount);
	}

	private void bindListeners()
	{
		// A province change reloads cities and districts, a city change reloads districts only,
		// and a district change just records the pick.
		provinceWheel.addChangingListener(new ProvinceChangeListener(this));
		cityWheel.addChangingListener(new CityChangeListener(this));
		districtWheel.addChangingListener(new DistrictChangeListener(this));

		findViewById(ViewIds.wheel_chooser_cancel).setOnClickListener(this);
		findViewById(ViewIds.wheel_chooser_confirm).setOnClickListener(this);
	}

	public void setListener(CityPickerListener listener)
	{
		this.listener = listener;
	}

	public void hideTitleBar()
	{
		showAtBottom();
	}

	public void close()
	{
		dismiss();
	}

	public void onClick(View v)
	{
		// Cancel recomputes the selection only when a listener is set, then reports onCancel
		// without any zone data.
		if (v.getId() == ViewIds.wheel_chooser_cancel) {
			if (listener != null) {
				updateSelectedZone();
				listener.onCancel();
			}

		}
		else if (v.getId() == ViewIds.wheel_chooser_confirm) {
			// Confirm always recomputes the selection; notifyListener(false) then sends the
			// confirm, objects and indexes callbacks.
			updateSelectedZone();
			notifyListener(false);

		}
	}

	public void setAddress(String address)
	{
		// Parses the indexes, reloads the lists for the current province, moves the wheels to the
		// parsed positions, then reports only onZoneChanged.
		parseAddressIndexes(address);
		refreshZones(true);
		applySelection();
		updateSelectedZone();

		notifyListener(true);
	}

	private void parseAddressIndexes(String address)
	{
		// Every index defaults to 0, which is what an address of "0" or a lookup with too few
		// indexes leaves.
		int provIndex = 0;int cityIdx = 0;int distIndex = 0;

		if (!("0".equals(address))) {
			List indexes = AddressDatabase.getZoneIndexes(context.getFilesDir() + File.separator
					+ "address.db", address);

			int size = indexes.size();
			// At least two indexes are needed. Two set province and city, three also set district,
			// and any other count leaves all at 0. Example: [4, 2] gives province 4, city 2,
			// district 0.
			if (((indexes == null ? 0 : 1) & (size > 1 ? 1 : 0)) != 0)
				if (size == 2) {
					provIndex = ((Integer)indexes.get(0)).intValue();
					cityIdx = ((Integer)indexes.get(1)).intValue();
				}
				else if (size == 3) {
					provIndex = ((Integer)indexes.get(0)).intValue();
					cityIdx = ((Integer)indexes.get(1)).intValue();
					distIndex = ((Integer)indexes.get(2)).intValue();
				}
		}
		this.provinceIndex = provIndex;
		this.cityIndex = cityIdx;
		this.districtIndex = distIndex;
	}

	private void applySelection()
	{
		// A province index of -1 falls back to the first province.
		if (provinceIndex == -1) {
			provinceIndex = 0;
		}
		provinceWheel.setCurrentItem(provinceIndex);
		selectedProvince = provinces.get(provinceIndex);
		// Reloading here resets city and district to their first entries, so the stored city index
		// is applied afterwards and districts are reloaded again for it.
		refreshZones(true);

		if ((cityIndex != -1) && (cities != null) && (cities.size() > 0)) {
			cityWheel.setCurrentItem(cityIndex);
			selectedCity = cities.get(cityIndex);
			refreshZones(false);
		}

		int districtCount = districts.size();
		// The district index is range-checked against the refreshed list; when it fails, the first
		// district chosen by refreshZones stays selected.
		if ((districtIndex != -1) && (districts != null) && (districtCount > 0)
				&& (districtIndex < districtCount)) {
			districtWheel.setCurrentItem(districtIndex);
			selectedDistrict = districts.get(districtIndex);
		}
	}

	/**
	 * With refreshDistricts true, the city list is first reloaded from selectedProvince; either
	 * way, districts are reloaded from selectedCity and the first entry of each reloaded list
	 * becomes the pick.
	 */
	void refreshZones(boolean refreshDistricts)
	{
		if (refreshDistricts) {
			cities.clear();
			cities.addAll(AddressDatabase.getChildZones("" + addressDbFile, selectedProvince
					.getZoneNum()));

			if (cities.size() > 0) {
				selectedCity = cities.get(0);
				cityWheel.setCurrentItem(0);
			}
			else {
				selectedCity = null;
			}
			cityWheel.setAdapter(cityAdapter);
		}

		districts.clear();

		// With no city the district list stays empty and selectedDistrict keeps its previous
		// value.
		if (selectedCity != null) {
			districts.addAll(AddressDatabase.getChildZones("" + addressDbFile, selectedCity.getZoneNum()));

			selectedDistrict = null;
			if (districts.size() > 0) {
				selectedDistrict = districts.get(0);
				districtWheel.setCurrentItem(0);
			}
			else {
				selectedDistrict = null;
			}
		}
		districtWheel.setAdapter(districtAdapter);
	}

	private void updateSelectedZone()
	{
		// Joins the names with spaces and skips a city or district whose zone number is 0;
		// selectedZone follows the deepest zone kept. Example: province P, a city with zone number
		// 0, and district D give "P D" and selectedZone D.
		String result = selectedProvince.getZoneStr();
		provinceIndex = provinces.indexOf(selectedProvince);
		selectedZone = selectedProvince;
		if (selectedCity != null) {
			if (selectedCity.getZoneNum() != 0) {
				result = result + " " + selectedCity.getZoneStr();
				selectedZone = selectedCity;
			}
			// indexOf gives -1 when the pick is not in the current list, and a null pick also
			// stores -1.
			cityIndex = cities.indexOf(selectedCity);
		}
		else
		{
			cityIndex = -1;
		}
		if (selectedDistrict != null) {
			if (selectedDistrict.getZoneNum() != 0) {
				result = result + " " + selectedDistrict.getZoneStr();
				selectedZone = selectedDistrict;
			}
			districtIndex = districts.indexOf(selectedDistrict);
		}
		else {
			districtIndex = -1;
		}

		selectedAddress = result;
	}

	private void notifyListener(boolean isZoneChanged)
	{
		// true (setAddress) sends only onZoneChanged; false (confirm) sends onZoneConfirmed, then
		// onZoneObjectsChanged, then onZoneIndexesChanged.
		if (listener != null)
			if (isZoneChanged) {
				listener.onZoneChanged(selectedZone, selectedAddress);
			}
			else {
				listener.onZoneConfirmed(selectedZone, selectedAddress);
				listener.onZoneObjectsChanged(selectedProvince, selectedCity, selectedDistrict);

				listener.onZoneIndexesChanged(provinceIndex, cityIndex, districtIndex);
			}
	}

	// true for screens of size class "large" or bigger
	private boolean isLargeScreen(Context context)
	{
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		// 0xF keeps the size bits of screenLayout, where 3 is large and 4 extra large.
		return (screenLayout & 0xF) >= 3;
	}

	/**
	 * Field initializers run before the constructor body, so these lists already exist when init
	 * fills them.
	 */
	List<City> provinces = new ArrayList();
	List<City> cities = new ArrayList();
	List<City> districts = new ArrayList();
}
