/*
 * Shows a two-level list: each Module is a group titled by its module name, and each entry of its
 * resource list is a child row. getChildView builds or reuses a ModuleViewHolder.
 * bindChildListeners then attaches fresh click and focus handlers carrying the row's positions and
 * data. bindChildState sets the texts, icons and check state. The handlers report through the
 * shared listener field, which setListener must fill before the user clicks. Binding can also
 * write back to ModuleContent, setting its speak type or count.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

import java.util.List;

public class ModuleExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<Module> modules;
	/**
	 * Package-private so the click and focus listener classes can reach it. It stays null until
	 * setListener is called.
	 */
	ModuleEventListener listener;
	
	public ModuleExpandableAdapter(Context context, List<Module> modules) {
		this.context = context;
		this.modules = modules;
	}
	
	public void setListener(ModuleEventListener listener) {
		this.listener = listener;
	}

	@Override
	public int getGroupCount() {
		return modules.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every module must have a non-null resource list.
		return modules.get(groupPosition).getResourceList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return modules.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return modules.get(groupPosition).getResourceList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are their positions, so the ids stay the same only while the lists
		// keep their order.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TitleViewHolder holder = null;
		
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_epager_exlistv_group_layout, null);
			holder = new TitleViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.item_exlistv_epager_class_tv);
			convertView.setTag(holder);
		} else {
			holder = (TitleViewHolder) convertView.getTag();
		}
		
		// The group title needs getModuleInfo to return a non-null ModuleInfo.
		Module module = (Module) getGroup(groupPosition);
		holder.textView.setText(module.getModuleInfo().getModuleName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ModuleViewHolder holder = null;
		
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_epager_exlistv_child_layout, null);
			holder = new ModuleViewHolder(this);
			
			holder.moduleCheck = (CheckBox) convertView.findViewById(R.id.item_epager_exlistv_child_cbox);
			holder.moduleTitle = (TextView) convertView.findViewById(R.id.item_epager_exlistv_child_title);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.item_epager_exlistv_child_rlayout);
			holder.iconView = (ImageView) convertView.findViewById(R.id.epaper_more_icon);
			holder.line = convertView.findViewById(R.id.epaper_split_line);

			holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.item_epager_exlistv_child_selected_layout);
			holder.layoutCheck = (RelativeLayout) convertView.findViewById(R.id.item_epager_exlistv_child_selected_layout);
			holder.countView = (TextView) convertView.findViewById(R.id.item_epager_exlistv_child_selected_content);
			holder.hintView = (TextView) convertView.findViewById(R.id.item_epager_exlistv_child_selected_contents);
			holder.editText = (EditText) convertView.findViewById(R.id.item_epager_exlistv_lagain_edit);
			holder.moduleDesc = (TextView) convertView.findViewById(R.id.epaper_read_num);
			
			convertView.setTag(holder);
		} else {
			holder = (ModuleViewHolder) convertView.getTag();
		}
		
		//得到子项的值
		if(modules.size() > 0) {
			// Data is looked up again on each call, since a recycled row may now show a different
			// child than before.
			Module parentModule = modules.get(groupPosition);
			ModuleInfo moduleInfo = parentModule.getModuleInfo();
			ModuleContent moduleContent = parentModule.getResourceList().get(childPosition);
			
			//设置通用的监听器
			bindChildListeners(holder, groupPosition, childPosition, 
					moduleInfo, moduleContent);
			//设置子项子项之间的差异
			bindChildState(holder, moduleInfo, moduleContent);
		}
		
		return convertView;
	}
	
	/**
	 * New listener objects are made on every bind, so each handler reports the positions and data
	 * of the row now shown, not those of the row the view was first built for.
	 */
	private void bindChildListeners(ModuleViewHolder holder,
			int groupPosition, int childPosition, ModuleInfo moduleInfo, ModuleContent moduleContent) {
		holder.moduleCheck.setOnClickListener(
				new ChildCheckClickListener(this, groupPosition, childPosition, holder, moduleInfo, moduleContent));
		holder.contentLayout.setOnClickListener(
				new ChildContentClickListener(this, groupPosition, childPosition, moduleInfo, moduleContent));
		holder.layoutCheck.setOnClickListener(
				new ModuleClickListener(this, groupPosition, childPosition, moduleInfo, moduleContent));
		holder.editText.setOnFocusChangeListener(
				new EditFocusListener(this, holder, groupPosition, childPosition, moduleInfo, moduleContent));
	}
	
	private void bindChildState(ModuleViewHolder holder, 
			ModuleInfo moduleInfo, ModuleContent moduleContent) {
		
		// Hides the bottom layout, icon and split line first so a recycled row never keeps them.
		// Only module id 10 shows them again.
		holder.bottomLayout.setVisibility(View.GONE);
		holder.iconView.setVisibility(View.GONE);
		holder.line.setVisibility(View.GONE);
		
		if(moduleInfo.getModuleId() == 15) {
			
			Log.v("", "");
		}  else if(moduleInfo.getModuleId() == 5) {
			
			Log.v("", "");
		} else if(moduleInfo.getModuleId() == 7) {
			
			Log.v("", "");
		} else if(moduleInfo.getModuleId() == 9) {
			
			Log.v("", "");
		} else if(moduleInfo.getModuleId() == 18) {
			
			Log.v("", "");
		} else if(moduleInfo.getModuleId() == 10) {
			
			holder.bottomLayout.setVisibility(View.VISIBLE);
			holder.iconView.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			// The description defaults to the read-time text. The speak type 3 branch below
			// overrides it.
			holder.moduleDesc.setText(R.string.read_time);
			
			// Content with this fixed resource module id shows the word icon and the to-read
			// label. Its hint shows the selected word count, and a select number of 0 shows the
			// all text instead.
			if("a7527f97-14e6-44ef-bf73-3039033f128e".equals(moduleContent.getResourceModuleId())) {
				Resources resources = context.getResources();
	            Drawable drawable = resources.getDrawable(R.drawable.epaper_word_icon);
	            holder.countView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	            holder.countView.setText(resources.getString(R.string.to_read_work));
	            
	            if(moduleContent.getSelectNumber() == 0) {
					holder.hintView.setText(context.getString(R.string.select_word_count, context.getString(R.string.all)));
				} else {
					holder.hintView.setText(context.getString(R.string.select_word_count, moduleContent.getSelectNumber()));
				}
            
	            // Binding stores speak type 0 on the content itself, so displaying the row changes
	            // the data.
	            moduleContent.setSpeekType(0);
	            
			} else if("992a5055-e9d0-453f-ab40-666b4d7030bb".equals(moduleContent.getResourceModuleId())) {
				Drawable drawable = null;
				
				// Speak types 1, 2 and 3 each choose an icon and a label. Any other value leaves
				// drawable null, which clears the left icon, and the label keeps the recycled
				// row's text.
				int speekType = moduleContent.getSpeekType();
				if(speekType == 1) {
					drawable = context.getResources().getDrawable(R.drawable.epaper_s_to_read);
					holder.countView.setText(context.getResources().getString(R.string.sentence_to_reading));
				} else if(speekType == 3) {
					drawable = context.getResources().getDrawable(R.drawable.epaper_passage_to_recite);
					holder.countView.setText(context.getResources().getString(R.string.passage_to_recite));
					holder.moduleDesc.setText(R.string.read_cent);
					// For speak type 3, a count of exactly 1 is replaced by 60 and stored on the
					// content, so the edit box and later binds show 60.
					if(moduleContent.getCount() == 1) {
						moduleContent.setCount(60);
					}
				} else if(speekType == 2){
					drawable = context.getResources().getDrawable(R.drawable.epaper_independent_reading_icon);
			        holder.countView.setText(context.getResources().getString(R.string.independent_reading));
				}
				holder.countView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				
				if(moduleContent.getSelectNumber() == 0) {
					holder.hintView.setText(context.getString(R.string.select_sentence_count, context.getString(R.string.all)));
				} else {
					holder.hintView.setText(context.getString(R.string.select_sentence_count, moduleContent.getSelectNumber()));
				}
			}
			// The count is shown as text for both fixed ids and for any other content under module
			// 10.
			holder.editText.setText(moduleContent.getCount() + "");
		}
		holder.moduleTitle.setText(moduleContent.getName()); 
		
		// Runs for every module id, so the check box on a recycled row always reflects
		// moduleContent.isCheck.
		bindCheckState(holder, moduleInfo, moduleContent);
	}
	
	private void bindCheckState(ModuleViewHolder holder, 
			ModuleInfo moduleInfo, ModuleContent moduleContent) {
		holder.moduleCheck.setChecked(moduleContent.isCheck());
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child rows can receive list item clicks.
		return true;
	}

}
