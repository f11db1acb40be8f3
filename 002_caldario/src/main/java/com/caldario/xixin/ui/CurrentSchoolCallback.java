package com.caldario.xixin.ui;

import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.setting.bean.SettingValue;
import com.caldario.xixinbase.util.FileStorage;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The user's schools, loaded when the main screen opens: without a current school yet, the one he
 * chose last (ChangeSchoolActivity) becomes it, else his first school, and the tabs hear its name.
 */
class CurrentSchoolCallback extends ResultCallback {
	final MainActivity activity;

	CurrentSchoolCallback(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object data) {
		List<SchoolDetail> schools = (List<SchoolDetail>) data;
		if (activity.getXiXinApplication().getCurrentSchool() != null || schools == null || schools.isEmpty())
			return;
		SchoolDetail school = schools.get(0);
		try {
			SchoolDetail chosen = (SchoolDetail) FileStorage.load("SP_FLAG_USER_SCHOOL" + activity.getUserInfo().getUserId());
			if (chosen != null)
				school = chosen;
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.getXiXinApplication().setSchoolDetail(school);
		SettingValue value = new SettingValue();
		value.setValue(school.getSchoolName());
		EventBus.getDefault().post(value);
	}
}
