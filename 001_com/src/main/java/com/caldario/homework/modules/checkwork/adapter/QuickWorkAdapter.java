/*
 * Binds quick-work submissions to list rows. Each QuickWorkDetail shows the student, the submit
 * time, an optional score and remark, and its answers sorted by file type into an image grid, a
 * voice clip and a text message. The adapter also builds flat parallel lists of every answer's URL
 * and sid; QuickWorkImageCallback refreshes them through collectFileInfo before launching the
 * image screen. The voice and remark buttons get per-row listeners that reach back to the
 * adapter's activity.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.ui.WorkDetailActivity;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckQuickInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.widget.MultyPicView;
import com.caldario.zuoyelib.widget.PlayVoiceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuickWorkAdapter extends BaseAdapter {
    WorkDetailActivity activity;
    /**
     * Parallel to sids: index i holds the URL whose answer has sid sids[i]. Both lists are rebuilt
     * only by collectFileInfo.
     */
    ArrayList<String> fileUrls = new ArrayList();
    ArrayList<QuickWorkDetail> details;
    ArrayList<Integer> sids = new ArrayList();

    public QuickWorkAdapter(WorkDetailActivity a, ArrayList<QuickWorkDetail> details) {
        this.activity = a;
        this.details = details;
    }

    @Override
    public int getCount() {
        return this.details.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickWorkViewHolder vh;
        // Views are inflated only when convertView is null. The holder caches them, and the image
        // grid's limit of nine children is set once at that point.
        if (convertView == null) {
            vh = new QuickWorkViewHolder();
            convertView = View.inflate(this.activity, R.layout.item_fast_work_detail, null);
            vh.name = (TextView) convertView.findViewById(R.id.student_name);
            vh.message = (TextView) convertView.findViewById(R.id.student_message);
            vh.score = (TextView) convertView.findViewById(R.id.student_score);
            vh.submitTime = (TextView) convertView.findViewById(R.id.submit_time);
            vh.remark = (TextView) convertView.findViewById(R.id.teacher_remark);
            vh.picView = (MultyPicView) convertView.findViewById(R.id.mul_img);
            vh.voiceView = (PlayVoiceView) convertView.findViewById(R.id.play_voice_view);
            vh.picView.setMaxChildCount(9);
            vh.scoreLayout = convertView.findViewById(R.id.score_layout);
            vh.remarkButton = convertView.findViewById(R.id.btn_to_remark);
            convertView.setTag(vh);
        } else {
            vh = (QuickWorkViewHolder) convertView.getTag();
        }

        final QuickWorkDetail detail = this.details.get(position);
        vh.name.setText(detail.getSubmitUserName());
        // The message starts hidden on every bind because a recycled row may still show an earlier
        // student's text; a type 5 answer below may show it again.
        vh.message.setVisibility(View.GONE);
        vh.submitTime.setText(DateUtils.formatDate(detail.getSubmitDate() * 1000L));
        int workLevel = detail.getWorkLevel();
        // A negative level hides the score, and 0 or more shows it; the score text is set in both
        // cases.
        vh.score.setVisibility(workLevel < 0 ? View.GONE : View.VISIBLE);
        vh.score.setText("成绩：" + workLevel);
        String comment = detail.getComment();
        vh.remark.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
        vh.remark.setText("评语：" + comment);
        // The layout wrapping score and remark stays visible if either one is shown. For example,
        // level -1 with an empty comment hides it, while level -1 with a comment keeps it.
        vh.scoreLayout.setVisibility((workLevel >= 0 || !TextUtils.isEmpty(comment)) ? View.VISIBLE : View.GONE);

        // Reset before the answer loop for the same recycling reason; a type 2 answer with a URL
        // shows it again.
        vh.voiceView.setVisibility(View.GONE);
        List<CheckQuickInfo> infos = detail.getWorkAnswers();
        List<String> fs = new ArrayList();
        if (infos != null && !infos.isEmpty()) {
            for (int i = 0; i < infos.size(); i++) {
                CheckQuickInfo fi = infos.get(i);
                if (fi != null) {
                    String url = fi.getFileUrl();
                    // Only file types 1, 2 and 5 change the row; any other type is skipped.
                    switch (fi.getFileType()) {
                        case 1:
                            // For images, a non-empty comment replaces the file URL, the same rule
                            // collectFileInfo applies.
                            if (!TextUtils.isEmpty(fi.getComment())) {
                                url = fi.getComment();
                            }
                            if (!TextUtils.isEmpty(url)) {
                                fs.add(url);
                                break;
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(url)) {
                                vh.voiceView.setVisibility(View.VISIBLE);
                                // The URL is stored as the view's tag, where
                                // QuickWorkVoiceListener reads it; if there are several voice
                                // answers, the last one wins.
                                vh.voiceView.setTag(url);
                                break;
                            }
                            break;
                        case 5:
                            String name = fi.getFileName();
                            // If there are several type 5 answers, the last one's name is the one
                            // shown.
                            vh.message.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
                            vh.message.setText(name);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The grid is shown only if at least one image URL passed the filters; otherwise it is
            // hidden, so a recycled row drops old pictures.
            if (!fs.isEmpty()) {
                vh.picView.setVisibility(View.VISIBLE);
                vh.picView.setImgs(fs.toArray(new String[fs.size()]));
                vh.picView.setClickCallback(new QuickWorkImageCallback(this, vh));
            } else {
                vh.picView.setVisibility(View.GONE);
            }
        } else {
            vh.picView.setVisibility(View.GONE);
        }
        // Both listeners are replaced on every bind, so they refer to this row's holder and detail
        // rather than a recycled row's.
        vh.voiceView.setOnClickListener(new QuickWorkVoiceListener(this, vh));
        vh.remarkButton.setOnClickListener(new QuickWorkRemarkListener(this, detail));
        return convertView;
    }

    /**
     * Flattens every answer of every detail, in order, into fileUrls and sids. It uses the
     * comment-over-URL rule for all file types and skips entries without a URL. Null answer
     * lists and null answers are skipped, as in getView.
     */
    final void collectFileInfo() {
        this.fileUrls.clear();
        this.sids.clear();
        Iterator detailIterator = this.details.iterator();
        while (detailIterator.hasNext()) {
            List<CheckQuickInfo> answers = ((QuickWorkDetail) detailIterator.next()).getWorkAnswers();
            if (answers == null) {
                continue;
            }
            Iterator answerIterator = answers.iterator();
            while (answerIterator.hasNext()) {
                CheckQuickInfo info = (CheckQuickInfo) answerIterator.next();
                if (info == null) {
                    continue;
                }
                String url;
                if (TextUtils.isEmpty(info.getComment())) {
                    url = info.getFileUrl();
                } else {
                    url = info.getComment();
                }
                if (!TextUtils.isEmpty(url)) {
                    this.fileUrls.add(url);
                    this.sids.add(Integer.valueOf(info.getSid()));
                }
            }
        }
    }
}
