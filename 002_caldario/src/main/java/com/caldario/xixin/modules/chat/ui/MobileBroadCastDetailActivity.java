/*
 * Shows the detail page for a broadcast chat message that arrives in the launching intent. It
 * shows the first article of the message's article list: its title, the sender name, the creation
 * time and the description text, which is rendered with emoji images and links. The picture grid
 * is hidden when that article has no picture URL. The grid's adapter is only installed once init
 * has stored the article list.
 */
package com.caldario.xixin.modules.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.ArticleListInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ExpressionSpanHelper;
import com.caldario.xixinbase.widget.MyGridView;
import com.caldario.xixinbase.widget.TextViewForSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MobileBroadCastDetailActivity extends BaseActivity
{
	TextViewForSpan contentView;
	List<ArticlesInfo> articles;
	private final int articleType = 2;
	PopupWindow popupWindow;
	MessageData messageData;
	private TextView titleText;
	private TextView nameText;
	private TextView dateText;
	private MyGridView gridView;
	
	@Override
	protected void findViews()
	{
		contentView = (TextViewForSpan) findViewById(R.id.nd_detail_content);
		dateText = (TextView) findViewById(R.id.nd_detail_date);
		nameText = (TextView) findViewById(R.id.nd_detail_name);
		titleText = (TextView) findViewById(R.id.nd_title);
		gridView = (MyGridView) findViewById(R.id.gv_notice_detail);
	}


	@Override
	protected void init()
	{
		setTitle("详情");
		// The intent must carry a MessageData under this key, and its content must be an
		// ArticleListInfo; a missing extra makes the next line throw a NullPointerException.
		messageData = (MessageData) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
		ArticleListInfo articleInfo = (ArticleListInfo) messageData.getMsgContent();
		// With no articles, init returns before any view is filled and articles stays null, so
		// loadData later skips the grid adapter.
		if(articleInfo==null||articleInfo.getList()==null||articleInfo.getList().size()<=0)
			return;
		
		articles = articleInfo.getList();
		// Only the first article is displayed, even when the list holds several.
		ArticlesInfo articlesInfo = articles.get(0);
		titleText.setText(articlesInfo.getTitle());
		nameText.setText(messageData.getUserName());
		renderContent(contentView, articlesInfo.getDescription());
		// A tab character separates the date from the time, and the creation time is read as epoch
		// milliseconds by the Date constructor.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd\tHH:mm");
		String date = sDateFormat.format(new Date(messageData.getCreatTime()));
		dateText.setText(date);
		// A null or empty picture URL hides the grid; otherwise the grid keeps the visibility
		// given by the layout.
		if(articlesInfo.getPicUrl()==null||"".equals(articlesInfo.getPicUrl()))
			gridView.setVisibility(View.GONE);
		
		
		
	}
	
	@Override
	protected void initEvent()
	{
		gridView.setOnItemClickListener(new BroadCastImageClickListener(this));
		contentView.setOnLongClickListener(new ImageLongPressListener(this));
		
	}

	@Override
	protected void loadData()
	{
		if(articles!=null)
			gridView.setAdapter(new BroadCastImageAdapter(MobileBroadCastDetailActivity.this));
	}

	
	@Override
	protected int setView()
	{
		return R.layout.activity_notice_detail;
	}

		
	private void renderContent(TextViewForSpan contentView, String content)
	{
		try
		{
			// Emoji images are scaled to a 24dp square converted to pixels, and links are added to
			// the same builder before it is set, so the view shows both.
			SpannableStringBuilder spannable = ExpressionSpanHelper.buildEmojiSpannable(this, content,
					DeviceUtils.dipToPx(24.0f), DeviceUtils.dipToPx(24.0f));
			ExpressionSpanHelper.applyLinks(this, spannable);
			contentView.setText(spannable);
			// The span view also receives a plain-text copy of the rendered content.
			contentView.setSpanContent(spannable.toString(), true);
		}
		catch (Exception e)
		{
			// Any failure while building the spans is only logged, so the content view keeps
			// whatever text it had before.
			e.printStackTrace();
		}
	}

	public void copyToClipboard(String text ,Activity activity)
	{
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= Build.VERSION_CODES.HONEYCOMB)
		{
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
		else
		{
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
	}

}
