/*
 * Shows one word entry per page in a pager that starts out unable to swipe. setData splits each
 * WordDetail's text on spaces into per-word copies grouped as a Sentence, and the inner adapter
 * builds one page per Sentence. Each page root is tagged with its integer position and a
 * UnitSpeechHolder, and later calls use those tags to find built pages: showResult colors the
 * current page's words from an evaluation, the click methods toggle which pages respond to taps,
 * and setRms forwards volume. currentPageIndex is updated by next, prev, animTo, smoothTo and
 * onPageSelected, and resetWordColor and enableClick expect setData to have run first.
 */
package com.caldario.zuoyelib.widget.evaluate;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.speech.evaluate.bean.EvaluateResult;
import com.caldario.libs.speech.evaluate.bean.Word;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.ColorResources;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;
import com.caldario.zuoyelib.modules.evaluate.EvaluateHelper;
import com.caldario.zuoyelib.modules.evaluate.ent.Sentence;
import com.caldario.zuoyelib.widget.WorkViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 听说的单词视图：用 ViewPager 分页显示单词，根据评测结果为单词打分着色，
 * 
 * 并提供单词点击监听和翻页监听
 */
public class UnitSpeechView extends Speech implements ViewPager.OnPageChangeListener {

	LayoutInflater inflater;
	private WorkViewPager viewPager;

	OnWordClickListener mOnWordClickListener;
	List<Sentence> wordDatas;

	private int defaultWordColor;
	int scoreDefColor;
	private int wordDefTextSize;

	boolean enableClick;
	int clickLimit;

	private int currentPageIndex;

	private OnPageSelectChangeListener mSelelectChangeListener;

	public UnitSpeechView(Context context) {
		super(context);
		init();
	}

	public UnitSpeechView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UnitSpeechView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		viewPager = new WorkViewPager(getContext());
		addView(viewPager);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		viewPager.setLayoutParams(lp);
		inflater = LayoutInflater.from(getContext());
		// Swiping is off by default, so pages change only through next, prev, animTo or smoothTo
		// until setCanScroll(true) is called.
		viewPager.setCanScroll(false);
		// Listening to its own pager lets onPageSelected keep currentPageIndex in step with swipes
		// and programmatic moves.
		viewPager.setOnPageChangeListener(this);

		defaultWordColor = getContext().getResources().getColor(ColorResources.word_speech_text_color);
		// Opaque gray ARGB value that instantiateItem hands to every page's speech view as its
		// score color.
		scoreDefColor = 0xFF999999;
		wordDefTextSize = 26;

	}

	// 只允许前 clickLimit 页的单词可点击
	public void setClickLimit(int clickLimit) {
		// Only pages that are already built are touched, and pages at or past the limit are not
		// disabled here. Pages built later are checked against clickLimit in instantiateItem.
		// Example: with clickLimit 2 and built pages tagged 1, 2 and 3, only page 1 is enabled.
		enableClick = true;
		this.clickLimit = clickLimit;
		View v ;
		int count = viewPager.getChildCount();
		for (int i = 0; i < count; i++) {
			v = viewPager.getChildAt(i);
			if (Integer.parseInt(v.getTag().toString()) < clickLimit) {
				UnitSpeechHolder holder = (UnitSpeechHolder) v.getTag(StringResources.speech_tag_holder);
				holder.speech.enableClick();
			}
		}
	}

	public void setCanScroll(boolean canScroll) {
		viewPager.setCanScroll(canScroll);
	}

	public void setData(List<WordDetail> details) {
		// A null list gives zero pages.
		int detailSize = details == null ? 0 : details.size();
		wordDatas = new ArrayList<Sentence>();
		WordDetail tWordDetail;
		List<WordDetail> wordTmps;
		Sentence sentence = null;
		for (int i = 0; i < detailSize; i++) {
			tWordDetail = details.get(i);
			String text = tWordDetail.getWords();
			// Splits on single spaces, so "ice cream" becomes two WordDetails, "ice" and "cream".
			// Each copies the other fields of the source and starts in the default color. Double
			// spaces yield empty words: "a  b" gives "a", "", "b".
			String[] wordStrs = text.split(" ");
			wordTmps = new ArrayList<WordDetail>();
			sentence = new Sentence();
			for (String w : wordStrs) {
				WordDetail word = new WordDetail();
				word.setPretations(tWordDetail.getPretations());
				word.setSentences(tWordDetail.getSentences());
				word.setSentFile(tWordDetail.getSentFile());
				word.setWord(w);
				word.setSyllable(tWordDetail.getSyllable());
				word.setSymbol(tWordDetail.getSymbol());
				word.setwId(tWordDetail.getwId());
				word.setWordFile(tWordDetail.getWordFile());
				// Every copy carries the same word file, so the sentence audio ends up as the
				// source entry's word file.
				sentence.setSentenceMp3(word.getWordFile());
				word.setWordPic(tWordDetail.getWordPic());
				word.setWordType(tWordDetail.getWordType());
				word.setColor(defaultWordColor);
				wordTmps.add(word);
			}
			sentence.setWords(wordTmps);
			sentence.setText(text);
			wordDatas.add(sentence);
		}
		// A new adapter replaces all existing pages, so any earlier grading or click state on
		// built views is dropped.
		ViewPageAdapter viewPageAdapter = new ViewPageAdapter(this);
		viewPager.setAdapter(viewPageAdapter);
	}

	private int pageSize() {
		return wordDatas == null ? 0 : wordDatas.size();
	}

	public void next() {
		this.currentPageIndex++;
		// At the last page the index is pulled back and no move happens. Example: with 3 pages and
		// index 2, it goes to 3 and is reset to 2. With zero pages it becomes -1.
		if (currentPageIndex >= pageSize()) {
			this.currentPageIndex = pageSize() - 1;
		} else {
			animTo(currentPageIndex);
		}
	}

	public void prev() {
		this.currentPageIndex--;
		// At the first page the index stays 0 and no move is made.
		if (currentPageIndex < 0) {
			this.currentPageIndex = 0;
		} else {
			animTo(currentPageIndex);
		}
	}
	public void animTo(int to) {
		this.currentPageIndex = to;
		// Moves with animation; smoothTo below jumps without animation.
		viewPager.setCurrentItem(currentPageIndex, true);
	}
	public void smoothTo(int to) {
		this.currentPageIndex = to;
		viewPager.setCurrentItem(currentPageIndex, false);
	}

	public void resetCurrentWordColor() {
		setCurrentWordColor(defaultWordColor);
	}

	/**
	 * Works on the page at the pager's current item. It logs and returns if that page has not been
	 * built.
	 */
	public void showResult(EvaluateResult evaluateResult) {
		SpeechTextView speechView = getCurrentSpeech();
		if(speechView == null) {
			Log.e("debug", "showResult speechView nnull");
			return ;
		}
		Sentence sentence = speechView.getSentence();//原有句子
		// The Sentence is the same object held in wordDatas, so the score and colors survive if
		// the page is rebuilt later.
		sentence.setScore(evaluateResult.getTotalScore());
		// 按页面单词匹配评测结果中的单词，设置分数和对应等级的颜色
		List<WordDetail> words = sentence.getWords();
		List<Word> wordsResult = evaluateResult.getWords();
		Word wordResult;
		WordDetail word1;
		int wordResultSZ = wordsResult.size();
		for (int i = 0; i < wordResultSZ; i++) {
			wordResult = wordsResult.get(i);
			for (int j = 0; j < words.size(); j++) {
				word1 = words.get(j);
				// The page word goes through the inherited replace before an exact match with the
				// result word, and the break means each result scores only the first match.
				// Example: page words the, cat, the with results the:80 and the:60 give the first
				// "the" 80 and then 60, while the last "the" keeps its default color.
				if (replace(word1.getWord()).equals(wordResult.getWord())) {
					word1.setScore(wordResult.getScore());
					// The score picks an index into the inherited grade color array.
					int gradeIndex = getGradeColorIndex(word1.getScore());
					int color = getGradeColors()[gradeIndex];
					word1.setColor(color);
					break;
				}
			}
		}
		sentence.setHasGrade(true);
		speechView.setSentence(sentence);

	}

	/**
	 * Clears the grade flag and colors in every Sentence, then re-binds each built page to its
	 * data by reading the page's integer tag.
	 */
	public void resetWordColor() {
		List<WordDetail> words ;
		for (Sentence sentence : wordDatas) {
			sentence.setHasGrade(false);
			words = sentence.getWords();
			for(Word w : words) {
				w.setColor(defaultWordColor);
			}
		}
		int size = viewPager.getChildCount();
		for (int i = 0; i < size; i++) {
			View v = viewPager.getChildAt(i);
			UnitSpeechHolder holder = (UnitSpeechHolder) v.getTag(StringResources.speech_tag_holder);
			int index = Integer.parseInt(v.getTag().toString());
			holder.speech.setSentence(wordDatas.get(index));
		}
	}
	/**
	 * Colors every word on the current page alike. It does nothing if that page is not built.
	 */
	public void setCurrentWordColor(int color) {
		SpeechTextView speechView = getCurrentSpeech();
		if(speechView == null) return;
		Sentence sentence = speechView.getSentence();//原有句子
		// 把原有单词数据修改
		List<WordDetail> words = sentence.getWords();
		for (int i = 0; i < words.size(); i++) {
			Word word1 = words.get(i);
			word1.setColor(color);
		}
		speechView.setSentence(sentence);
	}

	public void enableClick() {
		enableClick = true;
		// Setting the limit to the page count lets pages built later also come up clickable in
		// instantiateItem.
		clickLimit = wordDatas.size();
		int count = viewPager.getChildCount();
		for(int i = 0 ;i < count ;i ++) {
			View v = viewPager.getChildAt(i);
			UnitSpeechHolder holder = (UnitSpeechHolder) v.getTag(StringResources.speech_tag_holder);
			holder.speech.enableClick();
		}
	}

	public void disableClick() {
		// clickLimit is left unchanged; the false flag alone makes instantiateItem disable new
		// pages.
		enableClick = false;
		int count = viewPager.getChildCount();
		for(int i = 0 ;i < count ;i ++) {
			View v = viewPager.getChildAt(i);
			UnitSpeechHolder holder = (UnitSpeechHolder) v.getTag(StringResources.speech_tag_holder);
			holder.speech.disableClick();
		}
	}

	public SpeechTextView getCurrentSpeech() {
		return getSpeechTextView(viewPager.getCurrentItem());
	}
	private UnitSpeechHolder getUnitSpeechHolder(int tag) {
		// The tag is an autoboxed Integer, so an int position finds the page built for it. Pages
		// the pager has not built, or has destroyed, return null.
		View v = viewPager.findViewWithTag(tag);
		return v == null ? null : (UnitSpeechHolder) v.getTag(StringResources.speech_tag_holder);
	}
	public SpeechTextView getSpeechTextView(int tag) {
		UnitSpeechHolder holder = getUnitSpeechHolder(tag);
		return holder == null ? null : holder.speech;
	}
	public void setOnWordClickListener(OnWordClickListener mOnWordClickListener) {
		this.mOnWordClickListener = mOnWordClickListener;
	}
	public void setOnPageSelectChangeListener(OnPageSelectChangeListener selelectChangeListener)
	{
		this.mSelelectChangeListener = selelectChangeListener;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int position) {
		// Updates the index before telling the listener, so the listener can read the current page
		// through getCurrentSpeech.
		this.currentPageIndex = position;
		if (mSelelectChangeListener != null)
		{
			mSelelectChangeListener.onPageSelected(position);
		}
	}

	public void setRms(double rms) {
		// currentPageIndex changes through next, prev, animTo and smoothTo. onPageSelected
		// also updates it.
		UnitSpeechHolder holder = getUnitSpeechHolder(currentPageIndex);
		// If the current page is not built, the volume value is dropped.
		if(holder != null) {
			holder.speech.setRms(rms);
		}
	}

	public interface OnPageSelectChangeListener {
		public void onPageSelected(int position);
	}

	/**
	 * 单词点击回调，传入被点击的 SpeechTextView
	 */
	public interface OnWordClickListener extends android.view.View.OnClickListener {
	}

	public static class UnitSpeechHolder {

		public SpeechTextView speech;

		public TextView pretations;
		public TextView sentences;

		public View spokenContainer;

		public ImageView unitPic;

		public TextView symbol;

		/**
		 * Copies this holder's references into the argument, not the other way round. A null
		 * argument is ignored.
		 */
		public void copy(UnitSpeechHolder holder) {
			if(holder != null)  {
			holder.speech = speech ;
			holder.pretations = pretations;
			holder.sentences = sentences;
			holder.spokenContainer = spokenContainer;
			holder.symbol = symbol;
			holder.unitPic = unitPic;
			}
		}
	}

	public static class ViewPageAdapter extends PagerAdapter implements OnClickListener {


		final UnitSpeechView owner;

		public ViewPageAdapter (UnitSpeechView owner) {
			this.owner = owner;
		}
		@Override
		public int getCount() {
			return owner.wordDatas == null ? 0 : owner.wordDatas.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			Logger.d("debug", "destroyItem:"+object);
			// Casts the page root to ScrollView, so the inflated unit_speech root must be one or a
			// ClassCastException follows.
			container.removeView((ScrollView)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Logger.d("debug" , "instantiateItem");
			//加载布局文件
			UnitSpeechHolder holder = new UnitSpeechHolder();
			// Inflated without a parent and added explicitly, so it takes the container's default
			// layout params.
			holder.spokenContainer = owner.inflater.inflate(LayoutIds.unit_speech, null) ;
			container.addView(holder.spokenContainer);
			//找到控件
			holder.unitPic = (ImageView) holder.spokenContainer.findViewById(ViewIds.unitPic);
			holder.speech = (SpeechTextView) holder.spokenContainer.findViewById(ViewIds.speech);
			holder.speech.setOnClickListener(this);
			holder.symbol = (TextView) holder.spokenContainer.findViewById(ViewIds.symbol);
			holder.pretations = (TextView) holder.spokenContainer.findViewById(ViewIds.pretations);
			holder.sentences = (TextView) holder.spokenContainer.findViewById(ViewIds.sentences);
			//==============开始初始化数据==============

			int wIndex = position;
			// The position tag is read back by findViewWithTag and by parseInt on its string form
			// in the click and reset methods.
			holder.spokenContainer.setTag(wIndex);
			holder.spokenContainer.setTag(StringResources.speech_tag_holder, holder);
			Sentence sentence = owner.wordDatas.get(wIndex);

			List<WordDetail> lw = sentence.getWords();
			// The first word supplies the page's symbol, meaning, example sentence and picture.
			// Every copy holds the same fields, and split always yields at least one word.
			WordDetail word1 = lw.get(0);
			 if(owner.enableClick && wIndex < owner.clickLimit) {//开启可点击
				holder.speech.enableClick();
			} else {
				holder.speech.disableClick();
			}
			String symobol = word1.getSymbol();
			String symbols;
			if(symobol != null) {
				// Adds brackets only where missing: "ab" becomes "[ab]", "[ab" becomes "[ab]", and
				// "[ab]" stays as it is. Writing the result back means a rebuilt page is not
				// bracketed twice.
				symbols = (symobol.startsWith("[")?"":"[")+symobol;
				symbols += symbols.endsWith("]") ? "" : "]";
				word1.setSymbol(symbols);
			}
			holder.symbol.setText(word1.getSymbol());
			holder.pretations.setText(word1.getPretations());

			Resources r =  owner.getResources();
			// The sentence string resource is formatted with the word's example sentences as its
			// argument.
			String text = r.getString(StringResources.sentence, word1.getSentences());
			holder.sentences.setText(text);

			holder.speech.setScoreColor(owner.scoreDefColor);
			holder.speech.setSentence(sentence);
			ImageLoader.getInstance().displayImage(word1.getWordPic(), new ImageViewAware(holder.unitPic) , EvaluateHelper.wordPicOptions, EvaluateHelper.createDisplayConfig(), null);
			return holder.spokenContainer;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page object returned by instantiateItem is the view itself, so identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public void onClick(View v) {
			// The adapter is the click listener for every page's speech view and passes the
			// clicked view straight through. Nothing happens when no listener is set.
			if (owner.mOnWordClickListener != null) {
				owner.mOnWordClickListener.onClick(v);
			}
		}
	}
}
