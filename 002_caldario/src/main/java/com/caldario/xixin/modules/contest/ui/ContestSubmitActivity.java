/*
 * Shows the result of a submitted contest answer. It displays this attempt's score and time, the
 * remaining chances, the user's own score, time and rank, and another user's name, avatar, rank
 * and score. init reads the SubmitAnswer and ContestDetail from the launching intent and loads the
 * chance count; bindResult then fills the views. ContestSubmitClickListener handles the confirm
 * and share buttons.
 */
package com.caldario.xixin.modules.contest.ui;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.MobileBindingChance;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.modules.contest.bean.SubmitAnswer;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;

public class ContestSubmitActivity extends BaseActivity {
	/**
	 * This is read in init before bindResult prints it.
	 */
	private int chances;
	private UserInfo userInfo;
	SubmitAnswer answer;
	ContestDetail contestDetail;
	/**
	 * A scratch value that each formatDuration call resets; only the returned string matters.
	 */
	private String timeText;

	private MarqueeTextView thisTimeScore;
	private MarqueeTextView contestChance;
	private TextView myName;
	private ImageView myImg;
	private TextView myRank;
	private MarqueeTextView tellHe;
	private TextView heName;
	private ImageView heImg;
	private TextView heRank;
	private TextView sureView;
	private MarqueeTextView myScore;
	private MarqueeTextView heScore;
	private View lastView;
	private View upView;
	private MarqueeTextView rankUpView;

	@Override
	protected int setView() {
		return R.layout.activity_contest_sumbit;
	}

	@Override
	protected void findViews() {
		thisTimeScore = (MarqueeTextView) findViewById(R.id.this_time_score);
		contestChance = (MarqueeTextView) findViewById(R.id.contest_chance);
		myName = (TextView) findViewById(R.id.my_name);
		myImg = (ImageView) findViewById(R.id.my_img);
		myRank = (TextView) findViewById(R.id.my_rank);
		tellHe = (MarqueeTextView) findViewById(R.id.tell_he);
		heName = (TextView) findViewById(R.id.he_name);
		heImg = (ImageView) findViewById(R.id.he_img);
		heRank = (TextView) findViewById(R.id.he_rank);
		sureView = (TextView) findViewById(R.id.sure);
		myScore = (MarqueeTextView) findViewById(R.id.my_score);
		heScore = (MarqueeTextView) findViewById(R.id.he_score);
		lastView = findViewById(R.id.is_last);
		upView = findViewById(R.id.is_up);
		rankUpView = (MarqueeTextView) findViewById(R.id.rank_up);
	}

	@Override
	protected void initEvent() {
		// One listener serves both views and branches on the clicked view's id.
		ContestSubmitClickListener lis = new ContestSubmitClickListener(this);
		sureView.setOnClickListener(lis);
		tellHe.setOnClickListener(lis);
	}

	@Override
	protected void init() {
		hideTitleBar();
		this.setFlingFinish(false);
		userInfo = getUserInfo();
		Intent intent = getIntent();
		// Both extras must be present, because answer and contestDetail are dereferenced in this
		// method without null checks.
		answer = (SubmitAnswer) intent
				.getSerializableExtra("INTENT_FLAG_CONTEST_SUMBIT");
		contestDetail = (ContestDetail) intent
				.getSerializableExtra("INTENT_FLAG_OBJ");
		setUseCommonBG(false);
		// The chance count must be loaded before bindResult formats the chance text.
		chances = MobileBindingChance.getChanceCount(
				contestDetail.getCompId(), this.getUserInfo().getUserId());
		// An isUp of 0 shows the is_last view in place of is_up.
		if(answer.getIsUp() == 0){
			lastView.setVisibility(View.VISIBLE);
			upView.setVisibility(View.GONE);
		}
		// rank_up is hidden when this attempt's score is below the stored my score.
		if(answer.getCurrScore() < answer.getMyScore()){
			rankUpView.setVisibility(View.GONE);
		}
		bindResult();
	}

	@Override
	protected void loadData() {
	}

	private void bindResult() {
		double currentScore = answer.getCurrScore();
		thisTimeScore.setText(this.getString(R.string.this_time_score,
				String.valueOf(currentScore),
				formatDuration(answer.getTime())));
		// Colours and enlarges the text from offset 7 for the length of the score string. For
		// example, 85.0 has 4 characters, so offsets 7 to 11 are styled. The offset must match
		// where the this_time_score format places the score.
		highlightSpan(7, (String.valueOf(currentScore).length() + 7),
				thisTimeScore, 18);
		// Scores below 60 use contest_chance; 60 and above use contest_chance_win.
		if (currentScore < 60) {
			contestChance.setText(this.getString(R.string.contest_chance,
					String.valueOf(chances)));
		} else {
			contestChance.setText(this.getString(R.string.contest_chance_win,
					String.valueOf(chances)));
		}
		myScore.setText(this.getString(R.string.score,
				String.valueOf(answer.getMyScore()),
				formatDuration(answer.getMyTime())));
		// Here the score starts the text, so the span begins at offset 0.
		highlightSpan(0, String.valueOf(answer.getMyScore()).length(), myScore,
				16);
		myName.setText(userInfo.getUserName());
		ImageLoader.getInstance().displayImage(userInfo.getAvatar(), myImg,
				AppConfig.getAvatarOptions());
		myRank.setText(String.valueOf(answer.getMyRank()));
		heName.setText(answer.getUserName());
		ImageLoader.getInstance().displayImage(answer.getAvatar(), heImg,
				AppConfig.getAvatarOptions());
		heRank.setText(String.valueOf(answer.getUserRank()));
		heScore.setText(this.getString(R.string.score,
				String.valueOf(answer.getUserScore()),
				formatDuration(answer.getUserTime())));
		highlightSpan(0, String.valueOf(answer.getUserScore()).length(),
				heScore, 15);
		// Only an exact 100 gets the plain sure label; every other score uses sure_to_see_error.
		if(currentScore == 100){
			sureView.setText(R.string.sure);
		}else{
			sureView.setText(R.string.sure_to_see_error);
		}
	}

	/**
	 * Copies the view's current text into a SpannableString and applies an orange-red colour span
	 * and an absolute size span over [start, end). The size is given in dp and converted to
	 * pixels. The text must already be set, and end must not exceed its length.
	 */
	private void highlightSpan(int start, int end, TextView v, int size) {
		SpannableString spannableString = new SpannableString(v.getText());
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
				DeviceUtils.dipToPx(size));

		spannableString.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.orangered)), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(sizeSpan, start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		v.setText(spannableString);
	}

	/**
	 * Converts milliseconds to minutes and seconds, dropping any part below one second and leaving
	 * out zero parts. For example, 125000 gives 2'5", 60000 gives 1', and anything below 1000
	 * gives an empty string.
	 */
	private String formatDuration(long duration) {
		timeText = "";
		int min = (int) ((duration / 1000) / 60);
		int sec = (int) ((duration / 1000) % 60);
		if (min != 0) {
			timeText += min + "'";
		}
		if (sec != 0) {
			timeText += sec + "\"";
		}
		return timeText;
	}
}
