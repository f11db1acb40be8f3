/*
 * Shows the result screen for a finished arithmetic exercise. It hides the title bar, binds the
 * layout's views and feeds a full-height list through ArithmeticAnswerAdapter, which holds the
 * same answers list this activity refills. loadData builds ten DoArithmeticInfo entries, copies
 * them into that shared list, refreshes the adapter and then paints the score area. init must run
 * before loadData, because setAnswers fills the list and adapter that init creates.
 */
package com.caldario.homework.modules.dowork.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.adapter.ArithmeticAnswerAdapter;
import com.caldario.zuoyelib.modules.dowork.bean.DoArithmeticInfo;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.widget.FullScreenListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：口算作业完成后结果页
 */
@SuppressLint("ResourceAsColor")
public class ArithmeticHomeWorkAnswerActivity extends BaseActivity implements View.OnClickListener {
	private TextView backTv;
	private TextView detailTv;//详细情况
	private ImageView bgImage;//背景图区域
	private TextView gradeTv;//分数
	private TextView encourageTv;
	private FullScreenListView listView;
	
	private ArithmeticAnswerAdapter adapter;
	private List<DoArithmeticInfo> answers;
	
	@Override
	protected int setView() {
		hideTitleBar();
		return R.layout.activity_arithmetic_homework_answer_layout;
	}

	@Override
	protected void findViews() {
		backTv = (TextView) findViewById(R.id.arithmetic_homework_answer_back_tv);
		backTv.setFocusableInTouchMode(true);
		bgImage = (ImageView) findViewById(R.id.arithmetic_homework_answer_bg_imgv);
		gradeTv = (TextView) findViewById(R.id.arithmetic_homework_answer_grade_tv);
		encourageTv = (TextView) findViewById(R.id.arithmetic_homework_answer_encourage_tv);
		detailTv = (TextView) findViewById(R.id.arithmetic_homework_answer_detial_tv);
		listView = (FullScreenListView) findViewById(R.id.arithmetic_homework_answer_listv);
	}

	@Override
	protected void initEvent() {
		backTv.setOnClickListener(this);
		
	}

	@Override
	protected void init() {
		answers = new ArrayList<DoArithmeticInfo>();
		adapter = new ArithmeticAnswerAdapter(this, answers);
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadData() {
		generateQuestions();
			
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.arithmetic_homework_answer_back_tv:
			finish();
			break;
		}
		
	}

	/**
	 * Picks one colour band by score: below 60 is red, 60 to 79 is orange, 80 to 99 is green. Each
	 * band tints the detail text and the background area and sets the same encouragement line. For
	 * example, 70 fails the first test and passes the second, so it gets orange. A score of 100 or
	 * more matches no branch, so those views keep their layout colours.
	 */
	private void showScore(int score) {
		if (score < 60) {
			detailTv.setTextColor(getResources().getColor(R.color.arithmetic_homework_red));
			bgImage.setBackgroundResource(R.color.arithmetic_homework_red);
			encourageTv.setText("还需要加油噢～～");
		} else if (score < 80) {
			detailTv.setTextColor(getResources().getColor(R.color.arithmetic_homework_orange));
			bgImage.setBackgroundResource(R.color.arithmetic_homework_orange);
			encourageTv.setText("还需要加油噢～～");
		} else if (score < 100) {
			detailTv.setTextColor(getResources().getColor(R.color.arithmetic_homework_green));
			bgImage.setBackgroundResource(R.color.arithmetic_homework_green);
			encourageTv.setText("还需要加油噢～～");
		}
		
		// The detail and grade texts are set for every score, after the colour choice.
		detailTv.setText(buildResultText());
		gradeTv.setText(score + "");
	}

	/**
	 * Joins fixed counts and a fixed rate, so the line does not change with the score or the
	 * answers shown.
	 */
	private String buildResultText() {
		StringBuffer resultSb = new StringBuffer();
		resultSb.append("对了 ").append("20 ").append("题, ").append("错了").append(" 10 ").append("题,").append("正确率:").append("10%");
		return resultSb.toString();
	}

	/**
	 * Clears and refills the list object the adapter already holds instead of replacing it, so
	 * notifyDataSetChanged shows the new rows. The score shown afterwards is the fixed value 70.
	 */
	private void setAnswers(List<DoArithmeticInfo> data) {
		answers.clear();
		answers.addAll(data);
		adapter.notifyDataSetChanged();
		showScore(70);
	}
	
	/**
	 * Entry i has operands 3+i and 6+i. Even i gets "+" and is marked right; odd i gets "-" and is
	 * marked wrong. For example, i=1 gives 4 - 7, marked wrong.
	 */
	private void generateQuestions() {
		List<DoArithmeticInfo> data = new ArrayList<DoArithmeticInfo>();
		for (int i = 0; i < 10; i++) {
			DoArithmeticInfo arithmeticInfo = new DoArithmeticInfo();
			arithmeticInfo.setNum1(3+i);
			arithmeticInfo.setNum2(6+i);
			arithmeticInfo.setSymbol((i%2==0)? "+":"-");
			arithmeticInfo.setRight((i%2==0)? true:false);
			data.add(arithmeticInfo);
		}
		setAnswers(data);
	}

}
