/*
 * A SAX handler that fills one ApkUpdateInfo from the update XML. startElement records the current
 * tag name, and endElement stores the text gathered by the base handler under that tag. Each info
 * value is collected into a list, which becomes the update info array when updateInfo closes. Read
 * the result from getApkUpdateInfo after parsing; it stays null until the first element is seen.
 */
package com.caldario.zuoyelib.update;

import com.caldario.libs.utils.volley.XmlResultHandler;
import com.caldario.zuoyelib.bean.ApkUpdateInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * APK更新信息解析器
 * 
 */
public class ApkUpdateParser extends XmlResultHandler {

	/** APK更新信息 */
	private ApkUpdateInfo apkUpdateInfo;
	private String currentElement;
	private List<String> updateInfos;

	/**
	 * 获取更新信息
	 */
	public ApkUpdateInfo getApkUpdateInfo() {
		return apkUpdateInfo;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		super.startElement(uri, localName, qName, attributes);
		// Created on the first element, so a document with no elements leaves the result null.
		if (apkUpdateInfo == null) {
			apkUpdateInfo = new ApkUpdateInfo();
		}
		currentElement = qName;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		super.characters(ch, start, length);
		// Only text that arrives directly inside updateInfo before its first child lands here,
		// because endElement clears currentElement. So the list is made before the first info
		// value is added.
		if ("updateInfo".equals(currentElement)) {
			updateInfos = new ArrayList<String>();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		super.endElement(uri, localName, qName);
		// The parser may hand one text in several pieces (around an entity such as &amp;), so
		// values are read whole at the element's end.
		String value = text.toString();
		if ("versionCode".equals(currentElement)) {
			// Integer.parseInt throws NumberFormatException on non-numeric or padded text, such as
			// " 12", and parsing stops there.
			apkUpdateInfo.setVersionCode((Integer.parseInt(value)));
		} else if ("versionName".equals(currentElement)) {
			apkUpdateInfo.setVersionName(value);
		} else if ("minVersionCode".equals(currentElement)) {
			apkUpdateInfo.setMinVersionCode(Integer.parseInt(value));
		} else if ("info".equals(currentElement)) {
			// The list is made at <updateInfo>'s text; a file without blanks between the tags has none.
			if (updateInfos == null)
				updateInfos = new ArrayList<String>();
			updateInfos.add(value);
		} else if ("downloadUrl".equals(currentElement)) {
			apkUpdateInfo.setDownloadUrl(value);
		} else if ("fileName".equals(currentElement)) {
			apkUpdateInfo.setFileName(value);
		}
		// Keyed on qName rather than currentElement, because currentElement was already cleared
		// when the last info element closed.
		if ("updateInfo".equals(qName) && updateInfos != null) {
			String[] infos = new String[updateInfos.size()];
			updateInfos.toArray(infos);
			apkUpdateInfo.setUpdateInfos(infos);
		}
		// Cleared so that the closing tag of an enclosing element, such as updateInfo, stores
		// nothing under the last child's name.
		currentElement = null;
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

}
