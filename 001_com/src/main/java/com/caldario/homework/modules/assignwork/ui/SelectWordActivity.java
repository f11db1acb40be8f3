/*
 * Lets the user tick words or sentences in a list of CheckableText items, then returns the whole
 * list with each item's check state, plus a speekType. loadData either shows a list passed in the
 * intent or starts an offline-cache load through WordListCallback together with a request chosen
 * by selectedType: 0 for words, 1 for sentences with the speek-type radio group shown. The helper
 * listener classes share state through the package-visible fields words, adapter and speekType.
 * The right title button acts as confirm and is shown or hidden according to the check state.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.adapter.WordSelectAdapter;
import com.caldario.homework.modules.assignwork.helper.OfflineCache;
import com.caldario.zuoyelib.click.CheckableText;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.data.ContentDataManager;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkDao;
import com.caldario.zuoyelib.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectWordActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private ListView listView;
	private RadioGroup typeGroup;
	private RadioButton independentRadio;
	private RadioButton sentenceRadio;
	private RadioButton passageRadio;
	private TextView cancelButton;
	private TextView selectButton;

	WordSelectAdapter adapter;
	/**
	 * Shared with the adapter and the callbacks; it is changed in place with clear and addAll and
	 * never reassigned, so the adapter keeps the same list.
	 */
	List<CheckableText> words = new ArrayList<CheckableText>();

	/**
	 * True only when the list passed in already had a checked item; it keeps the confirm button
	 * from being hidden when all checks are later cleared.
	 */
	private boolean hasChecked = false;
	/**
	 * 2 by default, matching the independent-reading radio; SelectWordClickListener sets 1, 2 or 3
	 * from the radio that was clicked.
	 */
	int speekType = 2;

	private ThrottledClickListener clickListener = new SelectWordClickListener(
			this, 100);
	
	private String workId;
	private int selectedType=0;

	@Override
	protected int setView() {
		return R.layout.activity_select_word;
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(R.id.lv_word);

		typeGroup = (RadioGroup) findViewById(R.id.speek_type_radioGroup);
		independentRadio = (RadioButton) findViewById(R.id.independent_reading_rbtn);
		sentenceRadio = (RadioButton) findViewById(R.id.sentence_to_reading_rbtn);
		passageRadio = (RadioButton) findViewById(R.id.passage_to_recite_rbtn);

		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		selectButton = (TextView) findViewById(R.id.tv_select);
	}

	@Override
	protected void initEvent() {
		independentRadio.setOnClickListener(clickListener);
		sentenceRadio.setOnClickListener(clickListener);
		passageRadio.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		selectButton.setOnClickListener(clickListener);
		setRightBtnListener(new SelectWordConfirmListener(this));
		listView.setOnItemClickListener(this);
	}

	
	
	void replaceWords(List<CheckableText> workList) {
		// A null or empty result leaves the current words untouched, so an empty fetch does not
		// wipe a list that is already loaded.
		if (workList != null&&workList.size()>0) {
			words.clear();
			words.addAll(workList);
			adapter.notifyDataSetChanged();
			// Non-empty results are written to the offline cache under workId, the key that
			// fetchWords reads from.
			OfflineCache.getInstance().cacheWorkList(workId, words);
		}
	}

	
	
	@Override
	protected void init() {
		// The adapter wraps words itself, so every later change to words must be followed by
		// notifyDataSetChanged.
		adapter = new WordSelectAdapter(this, words);
		listView.setAdapter(adapter);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void loadData() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			workId=intent.getStringExtra("speek_type_radioGroup");
			selectedType=intent.getIntExtra("into_seleted_type", 0);
			// The bundle is used without a null check, so the intent is expected to carry extras.
			List<CheckableText> passedWords = (List<CheckableText>) bundle
					.getSerializable("work_or_ sentence");
			// A non-empty passed list is shown as it is and nothing is fetched; its existing
			// checks decide hasChecked and whether the confirm button shows.
			if (passedWords != null && passedWords.size() > 0) {
				hasChecked = hasCheckedItem(passedWords);
				words.addAll(passedWords);
				adapter.notifyDataSetChanged();
				refreshConfirmButton();
				// For type 1 the radio group is restored from the intent without fetching
				// sentences.
				if(selectedType==1){
					restoreSpeekType(intent, false);
				}else{
					setTitleText(R.string.select_work);
				}
			} else {
				// The cache load runs for every type; selectedType 0 also requests words, 1
				// requests sentences, and any other value uses the cache alone.
				fetchWords();
				if(selectedType==0){
					setTitleText(R.string.select_work);
					fetchWorkWords(workId);
				}else if(selectedType==1){
					restoreSpeekType(intent, true);
				}
				showMiddleProgressBar();
			}
		}
	}

	private void fetchWords() {
		OfflineCache.getInstance().loadWorkData(workId, new WordListCallback(this));
	}

	private void restoreSpeekType(Intent intent,boolean loadWords) {
		setTitleText(R.string.select_sentence);
		// A missing extra gives 0, which matches no radio, so none is checked and speekType stays
		// 0 until a radio is clicked.
		speekType = intent.getIntExtra(
				"speekType", 0);
		typeGroup.setVisibility(View.VISIBLE);
		if (speekType == 1) {
			typeGroup.check(sentenceRadio.getId());
		} else if (speekType == 2) {
			typeGroup.check(independentRadio.getId());
		} else if (speekType == 3) {
			typeGroup.check(passageRadio.getId());
		}
		
		if(loadWords){
			fetchSentences(workId);
		}
	}

	private void fetchWorkWords(String workId) {
		// The result arrives in WordListLoadCallback, which hides the progress bar and passes the
		// list to replaceWords.
		AssignWorkDao.getInstance().cancelWork(workId, new WordListLoadCallback(this));
	}

	private void fetchSentences(String workId) {
		ContentDataManager.getInstance().requestData(workId,
				new SelectWordCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Unchecking calls refreshConfirmButton, which may hide the button; checking always shows
		// it.
		CheckableText item = words.get(position);
		if (item.getCheck()) {
			item.setCheck(false);
			refreshConfirmButton();
		} else {
			item.setCheck(true);
			showConfirmButton();
		}
		adapter.notifyDataSetChanged();
	}

	final void submitSelection() {
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		// The full list is returned, checked and unchecked alike; the caller tells them apart by
		// each item's check flag, and the cast holds because words is an ArrayList.
		bundle.putSerializable("work_or_ sentence",
				(Serializable) words);
		data.putExtras(bundle);
		data.putExtra("speekType", speekType);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * true selects all and false clears all; clearing hides the confirm button unless the
	 * passed-in list had a checked item.
	 */
	void checkAll(boolean flag) {
		for (CheckableText item : words) {
			item.setCheck(flag);
		}
		adapter.notifyDataSetChanged();
		if (flag) {
			showConfirmButton();
		} else {
			if (!hasChecked) {
				hideRightBtn();
			}
		}
	}

	/**
	 * Hides the button first unless hasChecked is set, then shows it if any item is checked, e.g.
	 * two items with one checked ends with the button shown.
	 */
	private void refreshConfirmButton() {
		if (!hasChecked) {
			hideRightBtn();
		}

		for (CheckableText item : words) {
			if (item.getCheck()) {
				showConfirmButton();
			}
		}
	}

	/**
	 * Stops at the first checked item; an empty list gives false.
	 */
	private boolean hasCheckedItem(List<CheckableText> workList) {
		boolean flag = false;
		for (CheckableText item : workList) {
			if (item.getCheck()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	private void showConfirmButton() {
		setRightBtnText(getString(R.string.confirm));
	}
}
