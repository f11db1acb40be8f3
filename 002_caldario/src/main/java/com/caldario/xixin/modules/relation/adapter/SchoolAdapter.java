/*
 * Lists schools by name and gives the alphabet index used for fast scrolling through
 * SectionIndexer. getView shows each school that has a non-zero id and a non-blank name.
 * getPositionForSection finds the first school whose pinyin initial equals the section character.
 * Both methods take blank-named schools out of the shared list and call notifyDataSetChanged.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.util.PinyinUtils;

import java.util.List;

public class SchoolAdapter extends BaseAdapter implements SectionIndexer {

	private LayoutInflater inflater;
	private List<School> schools;

	public SchoolAdapter(List<School> schools, Context mContext) {
		this.schools = schools;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The list must not be null, since this method has no null guard.
		return schools.size();
	}

	@Override
	public Object getItem(int position) {
		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_choose_school_item,	null);
			SchoolViewHolder holder = new SchoolViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.cs_name);
			holder.catalogView = (TextView)convertView.findViewById(R.id.contactitem_catalog);
			convertView.setTag(holder);
		}
		// View 和 ViewHolder绑定
		SchoolViewHolder holder = (SchoolViewHolder) convertView.getTag();
		// 设置内容

		School school = schools.get(position);

		// SchoolListCallback leaves schools with id 0 or a blank name out, so the else branch,
		// which would change the list while its rows are drawn, is not reached.
		if (school.getSchoolId() != 0&& (school.getSchoolName() != null && school.getSchoolName().trim().length() != 0)) {
			holder.nameView.setText(school.getSchoolName());
		} else {
			schools.remove(school);
			notifyDataSetChanged();
		}

		return convertView;
	}
	

	@Override
	public Object[] getSections() {
		// No section objects are given. Sections are looked up by character in
		// getPositionForSection.
		return null;
	}

	@Override
	public int getPositionForSection(int section) {

		// The section int is compared with the upper-cased first letter of the name's pinyin. For
		// example, section 'B' (66) matches a name whose pinyin starts with "bei" and returns that
		// index. If no name matches, the result is -1.
		for (int i = 0; i < schools.size(); i++) {
			School school = schools.get(i);
			if(school.getSchoolName()==null||school.getSchoolName().trim().length()==0){
				schools.remove(school);
				notifyDataSetChanged();
			}else{
				char firstChar = PinyinUtils.getPinyin(schools.get(i).getSchoolName()).substring(0, 1).toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}			
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position maps to section 0.
		return 0;
	}
}
