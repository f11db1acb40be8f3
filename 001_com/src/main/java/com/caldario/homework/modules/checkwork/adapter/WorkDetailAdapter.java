/*
 * Fills the rows of the homework detail table for WorkDetailActivity, choosing the visible columns
 * from tabId first and moduleId second; position -1 produces the column titles. Each data row gets
 * an AudioClickListener on its progress button, and submitted rows also get a RemarkClickListener
 * on the operate text. Voice answers load into the shared voiceAnswers list through
 * QuickWorkManager or ObjectCache, and playAudio picks out the URLs for one row's doId.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.ui.WorkDetailActivity;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.modules.checkwork.bean.AnswerContent;
import com.caldario.zuoyelib.modules.checkwork.bean.ChildWorkDetail;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.modules.checkwork.bean.VoiceAnswerInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.VoiceAnswers;
import com.caldario.zuoyelib.modules.checkwork.bean.WorkDetailBase;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;
import com.caldario.zuoyelib.widget.ProgressButton;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailAdapter extends BaseAdapter {
	/**
	 * Read directly by the listener and callback classes in this package for the progress bar, the
	 * player and the selected position.
	 */
	WorkDetailActivity activity;
	private List<WorkDetailBase> details;
	/**
	 * One list for all rows, filtered per row by doId in playAudio; null until the first load and
	 * emptied by clearVoiceAnswers.
	 */
	List<VoiceAnswerInfo> voiceAnswers;
	/**
	 * getView handles 7, 10 and the group 5, 9, 15, 18 when no special tab is active;
	 * RemarkClickListener acts only on 5, 15 and 18.
	 */
	public int moduleId = 0;
	/**
	 * Id of the selected tab button; btn_no_submit, btn_score_count and btn_remarked take
	 * precedence over moduleId in getView.
	 */
	public int tabId = R.id.btn_all;
	/**
	 * Decides whether each item is cast to QuickWorkDetail or ChildWorkDetail.
	 */
	private boolean quickMode = false;

	public WorkDetailAdapter(WorkDetailActivity activity,
			List<WorkDetailBase> workDetails, boolean quickMode) {
		this.activity = activity;
		this.details = workDetails;
		this.quickMode = quickMode;
	}

	/**
	 * Empties the list in place, so AudioClickListener sees it as empty and queries again on the
	 * next tap.
	 */
	public void clearVoiceAnswers() {
		if (voiceAnswers != null)
			voiceAnswers.clear();
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DetailViewHolder vh;

		// Views are inflated and looked up only for a new row; recycled rows carry their holder in
		// the tag.
		if (convertView == null) {
			vh = new DetailViewHolder();

			convertView = View.inflate(activity,
					R.layout.item_work_detail_table_lv, null);
			vh.rankText = (TextView) convertView.findViewById(R.id.item_rank);
			vh.nameText = (TextView) convertView
					.findViewById(R.id.item_student_name);
			vh.markText = (TextView) convertView.findViewById(R.id.item_mark);
			vh.audioText = (TextView) convertView.findViewById(R.id.item_audio);
			vh.progressButton = (ProgressButton) convertView
					.findViewById(R.id.progress_btn);
			vh.progressLayout = convertView.findViewById(R.id.pro_btn_layout);
			vh.durationText = (TextView) convertView
					.findViewById(R.id.item_duration);
			vh.countText = (TextView) convertView.findViewById(R.id.item_count);
			vh.submitTimeText = (TextView) convertView
					.findViewById(R.id.item_submit_time);
			vh.remarkText = (TextView) convertView.findViewById(R.id.item_remark);
			vh.operateText = (TextView) convertView
					.findViewById(R.id.item_operate);

			convertView.setTag(vh);
		} else {
			vh = (DetailViewHolder) convertView.getTag();
		}

		String userName = "";
		boolean doWork = false;
		// Empty defaults let the getters below run for the header row and for whichever detail
		// type quickMode does not pick.
		ChildWorkDetail currentDetail = new ChildWorkDetail();
		QuickWorkDetail quickDebtail = new QuickWorkDetail();
		// position -1 stands for the header row
		if (position != -1) {
			final WorkDetailBase detail = details.get(position);
			userName = detail.getSubmitUserName();
			// Any non-zero status counts as submitted.
			if (detail.getStatus() != 0) {
				doWork = true;
			} else {
				doWork = false;
			}
			if (!quickMode)
				currentDetail = (ChildWorkDetail) detail;
			else
				quickDebtail = (QuickWorkDetail) detail;
		}
		Logger.debug("workDetail", "moduleId:" + moduleId);
		// On the not-submitted tab only rows with status 0 show the name and the none-submit
		// label; submitted rows hide both, so with the other columns hidden they show nothing.
		if (tabId == R.id.btn_no_submit) {
			if (position == -1) {
				vh.submitTimeText.setVisibility(View.VISIBLE);
				vh.submitTimeText.setText(R.string.tab_submit_time);
			} else if (doWork) {
				hideViews(vh.nameText, vh.submitTimeText);
			} else {
				vh.nameText.setVisibility(View.VISIBLE);
				vh.nameText.setText(userName);

				vh.submitTimeText.setVisibility(View.VISIBLE);
				vh.submitTimeText.setText(R.string.none_submit);
			}

			hideViews(vh.rankText, vh.audioText, vh.progressLayout, vh.durationText,
					vh.countText, vh.markText, vh.operateText, vh.remarkText);
		} else {
			bindText(vh.nameText, position, R.string.tab_name, userName, true);

			// Rank is position + 1, so row 0 shows 1. The mark is the QuickWorkDetail work level,
			// and a level of 0 or less shows the none-submit text instead.
			if (tabId == R.id.btn_score_count) {
				bindText(vh.rankText, position, R.string.tab_rank,
						((position + 1) + ""), true);
				bindText(vh.markText, position, R.string.tab_mark,
						quickDebtail.getWorkLevel() + "",
						quickDebtail.getWorkLevel() > 0);
				hideViews(vh.audioText, vh.progressLayout, vh.submitTimeText,
						vh.durationText, vh.countText,
						vh.operateText, vh.remarkText);
			} else if (tabId == R.id.btn_remarked) {
				bindText(vh.remarkText, position, R.string.remark_comment,
						currentDetail.getComment(), true);
				hideViews(vh.rankText, vh.audioText, vh.progressLayout,
						vh.submitTimeText, vh.durationText, vh.countText,
						vh.markText, vh.operateText);
			} else if (moduleId == 7) {
				// Seconds are multiplied by 1000L to get milliseconds before formatting.
				long timeLong = currentDetail.getSubmitDate() * 1000L;
				bindText(vh.submitTimeText, position, R.string.tab_submit_time,
						DateUtils.formatDate(timeLong), doWork);
				hideViews(vh.rankText, vh.audioText, vh.progressLayout, vh.durationText,
						vh.countText, vh.markText, vh.operateText, vh.remarkText);
			} else if (moduleId == 10) {
				bindText(vh.rankText, position, R.string.tab_rank,
						((position + 1) + ""), true);
				bindText(vh.markText, position, R.string.tab_mark,
						(currentDetail.getActualScore() + ""), doWork);
				bindText(vh.audioText, position, R.string.tab_audio, null, doWork);
				// The header never shows the player. A submitted data row swaps the audio label
				// for the player, and a row without a submission keeps the label showing the
				// none-submit text.
				if (position == -1) {
					vh.progressLayout.setVisibility(View.GONE);
				} else {
					vh.audioText.setVisibility(doWork ? View.GONE : View.VISIBLE);
					vh.progressLayout.setVisibility(doWork ? View.VISIBLE
							: View.GONE);
				}
				bindText(vh.durationText, position, R.string.tab_duration,
						DateUtils.formatSeconds(currentDetail.getWorkLong()),
						doWork);
				bindText(vh.countText, position, R.string.tab_count,
						(currentDetail.getSubmitCount() + ""), doWork);
				hideViews(vh.submitTimeText, vh.operateText,
						vh.remarkText);
			} else if (moduleId == 5
					|| moduleId == 9
					|| moduleId == 15
					|| moduleId == 18) {
				bindText(vh.rankText, position, R.string.tab_rank,
						(position + 1) + "", true);
				bindText(vh.markText, position, R.string.tab_mark,
						currentDetail.getActualScore() + "", doWork);
				bindText(vh.durationText, position, R.string.tab_duration,
						DateUtils.formatSeconds(currentDetail.getWorkLong()),
						doWork);
				bindText(vh.operateText, position, R.string.tab_operate,
						activity.getString(R.string.to_remark), doWork);
				// Only submitted data rows get the highlight color, matching the rows that receive
				// a RemarkClickListener below.
				if (position != -1 && doWork) {
					vh.operateText.setTextColor(activity.getResources()
							.getColor(
									R.drawable.title_bar_text_color_selector));
				} else {
					vh.operateText.setTextColor(Color.BLACK);
				}
				hideViews(vh.submitTimeText, vh.countText, vh.audioText,
						vh.progressLayout, vh.remarkText);
			}

			// Listeners are set again on every bind because views are recycled; clearing the
			// operate listener keeps a reused row from opening another student's remark page.
			if (position != -1) {
				final String doId = currentDetail.getDoId();
				final String workId = currentDetail.getWorkId();
				final String contentId = currentDetail.getContentId();
				// Attaches the button to the activity's player, the same one that
				// AudioClickListener stops and playAudio starts.
				vh.progressButton.setAudioPlayer(activity.getRequestManager());
				vh.progressButton.setOnClickListener(new AudioClickListener(
						this, position, doId, workId, contentId, vh));

				if (doWork) {
					String doWorkId = currentDetail.getDoworkId();
					vh.operateText.setOnClickListener(new RemarkClickListener(
							this, position, doWorkId, contentId));
				} else {
					vh.operateText.setOnClickListener(null);
				}
			}
		}

		return convertView;
	}

	/**
	 * Both callbacks write this key and loadAnswersFromCache reads it; for example, work 12 with
	 * content 7 gives "KEY_GET_WORK_AUDIO_ANSWER,12,7".
	 */
	String buildAnswerKey(String workId, String contentId) {
		return "KEY_GET_WORK_AUDIO_ANSWER," + workId + "," + contentId;
	}

	/**
	 * Shows the loading bar before querying. AudioAnswersCallback dismisses the bar on each of its
	 * paths and plays on onDefault.
	 */
	public void loadAnswers(final int position, final String doId, final String workId,
			final String contentId, final ProgressButton progressBtn) {
		activity.setProgressBarMsg(R.string.libs_listview_header_hint_loading);
		activity.showProgressBar();
		QuickWorkManager.getInstance().queryQuickRemark(workId, contentId,
				new AudioAnswersCallback(this, position, doId, progressBtn
						, workId, contentId));
	}

	/**
	 * This is the fallback AudioAnswersCallback uses when the query does not return through
	 * onDefault; CacheAnswersCallback plays whatever list is stored under the key.
	 */
	final void loadAnswersFromCache(final int position, final String doId, final String workId,
			final String contentId, final ProgressButton progressBtn) {
		ObjectCache.getInstance().getObject(buildAnswerKey(workId, contentId),
				new CacheAnswersCallback(this, position, doId, progressBtn, workId,
						contentId));
	}

	/**
	 * For each entry whose doId matches, takes the first answer content's URL from each answer and
	 * skips missing or empty ones. For example, three answers where one has an empty content list
	 * give two URLs, passed to the player as one array.
	 */
	void playAudio(final int position, final String doId, final ProgressButton progressBtn) {
		List<String> audios = new ArrayList<String>();
		for (VoiceAnswerInfo info : voiceAnswers) {
			if (info.getDoId().equals(doId)) {
				List<VoiceAnswers> anss = info.getAnswers();
				if (anss != null) {
					for (VoiceAnswers ans : anss) {
						List<AnswerContent> contents = ans.getAnswerContent();
						if (contents == null || contents.isEmpty())
							continue;
						AnswerContent content = contents.get(0);
						if (content == null)
							continue;
						String audioUrl = content.getAudioUrl();
						if (!TextUtils.isEmpty(audioUrl))
							audios.add(audioUrl);
					}
				}
			}
		}
		if (!audios.isEmpty()) {
			activity.getRequestManager().play(
					audios.toArray(new String[audios.size()]));
			// Recorded so that a later tap on this same button only stops playback.
			activity.setCurrVoiceView(progressBtn);
			progressBtn.startPlay();
		} else {
			// No URL was found for this row, so a short toast is shown instead of playing.
			Toast.makeText(activity, "找不到语音文件", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The header row (-1) shows the column title resId, and data rows show dynamicContent, or the
	 * none-submit text when doWork is false. The view is always made visible, which undoes any
	 * hide left over from a recycled row's earlier layout.
	 */
	private void bindText(TextView txtView, int position, int resId,
			String dynamicContent, boolean doWork) {
		txtView.setVisibility(View.VISIBLE);

		if (position == -1) {
			txtView.setText(resId);
		} else {
			dynamicContent = doWork ? dynamicContent : activity
					.getString(R.string.none_submit);
			txtView.setText(dynamicContent);
		}
	}

	/**
	 * GONE rather than INVISIBLE, so hidden columns take no space in the row.
	 */
	private void hideViews(View... views) {
		for (View v : views) {
			v.setVisibility(View.GONE);
		}
	}
}
