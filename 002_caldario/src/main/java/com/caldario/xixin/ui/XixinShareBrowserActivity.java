/*
 * Browser screen for an article passed as the serializable extra "article". preCreate sets the
 * title and URL from it and builds a ShareDialog with the article and a publicId parsed from the
 * URL. The right title button gets XixinShareBrowserShareClickListener. An OK result carrying a
 * contact list in INTENT_FLAG_OBJ passes that list to the dialog and shows it.
 */
package com.caldario.xixin.ui;

import android.content.Intent;

import com.caldario.xixin.util.ShareDialog;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.ui.XixinBrowserActivity;

import java.util.List;

public class XixinShareBrowserActivity extends XixinBrowserActivity
{
	/**
	 * The publicId is parsed only when the content URL contains this suffix.
	 */
	private String sourceSuffix = "&source=mp_caldario_com";
	private String publicIdPrefix = "publicId=";
	/**
	 * Stays -1 unless the content URL contains sourceSuffix with a numeric publicId before it.
	 */
	private int publicId = -1;
	ArticlesInfo article;
	ShareDialog shareHelper;
	
	@Override
	public void initEvent()
	{
		super.initEvent();
		setRightBtnListener(new XixinShareBrowserShareClickListener(this));
	}

	@Override
	public void init()
	{
		super.init();
	}

	@Override
	public void preCreate()
	{
		super.preCreate();
		Intent intent = getIntent();
		if (intent != null)
		{
			article = (ArticlesInfo) intent
					.getSerializableExtra("article");
			if (article != null)
			{
				setTitle(article.getTitle());
				setPath(article.getContentUrl());
			}
			String contentUrl = article != null ? article.getContentUrl() : null;
			// A null article or a URL without the suffix skips parsing, and publicId keeps -1.
			if(contentUrl != null && contentUrl.indexOf(sourceSuffix) != -1){
				// Takes the text between "publicId=" and sourceSuffix, e.g.
				// "...publicId=123&source=mp_caldario_com" gives 123.
				int publicIdStart = contentUrl.indexOf(publicIdPrefix);
				if (publicIdStart != -1)
				{
					try
					{
						// If "publicId=" comes after the suffix, the substring end is before its
						// start and throws IndexOutOfBoundsException. Non-digit text throws
						// NumberFormatException.
						publicId = Integer.parseInt(contentUrl.substring(publicIdStart+publicIdPrefix.length(), contentUrl.indexOf(sourceSuffix)));
					}
					catch (NumberFormatException | IndexOutOfBoundsException e)
					{
						// publicId stays -1.
					}
				}
			}
			// The dialog is built even when article is null, but only when the intent is non-null.
			// With a null intent, shareHelper stays null.
			shareHelper = new ShareDialog(this,article,publicId);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Pauses the WebView as well, so the page stops its work while the screen is hidden.
		mWebView.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			// A null data intent or a non-List extra throws inside this try and is swallowed, so
			// nothing is shown.
			try
			{
				List contacts = (List) data.getSerializableExtra("INTENT_FLAG_OBJ");
				if(contacts != null){
					shareHelper.setContacts(contacts);
					shareHelper.showDialog();
				}
			}catch(Exception e)
			{
				System.out.print("");
			}
		}
	}
}
