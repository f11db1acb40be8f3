/*
 * Binds homework check records to list rows, one row per CheckWorkInfo, showing the recipient,
 * date, work name, submission counts and a joined list of student names. The mode decides whether
 * those names appear as new submitters or as students still missing. Only the second case shows a
 * remind button, whose CheckWorkReminderListener calls sendReminder.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo.UserInfo;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;
import com.caldario.zuoyelib.ui.BaseActivity;

import java.util.List;

public class CheckWorkAdapter extends BaseAdapter {

    /**
     * Held by reference, so clear and addItems also change the list the caller passed in.
     */
    private List<CheckWorkInfo> items;
    private int mode;
    private BaseActivity activity;

    public CheckWorkAdapter(BaseActivity a, List<CheckWorkInfo> items, int mode) {
        activity = a;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void clear() {
        // Notifies only when something was actually removed, so clearing an empty list causes no
        // redraw.
        if (items != null && !items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void addItems(List<CheckWorkInfo> items) {
        if (null != items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A row is inflated, and its TextViews are cached in a
        // CheckWorkViewHolder tag, only when convertView is null.
        CheckWorkViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.check_work_item, null);
            vh = new CheckWorkViewHolder();
            vh.reviceName = (TextView) convertView.findViewById(R.id.checkWorkReviceName);
            vh.time = (TextView) convertView.findViewById(R.id.checkWorkTime);
            vh.name = (TextView) convertView.findViewById(R.id.checkWorkName);
            vh.situation = (TextView) convertView.findViewById(R.id.checkWorkSituation);
            vh.newSubmit = (TextView) convertView.findViewById(R.id.checkWorkNewSubmit);
            vh.remind = (TextView) convertView.findViewById(R.id.checkWorkRemind);
            convertView.setTag(vh);
        } else {
            vh = (CheckWorkViewHolder) convertView.getTag();
        }

        final CheckWorkInfo info = items.get(position);
        vh.reviceName.setText(info.getReviceName());
        // Multiplying by 1000L makes the product a long, so seconds become milliseconds without
        // int overflow; for example, 3,000,000 s gives 3,000,000,000 ms, which is beyond int
        // range.
        vh.time.setText(DateUtils.formatDate(info.getEffectiveDate() * 1000L));
        vh.name.setText(info.getWorkName());
        // The third count is derived from the other two: total 30 with 24 completed fills the
        // string with 30, 24 and 6.
        vh.situation.setText(activity.getString(R.string.submit_situation, info.getTotalNum(), info.getCompletedNum(), (info.getTotalNum() - info.getCompletedNum())));
        List<UserInfo> list = info.getUserList();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (UserInfo us : list) {
            // The separator goes before every name except the first, so A, B and C become "A、B、C",
            // and an empty list gives an empty string.
            if (i != 0) {
                sb.append("、");
            }
            sb.append(us.getSubmitUserName());
            i++;
        }
        // Mode 8 puts the names into new_submit and hides the remind button; every other mode uses
        // not_submit and shows the button.
        if (mode == 8) {
            vh.newSubmit.setText(activity.getString(R.string.new_submit, sb.toString()));
            vh.remind.setVisibility(View.GONE);
        } else {
            vh.newSubmit.setText(activity.getString(R.string.not_submit, sb.toString()));
            vh.remind.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind, so a recycled remind button acts on this row's
        // info rather than on an earlier row's.
        vh.remind.setOnClickListener(new CheckWorkReminderListener(this, info));
        return convertView;
    }

    /**
     * Queues the reminder and shows the success toast at once, without waiting for the queued
     * request.
     */
    public void sendReminder(String workId, String recordId) {
        QuickWorkManager.getInstance().enqueueRemain(workId, recordId);
        activity.showToastSuccess("发送提醒成功！");
    }
}
