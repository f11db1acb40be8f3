/*
 * SAX handler that fills one ApkUpdateInfo from an update description. startElement records which
 * element is open, and endElement reads the collected text and stores it in the field that matches
 * that element. Closing updateInfo copies the gathered info entries into an array. The object is
 * created at the first element, so getApkUpdateInfo returns null until parsing has started.
 */
package com.caldario.xixinbase.update;

import com.caldario.libs.utils.XmlResultHandler;
import com.caldario.xixinbase.bean.ApkUpdateInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ApkUpdateParser extends XmlResultHandler
{
	private ApkUpdateInfo apkUpdateInfo;
	private String currentElement;
	private List<String> updateInfoList;

	public ApkUpdateInfo getApkUpdateInfo()
	{
		return apkUpdateInfo;
	}

	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes)
	{
		super.startElement(uri, localName, qName, attributes);
		if (apkUpdateInfo == null)
		{
			apkUpdateInfo = new ApkUpdateInfo();
		}
		currentElement = qName;
		// info entries are collected only inside updateInfo, which creates the list they are added
		// to.
		if ("updateInfo".equals(qName))
		{
			updateInfoList = new ArrayList<String>();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		super.characters(ch, start, length);
		if ("updateInfo".equals(currentElement))
		{
			updateInfoList = new ArrayList<String>();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		super.endElement(uri, localName, qName);
		// The parser may hand one text in several pieces (around an entity such as &amp;), so
		// values are read whole at the element's end.
		String strElement = text.toString();
		// Numbers are parsed with Integer.parseInt, so a non-numeric versionCode or minVersionCode
		// throws NumberFormatException out of the parse.
		if ("versionCode".equals(currentElement))
		{
			apkUpdateInfo.setVersionCode(Integer.parseInt(strElement));
		}
		else if ("versionName".equals(currentElement))
		{
			apkUpdateInfo.setVersionName(strElement);
		}
		else if ("minVersionCode".equals(currentElement))
		{
			apkUpdateInfo.setMinVersionCode(Integer.parseInt(strElement));
		}
		else if ("info".equals(currentElement))
		{
			updateInfoList.add(strElement);
		}
		else if ("downloadUrl".equals(currentElement))
		{
			apkUpdateInfo.setDownloadUrl(strElement);
		}
		else if ("fileName".equals(currentElement))
		{
			apkUpdateInfo.setFileName(strElement);
		}
		// Uses qName rather than currentElement, because the inner info elements have already
		// overwritten currentElement; each info was added to the list when it closed.
		if ("updateInfo".equals(qName))
		{
			String[] infos = new String[updateInfoList.size()];
			updateInfoList.toArray(infos);
			apkUpdateInfo.setUpdateInfos(infos);
		}
		// Clearing currentElement stops the closing tag of a parent such as updateInfo from
		// storing its text into the field of its last child.
		currentElement = null;
	}

	@Override
	public void endDocument() throws SAXException
	{
		super.endDocument();
	}
}
